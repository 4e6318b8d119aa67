/*
 * Holds four required lists for one organization; classes and administrative classes share
 * OrgClass, while students and teachers share OrgEntity.
 */
package com.galvitro.eaandroid.data.database.entities.teachingV2

import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity

data class TeachingOrgResponse(
    var all_org_classes: List<OrgClass>,
    var all_org_administrative_classes: List<OrgClass>,
    var all_org_students: List<OrgEntity>,
    var all_org_teachers: List<OrgEntity>
)
