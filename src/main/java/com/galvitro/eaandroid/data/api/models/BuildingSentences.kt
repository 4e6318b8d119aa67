/*
 * Section data with texts, ExercisesBuild items and scoring; current_score is stored unclamped, so
 * read it through currentScoreWithCheck.
 */
package com.galvitro.eaandroid.data.api.models

class BuildingSentences(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var exercises: MutableList<ExercisesBuild> = arrayListOf(),
    var max_points: Int = 0,
    val points_per_correct_answer: MutableList<Int> = arrayListOf(),
    var current_score: Int = 0,
    var is_active: Boolean = false
)
