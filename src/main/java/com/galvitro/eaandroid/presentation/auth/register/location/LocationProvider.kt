/*
 * Feeds device positions from the fused location client into a caller-supplied PublishSubject. The
 * calls must run in order: initLocation stores the context and subject, getLocationUpdates builds
 * the request and callback, startLocationUpdates registers them and stopLocationUpdates removes
 * them. Calling start or stop before getLocationUpdates hits uninitialised lateinit fields.
 */
package com.galvitro.eaandroid.presentation.auth.register.location

import android.content.Context
import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import io.reactivex.subjects.PublishSubject

class LocationProvider {

    lateinit var context: Context
    lateinit var locationSubject: PublishSubject<Location?>
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Must run first, because getLocationUpdates reads context and the callback emits into
     * locationSubject.
     */
    fun initLocation(context: Context, locationSubject: PublishSubject<Location?>) {
        this.context = context
        this.locationSubject = locationSubject
        this.fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Only builds the request and callback; nothing is delivered until startLocationUpdates
     * registers them.
     */
    fun getLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        locationRequest = LocationRequest()

        // Intervals are in milliseconds: updates aim for every 5 s but may arrive every 1 s, and a
        // zero displacement applies no minimum-movement filter.
        locationRequest.interval = 5000
        locationRequest.fastestInterval = 1000
        locationRequest.smallestDisplacement = 0f
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult == null) {
                    return
                }

                // Empty batches are skipped, and only the newest location of a batch is emitted.
                if (locationResult.locations.isNotEmpty()) {
                    val lastLocation = locationResult.lastLocation
                    locationSubject.onNext(lastLocation!!)
                }
            }
        }

    }

    fun startLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    fun stopLocationUpdates() {
        // Removes only the callback currently held, so it must be the same instance that was
        // registered.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
