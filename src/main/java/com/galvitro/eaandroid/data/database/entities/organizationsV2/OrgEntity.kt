/*
 * Holds one organization member with a teacher flag, a class list and result fields. Two
 * extensions set that flag.
 */
package com.galvitro.eaandroid.data.database.entities.organizationsV2

data class OrgEntity(
        var uid:String = "",
        var name:String = "",
        var email:String = "",
        var image:String = "",
        var isTeacher:Boolean = false,
        var classes: MutableList<ClassInfo> = mutableListOf(),
        var class_name:String = "",
        var class_id:String = "",
        var result: String = "",
        var completed_date: String = "")

/**
 * Changes this object in place and returns it, so calls can be chained.
 */
fun OrgEntity.setAsStudent() : OrgEntity {
    this.isTeacher = false
    return this
}

fun OrgEntity.setAsTeacher() : OrgEntity {
    this.isTeacher = true
    return this
}
