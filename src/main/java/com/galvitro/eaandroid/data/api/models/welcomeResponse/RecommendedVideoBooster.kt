/*
 * Holds one named video booster carousel with its icon and exercise list; title and subtitle are
 * typed Any, so callers must check their type before using them as text.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo

class RecommendedVideoBooster(
    var carouselName: String = "",
    var title: Any = "",
    var subtitle: Any = "",
    var icon: String = "",
    var exercises: List<VideoBoosterInfo> = ArrayList(),
)
