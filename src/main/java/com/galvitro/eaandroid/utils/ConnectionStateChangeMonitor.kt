/*
 * Watches cellular and Wi-Fi networks through a ConnectivityManager callback and reports
 * availability changes as Booleans on an optional PublishSubject. Both onAvailable and onLost run
 * the same check: if the device is connected now, it starts the three local score sync checks and
 * reports true; otherwise it rechecks once after five seconds and reports that result. Reports
 * pass through changePreviousState, so subscribers see only transitions, not repeated identical
 * states. register must run before any callback arrives.
 */
package com.galvitro.eaandroid.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.exercise.PhotoVocabScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.SkillBoosterScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.StarterLabScoreSync
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * This class listens to Network State Change from unavailable to available or vice versa.
 * Subscribers receive the new connection state whenever it changes.
 */

class ConnectionStateChangeMonitor(private val context: Context,
                                   var networkSubject: PublishSubject<Boolean>?) :
    ConnectivityManager.NetworkCallback() {
    private var connectivityManager: ConnectivityManager? = null
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()
    /**
     * Starts as true, so the first emission a subscriber can get is normally false; a connected
     * result right after registering emits nothing.
     */
    private var previousState = true

    override fun onAvailable(network: Network) {
        checkConnectivityAfterDelay()
    }

    override fun onLost(network: Network) {
        checkConnectivityAfterDelay()
    }

    /**
     * A network being lost does not mean the device is offline, since another network may still
     * serve traffic, so the actual connected state is queried rather than inferred from which
     * callback fired.
     */
    private fun checkConnectivityAfterDelay() {
        if (Utils.isNetworkConnected(context)) {
            Timber.w("Connected Now!!!")
            SkillBoosterScoreSync.checkDBForSkillBoosterScores()
            StarterLabScoreSync.checkDbForStarterLabsScore()
            PhotoVocabScoreSync.checkDbForPhotoVocabScore()
            changePreviousState(true)
        } else {
            // The no-argument Handler posts to the looper of the thread running this callback, and
            // the recheck runs even if unregister was called in the meantime.
            Handler().postDelayed({
                if (Utils.isNetworkConnected(context)) {
                    Timber.w("Connected after 5 seconds!!")
                    // The score syncs run only on the immediate connected path, not on this
                    // delayed one.
                    changePreviousState(true)
                } else {
                    Timber.w("NOT Connected after 5 seconds!!")
                    changePreviousState(false)
                }
            }, 5000)
        }

    }

    override fun onUnavailable() {
    }

    /**
     * Example: states true, false, false, true emit only false and then true.
     */
    private fun changePreviousState(newState: Boolean) {
        if (previousState != newState) {
            previousState = newState
            networkSubject?.onNext(newState)
        }
    }

    fun register() {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager!!.registerNetworkCallback(networkRequest, this)
    }

    /**
     * Fetches the service again instead of using the stored field, so it does not depend on
     * register having set it.
     */
    fun unregister() {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(this)
    }
}
