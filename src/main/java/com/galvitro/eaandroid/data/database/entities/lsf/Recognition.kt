/*
 * Describes a recognition exercise: text fields, signs grouped as lists of VocabSigns, points per
 * correct answer, score fields and an active flag, each with an empty, zero or false default.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class Recognition (
    var title: String = "",

    var subtitle: String = "",

    var description: String ="",

    var signs: MutableList<MutableList<VocabSigns>> = mutableListOf<MutableList<VocabSigns>>(),

    var points_per_correct_answer: List<Int> = mutableListOf<Int>(),

    var max_points: Int = 0,

    var current_score: Int = 0,

    var is_active: Boolean = false
)
