/*
 * Holds one association exercise: its text, its VocabSigns and its scoring fields. Every parameter
 * has a default, so it can be built with no arguments.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class Association(
        var title:String="",
        var subtitle:String="",
        var description:String="",
        var signs: MutableList<VocabSigns> = mutableListOf(),
        var max_points: Int = 0,
        var points_per_correct_answer: List<Int> = mutableListOf(),
        var current_score: Int = 0,
        var is_active: Boolean = false
)
