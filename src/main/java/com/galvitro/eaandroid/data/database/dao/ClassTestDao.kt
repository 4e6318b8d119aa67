/*
 * Stores class_tests rows and reads them either as LiveData lists filtered by ongoing state or as
 * one test by serverId.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import io.reactivex.Single

@Dao
interface ClassTestDao {
    @Query("DELETE FROM class_tests")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTests(list: List<ClassTest?>?)

    /**
     * Newest createDate first; the LiveData updates whenever class_tests changes.
     */
    @Query("SELECT * FROM class_tests WHERE isOngoing = :isOngoing ORDER BY createDate DESC")
    fun loadClassTestsByType(isOngoing: Boolean): LiveData<List<ClassTest>>

    /**
     * The Single fails with an error when no test has this serverId.
     */
    @Query("SELECT * FROM class_tests WHERE serverId = :id LIMIT 1")
    fun loadClassTestById(id: String?): Single<ClassTest>
}
