/*
 * Keeps score rows in photo_vocab_score_data. Each save replaces a row with the same key, and a
 * score is looked up by exercise id and type together.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore

@Dao
interface PhotoVocabsScoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(photoVocabScore: PhotoVocabScore)

    /**
     * Returns null when no score exists for that id and type pair.
     */
    @Query("SELECT * FROM photo_vocab_score_data WHERE exerciseID=:exerciseId AND type=:exerciseType")
    fun getByIdAndType(exerciseId: Long, exerciseType: String): PhotoVocabScore?

    @Query("DELETE FROM photo_vocab_score_data")
    fun clear()

    @Query("DELETE FROM photoVocabScore WHERE roomId = :roomId")
    fun clearByRoomId(roomId: Long)

    /**
     * Returns every stored score, in no stated order, or an empty list.
     */
    @Query("SELECT * FROM photo_vocab_score_data")
    fun get(): List<PhotoVocabScore>


}
