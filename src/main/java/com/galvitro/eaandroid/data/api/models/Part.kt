/*
 * Describes one exercise part: its subtitle, dialogues, exercise data, points and a state string.
 */
package com.galvitro.eaandroid.data.api.models

class Part(
    var subtitle: String = "",
    var dialogues: List<Dialogues> = ArrayList(),
    var data_for_exercise: DataExercise = DataExercise(),
    var max_points: Int = 0,
    val points_per_correct_answer: List<Int> = ArrayList(),
    var state: String = State.Default.toString()
) {}
