/*
 * Caches the user manual's top sections in the local database: each save clears all stored
 * sections before writing the new list, and loading returns them as a Flowable.
 */
package com.galvitro.eaandroid.domain.repository.user

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection

import io.reactivex.Flowable

class UserManualRepository(private val db: AppDatabase) {

    fun saveUserManual(sections: List<TopSection>) {
        // Clearing first keeps sections from an earlier manual out of the new list.
        clearUserManual()
        db.userManualDao().saveUserManual(sections)
    }

    fun loadUserManual(): Flowable<List<TopSection>> {
        return db.userManualDao().loadUserManualSections()
    }

    fun clearUserManual() {
        db.userManualDao().clearAll()
    }
}
