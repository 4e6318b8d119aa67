/*
 * Saves photo vocabulary exercises, reads them back as a list of all rows, as an observed Flowable
 * by vocab_id or as a blocking lookup, and clears the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import io.reactivex.Flowable

@Dao
interface LocalPhotoVocabExerciseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePhotoVocabExercise(localPhotoVocabExercise: LocalPhotoVocabExercise?)

    @get:Query("SELECT * FROM photo_vocabulary_exercise")
    val allPhotoVocabExercise: List<LocalPhotoVocabExercise?>?

    @Query("SELECT * FROM photo_vocabulary_exercise WHERE vocab_id = :id")
    fun getPhotoVocabExerciseById(id: Long): Flowable<LocalPhotoVocabExercise>

    /**
     * LIMIT 1 returns the first match or null; the Flowable form above has no LIMIT and emits only
     * the first matching row.
     */
    @Query("SELECT * FROM photo_vocabulary_exercise WHERE vocab_id = :id LIMIT 1")
    fun getPhotoVocabExerciseByIdSimple(id: Long): LocalPhotoVocabExercise?

    @Query("DELETE FROM photo_vocabulary_exercise")
    fun clearAllFromPhotoVocabExercise()
}
