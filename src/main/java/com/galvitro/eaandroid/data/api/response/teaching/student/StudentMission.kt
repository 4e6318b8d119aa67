/*
 * Describes one student mission, with its due date, score, exercises, class, teachers, progress
 * and reward fields.
 */
package com.galvitro.eaandroid.data.api.response.teaching.student

import com.galvitro.eaandroid.data.database.entities.teaching.Exercise

/**
 * Only exercises and teachers lack defaults, so they must always be passed; score is Any?
 * defaulting to an empty string, so it may hold any type or null.
 */
data class StudentMission(
    val assignment_id: String = "",
    val due_date: String = "",
    var score: Any? = "",
    val due_date_formatted: List<String> = emptyList(),
    val exercises: List<Exercise>,
    val class_name: String = "",
    val class_id: String = "",
    val teachers: List<TeacherName>,
    val progress: Int = 0,
    val max_progress: Int = 0,
    var type: Int = 1,
    var diploma_earned: String = "",
    var node_type: String = "",
    var sector_title: String = "",
    var badge: String? = ""
)
