/*
 * Extension helpers over teaching entities, working only on the lists they are given.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.presentation._common.extension.isNotNull

/**
 * Flattens the exercises of every assignment into one list, in assignment order and then each
 * assignment's own exercise order; an empty assignment list gives an empty result.
 */
fun List<Assignment>.getExercisesList(): List<Exercise> {
  val exercises = ArrayList<Exercise>()
  forEach { assignment: Assignment ->
    exercises.addAll(assignment.exercises)
  }
  // Copies the working list again, so the caller gets a separate list.
  return exercises.toMutableList()
}

fun ClassTest.getAdapterStudentTestResult(): List<OrganizationEntity> {
  val arrayList = ArrayList<OrganizationEntity>()
  if (students.isNotNull() && students!!.isNotEmpty()) {
  }
  return arrayList
}
