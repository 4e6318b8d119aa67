package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation.main.mainUtils.CentralMenuHelper

/**
 * A null lastSubdomain also counts as invalid, because only these five codes pass.
 */
fun User.invalidSubdomain() = arrayOf("en", "fr", "de", "es", "pt").contains(lastSubdomain).not()
/**
 * Every restriction check here requires restricted_content to be non-null, or it throws.
 */
fun User.hasNoExerciseRestriction() = restricted_content!!.isEmpty()
/**
 * True only when "starter-labs" is the sole entry; ["starter-labs", "skill-boosters"] gives false.
 */
fun User.hasOnlyStarterLabsRestriction() = restricted_content!!.contains("starter-labs")
    .let { contains -> if (contains) restricted_content!!.size == 1 else false }

fun User.hasOnlySkillBoosterRestriction() = restricted_content!!.contains("skill-boosters")
    .let { contains -> if (contains) restricted_content!!.size == 1 else false }

/**
 * Also true when CentralMenuHelper.hasCareerTracks is false, whatever restricted_content holds.
 */
fun User.hasLearningTracksInRestrictions() = restricted_content!!.contains("learning-tracks")
        || CentralMenuHelper.hasCareerTracks.not()

fun User.hasSkillBoosterInRestrictions() = restricted_content!!.contains("skill-boosters")
fun User.hasStarterLabsInRestrictions() = restricted_content!!.contains("starter-labs")
fun User.hasSkillBoosterAndStarterLabsRestriction() =
    (restricted_content!!.contains("starter-labs")
        && restricted_content!!
            .contains("skill-boosters"))

/**
 * A null cefr throws on toLowerCase and is caught as no access. Only "a1", in any case, is denied.
 */
fun User.hasAccessToChallenges() = try {
    SessionManager.cefr.toLowerCase() != "a1"
} catch (ex: NullPointerException) {
    false
}
fun User.isUserTeacher() =
    UserRoles.TEACHER.isSelectedRole(SessionManager.userMainRole) ||
    UserRoles.PREMIUM_TEACHER.isSelectedRole(SessionManager.userMainRole)

fun User.assessmentTestAvailable() = globalExamTestAvailable

/**
 * True when lastSubdomain is set and is not "lsf"; null gives false.
 */
fun User.lastSubdomainIsLsf() = this.lastSubdomain != null &&
        this.lastSubdomain!= "lsf"
