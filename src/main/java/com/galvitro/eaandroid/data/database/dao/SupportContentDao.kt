/*
 * Holds the support content record in support_content_data. An insert replaces a row with the same
 * key, it is read as a stream or blocking value, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.SupportContent

import io.reactivex.Flowable

@Dao
interface SupportContentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(supportContent: SupportContent)

    /**
     * Despite the name, streams only the first row. Emits nothing while empty.
     */
    @Query("SELECT * FROM support_content_data")
    fun getAll(): Flowable<SupportContent>

    /**
     * Blocking read of the first row, declared non-null.
     */
    @Query("SELECT * FROM support_content_data")
    fun getSimple(): SupportContent

    @Query("DELETE FROM support_content_data")
    fun clear()

}
