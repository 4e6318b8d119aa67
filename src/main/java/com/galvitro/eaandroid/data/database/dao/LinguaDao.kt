/*
 * Reads, saves and clears lingua rows, one at a time or as a list, with inserts replacing rows
 * that have the same primary key.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.api.models.language.Lingua
import io.reactivex.Flowable

@Dao
interface LinguaDao {
    /**
     * Blocking snapshot; linguaListFlowable returns the same rows and emits again on each table
     * change.
     */
    @Query("SELECT * FROM lingua")
    fun getLinguaList(): List<Lingua>

    @get:Query("SELECT * FROM lingua")
    val linguaListFlowable: Flowable<List<Lingua>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(lingua: Lingua?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(linguaList: List<Lingua?>?)

    @Query("DELETE FROM lingua")
    fun clear()
}
