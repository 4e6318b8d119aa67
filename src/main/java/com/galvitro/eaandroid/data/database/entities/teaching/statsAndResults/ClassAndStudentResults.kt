/*
 * Groups the results for one class: its info, an overview, per-assignment results, the students,
 * their activity and graph data.
 */
package com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults

import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.api.models.teaching.GraphActivity
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.api.models.teaching.Overview
import com.galvitro.eaandroid.data.api.models.teaching.StudentActivity
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity

/**
 * Every field defaults to an empty object or an empty list, so a partly filled instance never
 * holds null; id starts at 0 until one is set.
 */
data class ClassAndStudentResults(
  var id: Long = 0,
  var info: Info = Info(),
  var overview: Overview = Overview(),
  var assignments: List<AssignmentClassResults> = ArrayList(),
  var students: List<OrganizationEntity> = ArrayList(),
  var activity: StudentActivity = StudentActivity(),
  var graphActivity: GraphActivity = GraphActivity()
)
