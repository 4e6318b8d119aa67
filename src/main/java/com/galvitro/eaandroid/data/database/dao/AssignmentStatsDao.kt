/*
 * Saves and observes assignment_stats rows, either alone or as AssignmentStatsClasses; both
 * inserts replace a row whose key already exists, so saving fresh results overwrites stale ones.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats
import com.galvitro.eaandroid.data.database.models.AssignmentStatsClasses
import io.reactivex.Flowable

@Dao
interface AssignmentStatsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAssignmentStats(assignmentStats: AssignmentStats?)

    @Query("SELECT * FROM assignment_stats")
    fun getAssignmentStats(): Flowable<List<AssignmentStats>>

    @Transaction
    @Query("SELECT * FROM assignment_stats")
    fun getAssignmentStatsClasses(): Flowable<List<AssignmentStatsClasses>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveStatsAndResults(assignmentStats: List<AssignmentStats?>)

    @Query("DELETE FROM assignment_stats")
    fun clear()
}
