/*
 * Describes one carousel of video booster exercises, with Gson binding the keys carousel_key,
 * carousel_name, exercises_number and exercises.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.google.gson.annotations.SerializedName

/**
 * exerciseNumber is a count read on its own, and nothing here ties it to the size of exercises.
 */
class VideoBoosterCarousel (
        @SerializedName("carousel_key")
        var carouselKey: String = "",
        @SerializedName("carousel_name")
        var carouselName: String = "",
        @SerializedName("exercises_number")
        var exerciseNumber: Int = 0,
        @SerializedName("exercises")
        var exercises: List<VideoBoosterInfo> = arrayListOf()
)
