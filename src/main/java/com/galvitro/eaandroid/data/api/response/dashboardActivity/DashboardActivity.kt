/*
 * Pairs each activity count with its display text for one period; every property defaults to zero
 * or an empty string.
 */
package com.galvitro.eaandroid.data.api.response.dashboardActivity

/**
 * Because every parameter has a default, Kotlin also generates a no-arg constructor, which the
 * constructors in ActivityPeriods call.
 */
data class DashboardActivity(
    var active_days: Int = 0,
    var active_days_text: String = "",
    var learning_time_minutes: Int = 0,
    var learning_time_text: String = "",
    var points_earned: Int = 0,
    var points_earned_text: String = "",
    var practiced_expressions: Int = 0,
    var practiced_expressions_text: String = "",
    var practiced_grammar_rules: Int = 0,
    var practiced_grammar_rules_text: String = ""
)
