/*
 * Holds one dialog exercise: a cue with its translations and timing, a first cue followed by
 * second cues, and the scoring values with a state string.
 */
package com.galvitro.eaandroid.data.api.models

class ExercisesDialog(
    var cue: String = "",
    var translations: MutableList<Translations> = mutableListOf(),
    var timeInterval: TimeInterval = TimeInterval(),
    var firstCue: FirstCue = FirstCue(),
    var secondCues: MutableList<SecondCue> = mutableListOf(),
    var max_points: Int = 0,
    val points_per_correct_answer: MutableList<Int> = mutableListOf(),
    var current_score: Int = 0,
    var state: String = State.Default.toString()
)
