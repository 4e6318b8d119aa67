/*
 * Stores and reads photo vocab exercise content, per-item info, best scores and game instructions
 * in the local database through the DAOs exposed by AppDatabase. Lookups of the current exercise
 * read SessionManager at call time (exercise id, user id, lingua, interface language and level),
 * so the session has to be set before they are called. Scores keep a single best value per
 * exercise id and step.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabInfo
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore

class LocalPhotoVocabRepository (private val db: AppDatabase) {
    /**
     * Overwrites the language fields of the passed object with the session's lingua and interface
     * language before saving, so any values the caller put there are replaced.
     */
    fun saveOfflinePhotoVocabData(localPhotoVocab: LocalPhotoVocab) {
        localPhotoVocab.language = SessionManager.userPreferences.lingua
        localPhotoVocab.interfaceLanguage = SessionManager.userPreferences.interfaceLanguage
        db.offlinePhotoVocabDataDao().savePhotoVocabData(localPhotoVocab)
    }

    /**
     * The level is part of the lookup key, so changing SessionManager.currentLevel changes which
     * record comes back even for the same photo vocab id.
     */
    fun getCurrentPhotoVocabByLevel() = db.offlinePhotoVocabDataDao().getLocalPhotoVocabByIdAndLevel(
        SessionManager.currentPhotoVocabId,
        SessionManager.userId,
        SessionManager.userPreferences.lingua,
        SessionManager.userPreferences.interfaceLanguage,
        SessionManager.currentLevel
    )

    /**
     * Uses the same session-derived keys as getCurrentPhotoVocabByLevel, passed to the DAO's Maybe
     * variant.
     */
    fun getCurrentPhotoVocabByLevelMaybe() = db.offlinePhotoVocabDataDao().getLocalPhotoVocabByIdAndLevelMaybe(
        SessionManager.currentPhotoVocabId,
        SessionManager.userId,
        SessionManager.userPreferences.lingua,
        SessionManager.userPreferences.interfaceLanguage,
        SessionManager.currentLevel
    )

    /**
     * Id, user and both languages come from the caller, but the level still comes from
     * SessionManager.currentLevel.
     */
    fun getLocalPhotoVocabsByIdsSimple(id: Long, userId: Long, lingua: String, interfaceLanguage: String) = db.offlinePhotoVocabDataDao().getDownloadedPhotoVocabByIdSimple(id, userId, lingua, interfaceLanguage, SessionManager.currentLevel)

    /**
     * Mixes caller arguments with the session level in the same way as the single-id lookup above.
     */
    fun getLocalPhotoVocabsByIds(ids: List<Long>, userId: Long, lingua: String, interfaceLanguage: String) = db.offlinePhotoVocabDataDao().getDownloadedPhotoVocabsFromIds(ids, userId, lingua, interfaceLanguage, SessionManager.currentLevel)

    /**
     * Only reached from the replace branch of updatePhotoVocabScore.
     */
    private fun savePhotoVocabScore(photoVocabScore: PhotoVocabScore) = db.photoVocabScoreDao().save(photoVocabScore)

    fun removePhotoVocabScoreByRoomId(roomId: Long) =db.photoVocabScoreDao().clearByRoomId(roomId)

    fun getPhotoVocabScores() = db.photoVocabScoreDao().get()

    /**
     * Keeps one best score per exercise id and step. With no stored row the score is saved, a
     * strictly higher score replaces the stored row, and an equal or lower one is dropped.
     * Example: stored 70 for step 2, new 85 removes the 70 row by its roomId and saves 85; a new
     * 70 leaves the stored row as it is.
     */
    fun updatePhotoVocabScore(photoVocabScore: PhotoVocabScore) {
        val byIdAndType = db.photoVocabScoreDao().getByIdAndType(photoVocabScore.id, photoVocabScore.step)
        if (byIdAndType == null) {
            db.photoVocabScoreDao().save(photoVocabScore)
        } else if(photoVocabScore.score > byIdAndType.score) {
            // The old row is removed before the new one is saved, so the id and step pair does not
            // end up with both rows.
            removePhotoVocabScoreByRoomId(byIdAndType.roomId)
            savePhotoVocabScore(photoVocabScore)
        }
    }

    fun saveOfflinePhotoVocabInfo(photoVocabInfo: LocalPhotoVocabInfo) {
        db.offlinePhotoVocabInfoDao().savePhotoVocabInfo(photoVocabInfo)
    }

    /**
     * Turns the DAO's count into a boolean: any row matching id, user and interface language
     * counts as existing.
     */
    fun checkIfPVExists(id: Long, userId: Long, interfaceLanguage: String) = db.offlinePhotoVocabInfoDao().checkIfPhotoVocabExistsInDB(id, userId, interfaceLanguage) > 0

    fun getCurrentPhotoVocabInfoSimple(id: Long, userId: Long, interfaceLanguage: String) = db.offlinePhotoVocabInfoDao().getCurrentPhotoVocabInfoSimple(id, userId, interfaceLanguage)

    /**
     * Returns the downloaded ids for a user and language, with no level filter.
     */
    fun getLocalPhotoVocabInfoIds(userId: Long, language: String) = db.offlinePhotoVocabInfoDao().getIdsOfDownloadedPhotoVocabs(userId, language)

    fun deletePhotoVocabInfo(id: Long, userId: Long, language: String) {
        db.offlinePhotoVocabInfoDao().deleteLocalPhotoVocab(id, userId, language)
    }

    fun saveGameInstructions(gameInstructions: LocalGameInstructions) {
        db.offlineGameInstructionsDao().saveGameInstructions(gameInstructions)
    }

    fun updateGameInstructions(gameInstructions: LocalGameInstructions) {
        db.offlineGameInstructionsDao().updateGameInstructions(gameInstructions)
    }

    /**
     * Looked up by user id only, so there is one instructions entry per user.
     */
    fun getGameInstructionsByIdSimple(userId: Long) = db.offlineGameInstructionsDao().getGameInstructionsByIdSimple(userId)
}
