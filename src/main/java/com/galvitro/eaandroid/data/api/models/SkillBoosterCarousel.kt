/*
 * Carousel of skill booster exercises mapped from JSON by Gson names, whose info texts can be
 * pushed down into each exercise.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.google.gson.annotations.SerializedName

class SkillBoosterCarousel(
    @SerializedName("carousel_key")
    var carouselKey: String = "",
    @SerializedName("carousel_name")
    var carouselName: String = "",
    @SerializedName("exercise_number")
    var exerciseNumber: Int = 0,
    @SerializedName("info_1")
    var info1: String = "",
    @SerializedName("info_2")
    var info2: String = "",
    @SerializedName("exercises")
    var exercises: List<SkillBoosterInfo> = arrayListOf()
) {
    /**
     * Copies the carousel's info1 and info2 onto every exercise, overwriting their own values; an
     * empty list changes nothing.
     */
    fun setAdditionalPropertiesToExercises() {
        for (exercise in exercises) {
            exercise.info1 = info1
            exercise.info2 = info2
        }
    }
}
