/*
 * Mutable holder pairing a RecommendedVideoBooster with the BestOf category it belongs to.
 */
package com.galvitro.eaandroid.domain.models.busEvents

import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedVideoBooster

class BestOfCarouselEvent(var videoBooster: RecommendedVideoBooster, var bestOf: BestOf)
