/*
 * Holds an expression exercise: its title, subtitle and description, a list of ExpressionSigns
 * exercises, its scoring fields and an is_active flag.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class ExpressionVisual(
         var title:String="",
         var subtitle:String="",
         var description:String="",
         var exercises:MutableList<ExpressionSigns> = mutableListOf(),
         var max_points: Int = 0,
         var points_per_correct_answer: MutableList<Int> = mutableListOf(),
         var current_score: Int = 0,
         var is_active: Boolean = false
)
