/*
 * Pairs an OrganizationClass with its OrganizationEntity members and splits them into teachers and
 * students by each entity's flags.
 */
package com.galvitro.eaandroid.data.database.models

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity

data class ClassWithEntities(
    var organizationClass: OrganizationClass,
    var classEntities: MutableList<OrganizationEntity>
) {

    constructor() : this(
        OrganizationClass(), mutableListOf()
    )

    /**
     * Each call returns a new filtered copy; an entity with both flags set shows up in both lists,
     * and one with neither flag in none.
     */
    fun getClassTeachers(): List<OrganizationEntity> {
        return classEntities.filter { it.isTeacher }.toMutableList()
    }

    fun getClassStudents(): List<OrganizationEntity> {
        return classEntities.filter { it.isStudent }.toMutableList()
    }

}
