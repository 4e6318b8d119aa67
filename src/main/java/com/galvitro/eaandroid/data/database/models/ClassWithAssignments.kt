/*
 * Pairs an OrganizationClass with a mutable list of OrganizationClassAssignment records.
 */
package com.galvitro.eaandroid.data.database.models

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment

data class ClassWithAssignments(
    var organizationClass: OrganizationClass,
    var classAssignments: MutableList<OrganizationClassAssignment>
) {
    /**
     * The no-argument constructor makes a default class and a new empty list for each instance.
     */
    constructor() : this(
        OrganizationClass(), mutableListOf()
    )
}
