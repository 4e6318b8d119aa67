/*
 * User holds the account data parsed from JSON by Gson: identity, profile, exam level, last
 * subdomain and content restrictions. Call checkForNull after parsing and before the extension
 * functions below, because several of them dereference restricted_content with !!. Most of the
 * helpers read only this object's fields. hasAccessToChallenges and isUserTeacher read
 * SessionManager instead, and hasLearningTracksInRestrictions also asks CentralMenuHelper.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.KeyValuePair
import com.galvitro.eaandroid.data.api.models.UserLinguaProfile
import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivityResponse
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation.main.mainUtils.CentralMenuHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps snake_case JSON keys such as "uid" and "class" to these properties. The
 * defaults apply when a User is built in Kotlin. dashboard_activity defaults to the JSON text of
 * an empty DashboardActivityResponse.
 */
data class User(

    @SerializedName("uid")
    var id: Long = 0,
    var type: String,
    var language: String,
    var nid: Long,
    var status: Int,
    var created: String,
    var changed: String,
    var comment: Int,
    var promote: Int,
    var moderate: Int,
    var sticky: Int,
    var tnId: Long,
    var translate: Int,
    var vid: Long,
    @SerializedName("revision_uid")
    var revisionUId: Long ,
    var title: String,
    var body: String,
    var teaser: String,
    var log: String,
    @SerializedName("revision_timestamp")
    var revisionTimeStamp: String,
    var format: Int,
    var name: String,
    var picture: String,
    var data: String,
    var path: String,

    var birthdate : String = "",
    var field_ssocas_id: Any? = "",
    var professional_profile : String = "",
    var professional_profile_tid : String = "",
    @SerializedName("linguas_profile")
    var linguasProfile : List<UserLinguaProfile> =  ArrayList(),

    @SerializedName("globalexam_level")
    var globalExamLevel: String ,
    @SerializedName("globalexam_test_url")
    var globalExamTestUrl: String?,
    @SerializedName("globalexam_test_available")
    var globalExamTestAvailable: Boolean = false,
    @SerializedName("globalexam_cefr_level")
    var cefr: String?,
    @SerializedName("globalexam_status_message")
    var globalExamMessage: String? = "",
    @SerializedName("full_cefr_level")
    var fullCefrLevel: String? = "",
    @SerializedName("cefr_description")
    var cefrDescription: String? = "",
    @SerializedName("last_assess_id")
    var lastAssessmentTestId: String? = "",
    @SerializedName("popup_image")
    var popupImage: String? = "",
    @SerializedName("popup_lingua_image")
    var popupLinguaImage: String? = "",

    @SerializedName("last_subdomain")
    var lastSubdomain: String?,
    @SerializedName("username")
    var userName : String = "",
    var mail: String = "",

    @SerializedName("postal_code")
    var postalCode: String? = "",

    @SerializedName("mother_tongue")
    var motherTongue: String? = "",
    var gender: String? = "",
    @SerializedName("category_of_age")
    var categoryOfAge: String? = "",
    @SerializedName("occupational_category")
    var occupationalCategory: String? = "",
    @SerializedName("main_industry")
    var mainIndustry: String? = "",
    var isLogged : Boolean = false,
    var is_tester :Boolean =false,
    var apiHash :String ? = "",
    var roles :List<String> = ArrayList(),
    @SerializedName("field_fname")
    var firstName : List<KeyValuePair> =  ArrayList(),
    @SerializedName("field_lname")
    var lastName : List<KeyValuePair> =  ArrayList(),
    var restricted_content : List<String>? =  ArrayList(),
    var linguas_access : List<String>? =  ArrayList(),
    var dashboard_activity : String ? = Gson().toJson(DashboardActivityResponse()),
    var user_manual_access : Boolean =  true,
    var organization_logo : String? = null,
    var organization_name : String? = null,

    @SerializedName("class")
    var learnerClass: LearnerClass = LearnerClass("","")
){

    // Gson can leave non-null fields null when they are missing from the JSON
    fun checkForNull()
    {
        // Replacing null with an empty list keeps the restricted_content!! calls below from
        // throwing a NullPointerException.
        if (restricted_content == null) {
            restricted_content = ArrayList()
        }
        if (linguas_access == null) {
            linguas_access = ArrayList()
        }
        if (professional_profile == null) {
            professional_profile = ""
        }
        if (professional_profile_tid == null) {
            professional_profile_tid = ""
        }
        // An empty LearnerClass stands in for a missing "class" key, so callers can read
        // learnerClass without a null check.
        if (learnerClass == null)
            this.learnerClass = LearnerClass("","")
    }
}

/**
 * Gives true for null and for any code outside the five listed. For example, "lsf" gives true and
 * "fr" gives false.
 */
fun User.invalidSubdomain() = arrayOf("en", "fr", "de", "es", "pt").contains(lastSubdomain).not()
/**
 * Throws a NullPointerException if restricted_content is still null, for example when checkForNull
 * has not run.
 */
fun User.hasNoExerciseRestriction() = restricted_content!!.isEmpty()
/**
 * Gives true only when "starter-labs" is the single entry. ["starter-labs"] gives true;
 * ["starter-labs", "skill-boosters"] gives false.
 */
fun User.hasOnlyStarterLabsRestriction() = restricted_content!!.contains("starter-labs")
    .let { contains -> if (contains) restricted_content!!.size == 1 else false }

/**
 * Same rule as above for "skill-boosters": it must be the only restriction.
 */
fun User.hasOnlySkillBoosterRestriction() = restricted_content!!.contains("skill-boosters")
    .let { contains -> if (contains) restricted_content!!.size == 1 else false }

/**
 * Also gives true when CentralMenuHelper reports no career tracks, even if restricted_content is
 * empty.
 */
fun User.hasLearningTracksInRestrictions() = restricted_content!!.contains("learning-tracks")
        || CentralMenuHelper.getHasCareerTracks().not()

fun User.hasSkillBoosterInRestrictions() = restricted_content!!.contains("skill-boosters")
fun User.hasStarterLabsInRestrictions() = restricted_content!!.contains("starter-labs")
/**
 * Needs both entries; other restrictions may also be present.
 */
fun User.hasSkillBoosterAndStarterLabsRestriction() =
    (restricted_content!!.contains("starter-labs")
        && restricted_content!!
            .contains("skill-boosters"))

/**
 * Reads the session CEFR level, not this user's cefr field. The comparison ignores case, so "A1"
 * also gives false.
 */
fun User.hasAccessToChallenges() = try {
    SessionManager.cefr.toLowerCase() != "a1"
} catch (ex: NullPointerException) {
    // A NullPointerException while reading or lowering the session value counts as no access.
    false
}
/**
 * Decided by the session's main role, not by this user's roles list. Either the teacher or the
 * premium teacher role gives true.
 */
fun User.isUserTeacher() =
    UserRoles.TEACHER.isSelectedRole(SessionManager.userMainRole) ||
    UserRoles.PREMIUM_TEACHER.isSelectedRole(SessionManager.userMainRole)

/**
 * Returns the parsed globalexam_test_available flag, which defaults to false.
 */
fun User.assessmentTestAvailable() = globalExamTestAvailable

/**
 * True when lastSubdomain is "lsf"; null gives false.
 */
fun User.lastSubdomainIsLsf() = this.lastSubdomain == "lsf"
