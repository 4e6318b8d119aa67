/*
 * Describes an organization member with profile fields, student and teacher flags, class
 * memberships and assessment progress. Every property is mutable and has a default, so an instance
 * can be created without arguments and filled in.
 */
package com.galvitro.eaandroid.data.database.entities.organizations

import com.galvitro.eaandroid.data.database.entities.teaching.AssessmentResult
import com.galvitro.eaandroid.data.database.models.AssignmentScore

data class OrganizationEntity(
    var uid:String="",
    var name:String="",
    var email:String="",
    var image:String="",
    var isStudent:Boolean =false,
    var isTeacher:Boolean =false,
    var classes: List<SimpleClassInfo> =arrayListOf(),
    var progress:AssignmentScore = AssignmentScore(),
    var class_name: String = "",
    var class_id: String = "",
    var result: AssessmentResult? =AssessmentResult.ONGOING,
    var completed_date:String = "",
)
