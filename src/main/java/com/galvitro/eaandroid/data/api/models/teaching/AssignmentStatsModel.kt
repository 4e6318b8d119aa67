/*
 * Extends AssignmentStats with a list of classes; getAssignmentsStats passes the inherited stats
 * fields to a new plain AssignmentStats and leaves the class list behind.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats

data class AssignmentStatsModel (
    var classes: List<OrganizationClass>
):AssignmentStats(){
    fun getAssignmentsStats(): AssignmentStats {
        return AssignmentStats(id,photoVocab,skillBooster, starterLab, videoBooster, average)
    }
}
