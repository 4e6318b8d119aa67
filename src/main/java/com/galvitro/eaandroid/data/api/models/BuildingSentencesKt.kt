/*
 * Caps current_score at max_points, so 12 with a maximum of 10 gives 10.
 */
@file:JvmName("BuildingSentencesKt")

package com.galvitro.eaandroid.data.api.models

fun BuildingSentences.currentScoreWithCheck(): Int {
    return if(current_score > max_points){
        max_points
    } else {
        current_score
    }
}
