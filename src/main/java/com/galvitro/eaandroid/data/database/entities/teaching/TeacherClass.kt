/*
 * Holds one class as shown to a teacher: its id and name, student counts kept as display strings,
 * an average score read from the JSON key "avg", and selection and ownership flags.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson or callers can build an instance with no arguments; statsId
 * stays null until a value is set.
 */
data class TeacherClass(
  var id: Long = 0,
  var class_id: String = "",
  var class_name: String = "",
  var students_count: String = "",
  var students_count_subtitle: String = "",
  @SerializedName("avg")
  var average: AssignmentScore = AssignmentScore(),
  var statsId: Long?=null,
  var isSelected: Boolean = false,
  var my_class: Boolean = false,
  var class_created_by_me: Boolean = false
)
