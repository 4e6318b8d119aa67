/*
 * Manages video_vocabs rows keyed by myId. Rows are loaded one at a time, all together, or as
 * streams. An insert replaces a row with the same myId.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface VideoVocabDao {
    /**
     * LIMIT 1 returns an arbitrary first row. The Single errors when the table is empty.
     */
    @Query("SELECT * FROM video_vocabs LIMIT 1")
    fun loadVV(): Single<LocalVideoVocab>

    /**
     * Blocking lookup declared non-null. Check countByID first when the id may be absent.
     */
    @Query("SELECT * FROM video_vocabs where myId = :myId")
    fun loadVVbyID(myId: Long): LocalVideoVocab

    @Query("SELECT * FROM video_vocabs where myId = :myId")
    fun loadVVbyIDFlowable(myId: Long): Flowable<LocalVideoVocab>

    @Query("SELECT * FROM video_vocabs")
    fun loadAllVV(): List<LocalVideoVocab>

    /**
     * Deletes only the row with this myId. Does nothing when none match.
     */
    @Query("DELETE FROM video_vocabs where myId = :myId")
    fun deleteById(myId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vv: LocalVideoVocab)

    /**
     * Returns 0 when absent and 1 when present, assuming myId is unique.
     */
    @Query("SELECT COUNT(*) FROM video_vocabs where myId = :myId")
    fun countByID(myId: Long): Int

    /**
     * Emits the full list on every change. Emits an empty list when there are no rows.
     */
    @Query("SELECT * FROM video_vocabs")
    fun loadAllVVFlowable(): Flowable<List<LocalVideoVocab>>

    @Query("DELETE FROM video_vocabs")
    fun clear()
}
