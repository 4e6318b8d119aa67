/*
 * Gson model for a word-jigsaw activity: its paragraph, its maximum points, a list of points per
 * answer, the current score and an active flag.
 */
package com.galvitro.eaandroid.data.api.models

class WordJigsaw(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var paragraph: MyParagraph = MyParagraph(),
    var max_points: Int = 0,
    var points_per_correct_answer: MutableList<Int> = mutableListOf(),
    var current_score: Int = 0,

    var is_active: Boolean = false
)
