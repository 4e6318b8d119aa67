/*
 * Caps the score at max_points, e.g. 12 of 10 gives 10.
 */
@file:JvmName("AdvancedComprehensionKt")

package com.galvitro.eaandroid.data.api.models

fun AdvancedComprehension.currentScoreWithCheck(): Int {
    return when {
        current_score > max_points -> max_points
        else -> current_score
    }
}
