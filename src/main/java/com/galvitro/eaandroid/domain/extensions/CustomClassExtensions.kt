/*
 * Adds helpers to database entities: it saves default user preferences when none exist, stamps
 * scores with the current time in Unix seconds and a timezone offset, and sums the maximum points
 * of a lesson's active sections. Each helper reads or changes only its receiver, except the
 * preference helper, which hands a new record to the repository.
 */
package com.galvitro.eaandroid.domain.extensions

import android.annotation.SuppressLint
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * When the receiver exists this does nothing; when it is null, a record with a fixed id, domain
 * and language codes is saved, and the repository must then be non-null or the !! throws.
 */
fun UserPreferences?.defaultInitIfNull(welcomeDataRepository: OfflineWelcomeDataRepository?) {
    if (this == null) {
        val mUserPreference = UserPreferences()
        mUserPreference.uid = 500000002L
        mUserPreference.domain = ApplicationInfo.DOMAIN_CURRENT
        mUserPreference.lingua = LinguaType.ENGLISH.language
        mUserPreference.interfaceLanguage = "en-EA"
        mUserPreference.translationLanguage = "en-EA"
        welcomeDataRepository!!.saveUserPreferences(mUserPreference)
    }
}

fun VideoBoosterScore.setDateNow() {
    // Integer division by 1000 keeps whole seconds, so 1700000000123 ms becomes 1700000000.
    this.date = System.currentTimeMillis() / 1000
}

fun SkillBoosterScore.setDateNow() {
    this.date = System.currentTimeMillis() / 1000
}

fun StarterLabBoosterScore.setDateNow() {
    this.date = System.currentTimeMillis() / 1000
}

fun PhotoVocabScore.setDateNow() {

    this.date = System.currentTimeMillis() / 1000
}

@SuppressLint("SimpleDateFormat")
fun PhotoVocabScore.setTimeZoneOffSet() {
    // The formatter uses the device's default zone, not the calendar's GMT zone; pattern Z gives
    // text like +0530 or -0800, which toInt turns into 530 or -800, meaning hours times 100 plus
    // minutes.
    val sdf = SimpleDateFormat("Z")
    val mCal: Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
    val cDate: Date = mCal.time
    val gmtDate: String = sdf.format(cDate)
    this.timezoneOffset = gmtDate.toInt()

}
/**
 * Only active sections add their max_points, and with none active the result is 0; for example,
 * active comprehension worth 10 and grammar worth 20 gives 30.
 */
fun LocalVideoBooster.getMaxUnlockedScore(): Int {
    var maxPoint=0
    if(comprehension.isActive) maxPoint += comprehension.max_points
    if(listeningLab.isActive) maxPoint += listeningLab.max_points
    if(advancedComprehension.isActive) maxPoint += advancedComprehension.max_points
    if(vocabAcademy.isActive) maxPoint += vocabAcademy.max_points
    if(grammar.isActive) maxPoint += grammar.max_points
    if(gameZone.isActive) maxPoint += gameZone.max_points
    return maxPoint
}

fun LocalSkillBooster.getMaxUnlockedScore(): Int {
    var maxPoint=0
    if(comprehension.isActive) maxPoint += comprehension.max_points
    if(advancedComprehension.isActive) maxPoint += advancedComprehension.max_points
    // The dialogue section exposes its limit as maxPoints rather than max_points.
    if(dialogue.isActive) maxPoint += dialogue.maxPoints
    return maxPoint
}

fun LocalStarterBooster.getMaxUnlockedScore(): Int {
    var maxPoint=0
    if(comprehension.isActive) maxPoint += comprehension.max_points
    if(dialogue.isActive) maxPoint += dialogue.maxPoints
    // These starter sections use is_active flags, and each flag gates only its own max_points.
    if(buildingSentences.is_active) maxPoint += buildingSentences.max_points
    if(word_jigsaw.is_active) maxPoint += word_jigsaw.max_points
    return maxPoint
}

/**
 * Returns the stored maxPoints directly, with no check of which sections are active.
 */
fun LocalPhotoVocab.getMaxUnlockedScore(): Int {
    return this.maxPoints
}
