/*
 * Mutable row model for a school entity list, holding a name, three uid strings and two selection
 * flags.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement

data class SchoolEntityAdapterItem(
    var name: String = "",
    var student_uid: String = "",
    var class_uid: String = "",
    var teacher_uid: String = "",
    var isSelected: Boolean = false,
    var alreadyInClass: Boolean = false,
)
