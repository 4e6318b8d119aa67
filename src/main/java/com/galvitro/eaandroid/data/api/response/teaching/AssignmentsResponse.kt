/*
 * Splits assignments into an ongoing block and a flat list of past organization assignments.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.api.models.teaching.Ongoing
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment

data class AssignmentsResponse(val ongoing: Ongoing, val past: List<OrgAssignment>)
