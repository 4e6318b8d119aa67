/*
 * Pairs an AssignmentStats record with an OrganizationClass, and the class reference may be null.
 */
package com.galvitro.eaandroid.data.database.models

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats

data class AssignmentStatsClasses(
    var assignmentStats: AssignmentStats,
    var assignmentClass: OrganizationClass?
) {
    /**
     * The no-argument constructor builds default instances of both, so the class starts as
     * non-null.
     */
    constructor() : this (
        AssignmentStats(),
        OrganizationClass()
    )
}
