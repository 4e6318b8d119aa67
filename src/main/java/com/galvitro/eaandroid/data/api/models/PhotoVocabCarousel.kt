/*
 * Describes a carousel of photo vocabulary exercises, with fields read from snake_case JSON keys,
 * and is Serializable so it can be passed between components.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PhotoVocabCarousel(
    @SerializedName("carousel_key")
    var carouselKey: String = "",
    @SerializedName("carousel_name")
    var carouselName: String = "",
    @SerializedName("exercises_number")
    var exerciseNumber: Int = 0,
    @SerializedName("exercises")
    var exercises: List<PhotoVocabsInfo> = ArrayList()
) : Serializable {}
