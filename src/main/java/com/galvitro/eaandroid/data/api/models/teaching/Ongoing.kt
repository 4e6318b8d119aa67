/*
 * Splits OrgAssignment entries into assigned and unassigned lists; neither list has a default.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment

data class Ongoing(val assigned: List<OrgAssignment>,
                   val unassigned: List<OrgAssignment>)
