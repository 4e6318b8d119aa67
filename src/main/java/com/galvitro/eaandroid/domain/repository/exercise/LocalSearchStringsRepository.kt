/*
 * Saves, reads in full and clears offline search strings rows through one DAO, with no session
 * state involved.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalSearchStrings

class LocalSearchStringsRepository(private val db: AppDatabase) {
    fun saveOfflineSearchStringsData(localData: LocalSearchStrings) {
        db.offlineSearchStringsDataDao().saveSearchStringsData(localData)
    }

    fun getAllOfflineSearchStringsData() = db.offlineSearchStringsDataDao().getAllSearchStringsData()

    /**
     * Takes no user or language filter.
     */
    fun clearAllFromSearchStringsData() {
        db.offlineSearchStringsDataDao().clearAllFromSearchStringsData()
    }
}
