/*
 * Reads and deletes assignments rows, each loaded as AssignmentsWithExercises; the Single call
 * reads once, while the Flowable calls emit again whenever Room sees the table change.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvitro.eaandroid.data.database.models.AssignmentsWithExercises
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface AssignmentDao {
    @Query("SELECT * FROM assignments")
    fun getAssignmentsData(): Single<List<AssignmentsWithExercises?>?>

    @Query("DELETE FROM assignments")
    fun clear()

    /**
     * Returns a list of at most one item; an empty list means no row has that serverId.
     */
    @Query("SELECT * FROM assignments WHERE serverId = :id LIMIT 1")
    fun getAssignmentById(id: String?): List<AssignmentsWithExercises>

    @Query("DELETE FROM assignments WHERE serverId = :id ")
    fun removeAssignmentByID(id: String?)

    /**
     * Returns only the ongoing assignments of one class, newest createdDate first.
     */
    @Query("SELECT * FROM assignments WHERE classReference = :id AND isOnGoing = 1 ORDER BY createdDate DESC")
    fun getAssignmentByClassId(id: String?): Flowable<List<AssignmentsWithExercises>>

    @Query("SELECT * FROM assignments WHERE isOnGoing = (:onGoing)")
    fun getPastOngoingAssignments(onGoing: Boolean): Flowable<List<AssignmentsWithExercises?>?>?
}
