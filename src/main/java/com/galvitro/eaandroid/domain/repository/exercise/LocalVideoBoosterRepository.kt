/*
 * Saves, lists in full and clears offline video booster rows, and looks up the current one from
 * session state read at call time. The three lookups pass the same three session keys to the DAO's
 * plain, Maybe and Simple variants.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster

/**
 * The video booster lookups use the current booster id, userPreferences.uid and lingua, not
 * SessionManager.userId.
 */
class LocalVideoBoosterRepository(private val db: AppDatabase) {
    fun saveOfflineVideoBoosterData(localAssetData: LocalVideoBooster) {
        db.offlineVideoBoosterDataDao().saveVideoBoosterData(localAssetData)
    }

    /**
     * Takes no filter, so it returns rows for every user and language.
     */
    fun getAllOfflineVideoBoosterData() = db.offlineVideoBoosterDataDao().getAllVideoBoosterData()

    /**
     * Takes no filter either.
     */
    fun clearAllFromVideoBoosterData() {
        db.offlineVideoBoosterDataDao().clearAllFromVideoBoosterData()
    }

    /**
     * The session's current video booster id and language must be set before calling.
     */
    fun getCurrentLocalVideoBoosterMaybe() = db.offlineVideoBoosterDataDao().getLocalVideoBoosterByIdMaybe(SessionManager.currentVideoBoosterId, SessionManager.userPreferences.uid, SessionManager.userPreferences.lingua)

    fun getCurrentLocalVideoBooster() = db.offlineVideoBoosterDataDao().getLocalVideoBoosterById(SessionManager.currentVideoBoosterId, SessionManager.userPreferences.uid, SessionManager.userPreferences.lingua)

    fun getCurrentLocalVideoBoosterSimple() = db.offlineVideoBoosterDataDao().getLocalVideoBoosterByIdSimple(SessionManager.currentVideoBoosterId, SessionManager.userPreferences.uid, SessionManager.userPreferences.lingua)

}
