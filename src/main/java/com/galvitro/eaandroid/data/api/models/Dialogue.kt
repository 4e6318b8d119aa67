/*
 * Holds one dialogue activity with its exercises, dialogue lines and scoring, with Gson mapping
 * the snake_case JSON fields.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class Dialogue(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var exercises: List<ExercisesDialog> = mutableListOf(),
    var dialogue: List<StarterLabDialogue> = mutableListOf(),
    @SerializedName("is_active")
    var isActive: Boolean = false,
    @SerializedName("current_score")
    var currentScore: Int = 0,
    val points_per_correct_answer: List<Int> = mutableListOf(),
    @SerializedName("max_points")
    val maxPoints: Int = 0
    )

/**
 * Caps the score at maxPoints: currentScore 12 with maxPoints 10 returns 10, while lower scores
 * pass through unchanged.
 */
fun Dialogue.currentScoreWithCheck(): Int {
    return if (currentScore > maxPoints) maxPoints else currentScore
}
