/*
 * Room DAO for OrganizationClass rows and their joins. Classes link to OrganizationEntity rows
 * through the CrossRef table and to assignments and sub-exercises through class_uid. Lookups by
 * class filter on the uid column, while the entity joins use the id column.
 */
package com.galvitro.eaandroid.data.database.dao.organizations

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.models.ClassWithAssignments
import com.galvitro.eaandroid.data.database.models.ClassWithEntities
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface OrganizationClassesDao
{
    @Query("DELETE FROM OrganizationClass")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrganizationsClasses(classes: List<OrganizationClass>)

    @Query("SELECT * FROM OrganizationClass")
    fun loadAllClases(): Single<List<OrganizationClass>>

    // Both LEFT JOINs keep classes with no linked entities; a class linked to two entities yields
    // two joined rows.
    @Transaction
    @Query("SELECT * FROM OrganizationClass " +
        "LEFT JOIN CrossRef ON OrganizationClass.id = CrossRef.organizationClassId " +
        "LEFT JOIN OrganizationEntity ON CrossRef.organizationEntityId = OrganizationEntity.id ")
    fun loadAllClasesWithEntiites(): Flowable<List<ClassWithEntities>>

    @Transaction
    @Query("SELECT * FROM OrganizationClass " +
        "LEFT JOIN CrossRef ON OrganizationClass.id = CrossRef.organizationClassId " +
        "LEFT JOIN OrganizationEntity ON CrossRef.organizationEntityId = OrganizationEntity.id " +
        "WHERE OrganizationClass.uid = :classUid")
    fun loadClasWithEntiites(classUid: String): Flowable<List<ClassWithEntities>>

    // The due_date filter applies to the left-joined assignment, so classes with no assignment due
    // from now on are dropped, since due_date is NULL for them.
    @Transaction
    @Query("SELECT * FROM OrganizationClass " +
        "LEFT JOIN OrganizationClassAssignment ON OrganizationClass.uid = OrganizationClassAssignment.class_uid " +
        "LEFT JOIN OrganizationAssignmentSubExercise ON OrganizationClassAssignment.id = OrganizationAssignmentSubExercise.assignment_id " +
        "WHERE due_date >= datetime('now')")
    fun loadClassesWithAssignments() : Single<List<ClassWithAssignments>>

    @Query("SELECT uid FROM OrganizationClass")
    fun getMyClassesIdList() : Single<List<String>>

    // The inner joins make this return null when the class has no CrossRef or entity rows; with
    // several entities, Room maps only the first joined row.
    @Query("Select * FROM OrganizationClass " +
        "JOIN CrossRef on OrganizationClass.id = CrossRef.organizationClassId " +
        "JOIN OrganizationEntity on CrossRef.organizationEntityId = OrganizationEntity.id " +
        "WHERE OrganizationClass.uid = :classId")
    fun getClassById(classId: String) : ClassWithEntities?
}
