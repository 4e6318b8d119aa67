/*
 * Caps the current score at max_points, so 12 of 10 gives 10.
 */
@file:JvmName("SkillsTestKt")

package com.galvitro.eaandroid.data.api.models

fun SkillsTest.currentScoreWithCheck(): Int {
    return if (current_score > max_points) {
        max_points
    } else {
        current_score
    }
}
