/*
 * Stores and reads skill booster content, per-item info and best scores in the local database.
 * Lookups of the current booster use only SessionManager.currentSkillBoosterId and userId, not any
 * language, while the info lookups take an interface language from the caller. Scores keep one
 * best value per booster id and step.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalSkillBoosterInfo
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore

class LocalSkillBoosterRepository(private val db: AppDatabase) {
    fun saveOfflineSkillBoosterData(localAssetData: LocalSkillBooster) {
        db.offlineSkillBoosterDataDao().saveSkillBoosterData(localAssetData)
    }

    /**
     * Keys are the session's current booster id and user id, read at call time, so they must be
     * set before this is called.
     */
    fun getCurrentLocalSkillBooster() = db.offlineSkillBoosterDataDao().getLocalSkillBoosterById(
        SessionManager.currentSkillBoosterId,
        SessionManager.userId
    )

    fun getCurrentLocalSkillBoosterMaybe() = db.offlineSkillBoosterDataDao().getLocalSkillBoosterByIdMaybe(
        SessionManager.currentSkillBoosterId,
        SessionManager.userId
    )

    fun getCurrentLocalSkillBoosterSimple() = db.offlineSkillBoosterDataDao().getLocalSkillBoosterByIdSimple(
        SessionManager.currentSkillBoosterId,
        SessionManager.userId
    )

    /**
     * Filters only by ids and user, with no language or level.
     */
    fun getLocalSkillBoostersByIds(ids: List<Long>, userId: Long) = db.offlineSkillBoosterDataDao().getDownloadedSkillBoostersFromIds(ids, userId)


    private fun saveSkillBoosterScore(skillBoosterScore: SkillBoosterScore) = db.skillBoosterScoreDao().save(skillBoosterScore)

    /**
     * Same best-score rule as the other exercise repositories: save when no row exists for the id
     * and step, replace only on a strictly higher score. Example: stored 3, new 5 deletes the old
     * row by roomId and saves 5; a new 3 or 2 changes nothing.
     */
    fun updateSkillBoosterScore(skillBoosterScore: SkillBoosterScore) {
        val byIdAndType = db.skillBoosterScoreDao().getByIdAndType(skillBoosterScore.id, skillBoosterScore.step)
        if (byIdAndType == null) {
            db.skillBoosterScoreDao().save(skillBoosterScore)
        } else if(skillBoosterScore.score > byIdAndType.score) {
            removeSkillBoosterScoreByRoomId(byIdAndType.roomId)
            saveSkillBoosterScore(skillBoosterScore)
        }
    }

    fun getSkillBoosterScores() = db.skillBoosterScoreDao().get()

    /**
     * Public, so callers can also drop a score row directly by its roomId.
     */
    fun removeSkillBoosterScoreByRoomId(roomId: Long) = db.skillBoosterScoreDao().clearByRoomId(roomId)

    fun saveOfflineSkillBoosterInfo(skillBoosterInfo: LocalSkillBoosterInfo) {
        db.offlineSkillBoosterInfoDao().saveSkillBoosterInfo(skillBoosterInfo)
    }

    /**
     * Unlike the content lookups, info is keyed by the caller's interface language as well.
     */
    fun getCurrentLocalSkillBoosterInfo(id: Long, userId: Long, interfaceLanguage: String) = db.offlineSkillBoosterInfoDao().getLocalSkillBoosterInfoById(id, userId, interfaceLanguage)

    fun getCurrentLocalSkillBoosterInfoSimple(id: Long, userId: Long, interfaceLanguage: String) = db.offlineSkillBoosterInfoDao().getLocalSkillBoosterInfoByIdSimple(id, userId, interfaceLanguage)

    fun getLocalSkillBoostersIds(userId: Long, language: String) = db.offlineSkillBoosterInfoDao().getIdsOfDownloadedSkillBoosters(userId, language)

    /**
     * Deletes through the info DAO, keyed by id, user and language.
     */
    fun deleteLocalSkillBooster(id: Long, userId: Long, language: String) {
        db.offlineSkillBoosterInfoDao().deleteLocalSkillBooster(id, userId, language)
    }
}
