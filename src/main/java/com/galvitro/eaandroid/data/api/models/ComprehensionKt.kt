/*
 * Returns current_score limited to max_points, so a score of 7 with a maximum of 5 returns 5.
 */
@file:JvmName("ComprehensionKt")

package com.galvitro.eaandroid.data.api.models

fun Comprehension.currentScoreWithCheck(): Int {
    return if(current_score > max_points){
        max_points
    } else {
        current_score
    }
}
