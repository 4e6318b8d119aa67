/*
 * Writes and clears the assignment_exercise cross-reference rows that link assignments to
 * exercises; re-inserting an existing link replaces it instead of failing.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.teaching.AssignmentWithExerciseCrossRef

@Dao
interface AssignmentWithExerciseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inset(join: List<AssignmentWithExerciseCrossRef?>?)

    @Query("DELETE FROM assignment_exercise")
    fun clear()
}
