/*
 * Room DAO for OrgAssignment rows, with most reads left-joined to OrgAssignmentStructure by
 * assignmentId. Reads split rows by time against datetime('now'): past means endDate at or before
 * now, assigned means endDate from now on with assignedClasses in the caller's uids, and
 * unassigned means startDate from now on with assignedClasses outside them. The mission variants
 * also require assignmentType != type. Flowable reads re-emit on table change, and Completable
 * inserts run only when subscribed.
 */
package com.galvitro.eaandroid.data.database.dao.organizationsV2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface OrgAssignmentDao
{
    @Query("DELETE FROM OrgAssignment")
    fun clear()

    // A row with NULL assignmentType is excluded, because != against NULL is not true in SQLite.
    @Transaction
    @Query(
        "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
            "WHERE assignmentType !=:type AND endDate <= datetime('now') " +
            "ORDER BY endDate DESC"
    )
    fun getPastMissionWithExercises(type : String): Flowable<List<OrgAssignment>>

    // With an empty myClasses, NOT IN () is true in SQLite, so every row starting from now on is
    // returned; rows with NULL assignedClasses are never returned.
    @Transaction
    @Query(
        "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
            "WHERE startDate >= datetime('now') AND assignedClasses NOT IN (:myClasses) AND assignmentType !=:type"
    )
    fun getUnassignedMissionsWithExercises(myClasses: List<String>, type : String) : Flowable<List<OrgAssignment>>

    // IN compares the whole assignedClasses value with each uid, so only an exact match counts.
    @Transaction
    @Query(
            "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
            "WHERE endDate >= datetime('now') AND assignmentType !=:type " +
            "AND assignedClasses IN (:myClasses) " +
            "ORDER BY endDate DESC"
    )
    fun getAssignedMissionsWithExercises(myClasses: List<String>, type: String) : Flowable<List<OrgAssignment>>

    // Returns null when no row matches; SQLite treats the lowercase table name the same as
    // OrgAssignment.
    @Transaction
    @Query("SELECT * FROM orgAssignment WHERE assignment_id == :assignmentId and node_type == :type")
    // Finds the assignment only if its node_type is the given type.
    fun getAssignmentByIdAndType(assignmentId: String, type : String) : OrgAssignment?

    @Transaction
    @Query( "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
            "WHERE endDate <= datetime('now') " +
            "ORDER BY endDate DESC"
    )
    fun getPastAssignmentsWithExercises(): Flowable<List<OrgAssignment>>

    @Transaction
    @Query(
        "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
            "WHERE startDate >= datetime('now') AND assignedClasses NOT IN (:myClasses)"
    )
    fun getUnassignedAssignmentsWithExercises(myClasses: List<String>) : Flowable<List<OrgAssignment>>

    @Transaction
    @Query(
        "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
            "WHERE endDate >= datetime('now') " +
            "AND assignedClasses IN (:myClasses) " +
            "ORDER BY endDate DESC"
    )
    fun getAssignedAssignmentsWithExercises(myClasses: List<String>): Flowable<List<OrgAssignment>>

    @Query(
        "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId"
    )
    fun loadAllStudentAssignments(): Flowable<List<OrgAssignment>>

    // Same query as loadAllStudentAssignments, run once and blocking instead of observed.
    @Query(
        "SELECT * FROM OrgAssignment " +
            "LEFT JOIN OrgAssignmentStructure " +
            "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId"
    )
    fun loadAllStudentAssignmentsSimple(): List<OrgAssignment>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAssignment(assignment: OrgAssignment): Completable

    // The inner JOIN returns null when the assignment has no OrgAssignmentStructure row; if it has
    // several, Room maps the first joined row.
    @Query("Select * FROM OrgAssignment " +
        "JOIN OrgAssignmentStructure " +
        "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
        "WHERE id = :assignmentId")
    fun getAssignmentById(assignmentId: String) : OrgAssignment?

    @Query("Select * FROM OrgAssignment " +
        "JOIN OrgAssignmentStructure " +
        "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
        "WHERE assignedClasses = :classId")
    fun getAssignmentsByClassId(classId: String) : List<OrgAssignment>

    @Query("Select * FROM OrgAssignment " +
        "JOIN OrgAssignmentStructure " +
        "ON OrgAssignment.id = OrgAssignmentStructure.assignmentId " +
        "WHERE assignedClasses = :classId AND assignmentType!=:type")
    fun getAssignmentsByClassIdAndType(classId: String, type :String) : List<OrgAssignment>

    @Query("Delete From OrgAssignment where id = :assignmentId")
    fun deleteAssignmentById(assignmentId : String)

    // Plain @Insert uses Room's ABORT strategy, so a batch containing an already stored primary
    // key fails instead of replacing.
    @Insert
    fun saveAssignments(assignments: List<OrgAssignment>): Completable

    // Returns the new row's SQLite rowid; with no conflict strategy set, it throws on a duplicate
    // primary key.
    @Insert(entity = OrgAssignment::class)
    fun saveAssignmentWithWait(assignment: OrgAssignment): Long

    @Insert
    fun saveStudentAssignments(assignments: List<OrgAssignment>)

    // Matches by primary key and returns how many rows changed, or 0 when the assignment is not
    // stored.
    @Update
    fun updateAssignment(assignment: OrgAssignment): Int

    // Deletes every row whose assignmentType differs from type, keeping rows of that type and rows
    // with NULL assignmentType.
    @Query("Delete From OrgAssignment where assignmentType !=:type")
    fun clearMissionsByType(type: String)
}
