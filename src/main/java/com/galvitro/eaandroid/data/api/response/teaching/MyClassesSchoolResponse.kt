/*
 * Carries an organization's classes, administrative classes, students and teachers as four lists;
 * students and teachers share the OrganizationEntity type.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity

data class MyClassesSchoolResponse(
    var all_org_classes: List<OrganizationClass>,
    var all_org_administrative_classes: List<OrganizationClass>,
    var all_org_students: List<OrganizationEntity>,
    var all_org_teachers: List<OrganizationEntity>
)
