/*
 * Because cue and additionalWords are typed Any, their contents have no compile-time type.
 */
package com.galvitro.eaandroid.data.api.models

/**
 * state holds the string form of State.Default, not a State value.
 */
class ExercisesBuild(
    var cue : Any = "",
    var translation : String = "",
    var additionalWords : Any = Any(),
    var timeInterval: TimeInterval = TimeInterval(),
    var max_points: Int = 0,
    val points_per_correct_answer: MutableList<Int> = mutableListOf(),
    var current_score: Int = 0,
    var state: String = State.Default.toString()
)
