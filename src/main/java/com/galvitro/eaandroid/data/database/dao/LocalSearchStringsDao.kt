/*
 * Keeps the local_search_strings_info table. A save replaces any row with the same key, the stream
 * reads the table back, and clear empties it.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.LocalSearchStrings

import io.reactivex.Flowable

@Dao
interface LocalSearchStringsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSearchStringsData(localSearchStrings: LocalSearchStrings)

    /**
     * Re-emits when the table changes. While the table is empty Room's Flowable emits nothing.
     * With several rows, only the first is mapped.
     */
    @Query("SELECT * FROM local_search_strings_info")
    fun getAllSearchStringsData(): Flowable<LocalSearchStrings>

    @Query("DELETE FROM local_search_strings_info")
    fun clearAllFromSearchStringsData()
}
