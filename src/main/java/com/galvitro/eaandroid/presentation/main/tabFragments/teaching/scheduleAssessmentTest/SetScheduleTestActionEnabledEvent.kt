/*
 * Event holding whether schedule-test is enabled, plus optional text, null by default.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest

data class SetScheduleTestActionEnabledEvent(
    val enable:Boolean,
    val text:String? = null
)
