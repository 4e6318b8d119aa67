/*
 * Stores and reads starter lab booster content, per-item info and best scores in the local
 * database. Lookups of the current booster read the session's starter lab booster id, user id and
 * lingua at call time, but no interface language or level. Info lookups and deletes take their
 * keys from the caller, and scores keep one best value per id and step.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBoosterInfo
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore

class LocalStarterLabRepository(private val db: AppDatabase) {
    fun saveOfflineStarterBoosterData(localAssetData: LocalStarterBooster) {
        db.offlineStarterBoosterDataDao().saveStarterBoosterData(localAssetData)
    }

    /**
     * Lingua is part of the key here, unlike the skill booster lookups, so the same booster id
     * stored under another language is not returned.
     */
    fun getCurrentLocalStarterBooster() = db.offlineStarterBoosterDataDao().getLocalStarterBoosterById(
        SessionManager.currentStarterLabBoosterId,
        SessionManager.userId,
        SessionManager.userPreferences.lingua
    )

    fun getCurrentLocalStarterBoosterMaybe() = db.offlineStarterBoosterDataDao().getLocalStarterBoosterByIdMaybe(
        SessionManager.currentStarterLabBoosterId,
        SessionManager.userId,
        SessionManager.userPreferences.lingua
    )

    fun getCurrentLocalStarterBoosterSimple() = db.offlineStarterBoosterDataDao().getLocalStarterBoosterByIdSimple(
        SessionManager.currentStarterLabBoosterId,
        SessionManager.userId,
        SessionManager.userPreferences.lingua
    )

    /**
     * Filters only by ids and user; the session lingua used by the single lookups is not applied.
     */
    fun getLocalStarterLabBoostersByIds(ids: List<Long>, userId: Long) = db.offlineStarterBoosterDataDao().getDownloadedStarterBoostersFromIds(ids, userId)

    private fun saveStarterLabBoosterScore(starterLabBoosterScore: StarterLabBoosterScore) = db.starterLabBoosterScoreDao().save(starterLabBoosterScore)

    /**
     * Saves when no row exists for the id and step, and replaces the stored row only on a strictly
     * higher score. Example: stored 40, new 60 removes the 40 row by roomId and saves 60; a new 40
     * is ignored.
     */
    fun updateStarterLabBoosterScore(starterLabBoosterScore: StarterLabBoosterScore) {
        val byIdAndType = db.starterLabBoosterScoreDao().getByIdAndType(starterLabBoosterScore.id, starterLabBoosterScore.step)
        if (byIdAndType == null) {
            db.starterLabBoosterScoreDao().save(starterLabBoosterScore)
        } else if(starterLabBoosterScore.score > byIdAndType.score) {
            removeStarterLabBoosterScoreByRoomId(byIdAndType.roomId)
            saveStarterLabBoosterScore(starterLabBoosterScore)
        }
    }

    fun getStarterLabBoosterScores() = db.starterLabBoosterScoreDao().get()

    /**
     * Public, so callers can also delete a score row directly by its roomId.
     */
    fun removeStarterLabBoosterScoreByRoomId(roomId: Long) = db.starterLabBoosterScoreDao().clearByRoomId(roomId)

    fun saveOfflineStarterBoosterInfo(starterBoosterInfo: LocalStarterBoosterInfo) {
        db.offlineStarterBoosterInfoDao().saveStarterBoosterInfo(starterBoosterInfo)
    }

    /**
     * Info is keyed by interface language, while the content lookups above use lingua.
     */
    fun getCurrentStarterBoosterInfo(id: Long, userId: Long, interfaceLanguage: String) = db.offlineStarterBoosterInfoDao().getLocalStarterBoosterInfoById(id, userId, interfaceLanguage)

    fun getCurrentStarterBoosterInfoSimple(id: Long, userId: Long, interfaceLanguage: String) = db.offlineStarterBoosterInfoDao().getLocalStarterBoosterInfoByIdSimple(id, userId, interfaceLanguage)

    fun getLocalStarterBoosterInfoIds(userId: Long, language: String) = db.offlineStarterBoosterInfoDao().getIdsOfDownloadedStarterBoosters(userId, language)

    /**
     * Deletes through the info DAO, keyed by id, user and language.
     */
    fun deleteLocalStarterLab(id: Long, userId: Long, language: String) {
        db.offlineStarterBoosterInfoDao().deleteLocalStarterLab(id, userId, language)
    }
}
