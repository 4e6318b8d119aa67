/*
 * Exercise data whose paragraph and distractors are typed Any, so callers must check types before
 * use.
 */
package com.galvitro.eaandroid.data.api.models

class DataExercise(
    var paragraph: Any = "",
    var distractors: MutableList<Any> = arrayListOf(),
    var max_points: Int = 0,
    val points_per_correct_answer: MutableList<Int> = arrayListOf()
)
