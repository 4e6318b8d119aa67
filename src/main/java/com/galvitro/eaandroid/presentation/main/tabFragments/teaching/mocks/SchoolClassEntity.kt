package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.mocks

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity

data class SchoolClassEntity(
    var class_id: String = "",
    var name: String = "",
    var class_teacher: String = "",
    var teachers: List<OrganizationEntity> = arrayListOf(),
    var students: List<OrganizationEntity> = arrayListOf(),
    var studentNumber: Int = 0,
    var myClass: Boolean = false, // this means it is the current teacher's school class
    var classCreatedByMe: Boolean = false,
)

/**
 * One teacher named class_teacher gives the label followed by " None". Otherwise every teacher
 * whose name differs from class_teacher, ignoring case, is appended. For example, Ann, Bob and Cy
 * with class_teacher "ann" give label + ":  Bob, Cy".
 */
fun SchoolClassEntity.getOtherTeacherText(): String {
    var finalName = SessionManager.strings.other_teacher + ": "

    if(teachers.size == 1 && teachers[0].name.equals(class_teacher, true)) return finalName + " None"

    teachers.forEach {
        if (!it.name.equals(class_teacher, true)) {
            finalName += " " + it.name.plus(",")
        }
    }
    /**
     * Drops the last name's trailing comma. If no name was appended, the space after the colon is
     * dropped instead.
     */
    return finalName.dropLast(1)
}

/**
 * Exact, case-sensitive match, unlike the case-insensitive check above.
 */
fun SchoolClassEntity.hasTeacherByName(myTeacherName: String)
        = teachers.filter { it.name == myTeacherName }.isNotEmpty()

fun SchoolClassEntity.hasNoTeacher()
        = teachers.isEmpty()
