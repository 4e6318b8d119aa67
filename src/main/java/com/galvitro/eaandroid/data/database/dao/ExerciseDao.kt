/*
 * Inserts and clears exercise rows.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import io.reactivex.Completable

@Dao
interface ExerciseDao {
    /**
     * Returning Completable makes Room run the insert only when it is subscribed; rows with
     * existing primary keys are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExercises(exercises: List<Exercise?>?): Completable

    @Query("DELETE FROM exercise")
    fun clear()
}
