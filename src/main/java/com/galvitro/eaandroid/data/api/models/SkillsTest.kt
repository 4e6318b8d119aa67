/*
 * Skills test summary with title, point limit, activity flag, current score and its parts.
 */
package com.galvitro.eaandroid.data.api.models

class SkillsTest(
        var title: String = "",
        var subtitle: String = "",
        var max_points: Int = 0,
        var is_active: Boolean = false,
        var current_score: Int = 0,

        var parts: List<Part> = arrayListOf()
)
