/*
 * A student's learning activity counters, each defaulting to zero; boost points use Long, the rest
 * Int.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class StudentActivity(
        val learningStreak: Int = 0,
        val noOfBoostPoints: Long = 0L,
        val noOfLearnedPvExpr: Int = 0,
        val noOfLearnedRules: Int= 0,
        val noOfLearnedVbExpr: Int = 0,
        val noOfLearningDays: Int = 0){

}
