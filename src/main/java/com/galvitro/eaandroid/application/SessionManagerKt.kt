/*
 * Extension checks on SessionManager that classify the current language code and the user's main
 * role.
 */
@file:JvmName("SessionManagerKt")

package com.galvitro.eaandroid.application

import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole

/**
 * Exact, case-sensitive match, so an empty or differently cased code returns false.
 */
fun SessionManager.isLinguaChinese(): Boolean{
   return this.currentLingua == "zh"
}

fun SessionManager.isLinguaAlsacien(): Boolean{
   return this.currentLingua == "gsw"
}

fun SessionManager.isLinguaSigns(): Boolean{
   return this.currentLingua == "lsf"
}

/**
 * True when userMainRole matches either the teacher or the premium teacher role, as isSelectedRole
 * decides.
 */
fun SessionManager.userIsTeacherType(): Boolean {
   return UserRoles.TEACHER.isSelectedRole(SessionManager.userMainRole) ||
           UserRoles.PREMIUM_TEACHER.isSelectedRole(SessionManager.userMainRole)
}
