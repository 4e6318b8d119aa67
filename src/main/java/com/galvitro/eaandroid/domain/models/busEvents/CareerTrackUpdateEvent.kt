/*
 * Mutable holder wrapping a single CareerTracksCarousel instance, with no other state or logic.
 */
package com.galvitro.eaandroid.domain.models.busEvents

import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel

class CareerTrackUpdateEvent(var careerTracksCarousel: CareerTracksCarousel)
