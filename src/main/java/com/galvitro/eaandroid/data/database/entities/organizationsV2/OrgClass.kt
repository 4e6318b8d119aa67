/*
 * Holds one class's data with its students and teachers, plus extensions that mark it
 * administrative, build an other-teacher label from the signed-in user's email and check its
 * teachers.
 */
package com.galvitro.eaandroid.data.database.entities.organizationsV2

import com.galvitro.eaandroid.application.SessionManager

data class OrgClass(var class_id:String = "",
                    var class_name:String = "",
                    var students_count:String = "",
                    var students_count_subtitle:String = "",
                    var my_class:Boolean = false,
                    var class_created_by_me:Boolean = false,
                    var administrative_class: Boolean = false,
                    var students: MutableList<EntityInfo> = mutableListOf(),
                    var teachers : MutableList<EntityInfo> = mutableListOf(),
                    var isSelected: Boolean = false)

/**
 * Mutates this instance and returns it, so the call can be chained.
 */
fun OrgClass.setAsAdministrativeClass(): OrgClass {
    administrative_class = true
    return this
}

fun OrgClass.getOtherTeacherText() : String {
    var otherTeacherText = SessionManager.strings.other_teacher + ": "
    // A single teacher yields "None" when that teacher is the signed-in user.
    if (teachers.size == 1 && teachers[0].email.equals(SessionManager.userEmail, ignoreCase = true)) {
        return otherTeacherText + " None"
    } else {
        // Lists every teacher except the signed-in user, each followed by a comma
        teachers.forEach {
            if (!it.email.equals(SessionManager.userEmail, ignoreCase = true)) {
                otherTeacherText += " "+it.name +","
            }
        }
    }
    // Drops the comma after the last listed name: for the user plus teachers B and C, the result
    // is the label followed by " B, C". The " None" branch returns before this.
    otherTeacherText = otherTeacherText.dropLast(1)
    return otherTeacherText
}

fun OrgClass.hasTeacherByName(myTeacherName: String): Boolean {
    // This is an exact, case-sensitive name match, unlike the case-insensitive email checks above.
    return teachers.filter { it.name == myTeacherName }.isNotEmpty()
}

fun OrgClass.hasNoTeacher(): Boolean {
    return teachers.isEmpty()
}
