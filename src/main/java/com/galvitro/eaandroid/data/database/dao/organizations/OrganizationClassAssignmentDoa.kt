/*
 * Room DAO for OrganizationAssignment rows joined to their OrganizationAssignmentSubExercise rows.
 * Reads split assignments by due_date against SQLite's datetime('now') and by whether class_uid is
 * in the caller's list of class uids. Flowable reads re-emit when the queried tables change,
 * blocking reads need a background thread under Room's defaults, and Completable inserts run only
 * when subscribed.
 */
package com.galvitro.eaandroid.data.database.dao.organizations

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment
import com.galvitro.eaandroid.data.database.models.OrganizationAssingmentWithExercises
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface OrganizationClassAssignmentDoa
{
    // LEFT JOIN keeps assignments with no sub-exercises, and each matching sub-exercise adds a
    // joined row, so an assignment with three sub-exercises yields three rows. NOT IN () is true
    // in SQLite, so an empty myClasses returns every assignment due after now.
    @Transaction
    @Query("SELECT * FROM OrganizationAssignment " +
        "LEFT JOIN OrganizationAssignmentSubExercise " +
        "ON OrganizationAssignment.id = OrganizationAssignmentSubExercise.assignment_id " +
        "WHERE due_date > datetime('now') AND class_uid NOT IN (:myClasses)")
    fun getUnassignedAssignmentsWithExercises(myClasses: List<String>): Flowable<List<OrganizationAssingmentWithExercises>>

    // Uses <= while the assigned query uses >=, so an assignment due exactly at the current second
    // satisfies both date conditions.
    @Transaction
    @Query("SELECT * FROM OrganizationAssignment " +
        "LEFT JOIN OrganizationAssignmentSubExercise " +
        "ON OrganizationAssignment.id = OrganizationAssignmentSubExercise.assignment_id " +
        "WHERE due_date <= datetime('now') ")
    fun getPastAssignmentsWithExercises(): Flowable<List<OrganizationAssingmentWithExercises>>

    @Transaction
    @Query("SELECT * FROM OrganizationAssignment " +
        "LEFT JOIN OrganizationAssignmentSubExercise " +
        "ON OrganizationAssignment.id = OrganizationAssignmentSubExercise.assignment_id " +
        "WHERE due_date >= datetime('now') AND class_uid IN (:myClasses)")
    fun getAssignedAssignmentsWithExercises(myClasses: List<String>): Flowable<List<OrganizationAssingmentWithExercises>>

    @Query("DELETE FROM OrganizationAssignment")
    fun clear()

    @Query(
        "SELECT * FROM OrganizationAssignment " +
            "LEFT JOIN OrganizationAssignmentSubExercise " +
            "ON OrganizationAssignment.id = OrganizationAssignmentSubExercise.assignment_id"
    )
    fun loadAllStudentAssignments(): Flowable<List<OrganizationAssingmentWithExercises>>

    // REPLACE overwrites a stored assignment with the same primary key; the Completable does
    // nothing until subscribed.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAssignment(assignment: OrganizationClassAssignment): Completable

    @Query("Select * FROM OrganizationAssignment " +
        "JOIN OrganizationAssignmentSubExercise " +
        "ON OrganizationAssignment.id = OrganizationAssignmentSubExercise.assignment_id " +
        "WHERE id = :assignmentId")
    fun getAssignmentById(assignmentId: String) : OrganizationAssingmentWithExercises

    @Query("Select * FROM OrganizationAssignment " +
        "JOIN OrganizationAssignmentSubExercise " +
        "ON OrganizationAssignment.id = OrganizationAssignmentSubExercise.assignment_id " +
        "WHERE class_uid = :classId")
    fun getAssignmentsByClassId(classId: String) : List<OrganizationAssingmentWithExercises>

    @Query("Delete From OrganizationAssignment where id = :assignmentId")
    fun deleteAssignmentById(assignmentId : String)

    // Plain @Insert uses Room's ABORT strategy, so a batch containing an already stored primary
    // key fails instead of replacing.
    @Insert
    fun saveAssignments(assignments: List<OrganizationClassAssignment>): Completable

    @Insert
    fun saveStudentAssignments(assignments: List<OrganizationClassAssignment>)
}
