/*
 * Wraps classTestDao. The lookups return LiveData or Single straight from the DAO, and
 * saveClassTests replaces the whole table.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import androidx.lifecycle.LiveData

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest

import io.reactivex.Single

class ClassTestRepository(private val db: AppDatabase) {

    /**
     * Clears the table and then inserts, synchronously on the caller's thread, so an empty list
     * leaves no class tests stored.
     */
    fun saveClassTests(list: List<ClassTest>) {
        db.classTestDao().clear()
        db.classTestDao().insertTests(list)
    }

    fun loadClassTestsByType(isOngoing: Boolean): LiveData<List<ClassTest>> {
        return db.classTestDao().loadClassTestsByType(isOngoing)
    }

    fun loadClassTestById(id: String): Single<ClassTest> {
        return db.classTestDao().loadClassTestById(id)
    }
}
