/*
 * Room DAO for OrgEntity rows: saving replaces on primary-key conflict. Reads return all entities
 * as a Single or Flowable, or, blocking, the rows or the count whose type text is exactly
 * 'teacher' or 'student'.
 */
package com.galvitro.eaandroid.data.database.dao.organizationsV2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface OrgEntityDao
{
    @Query("DELETE FROM OrgEntity")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrgEntites(classes: List<OrgEntity>)

    @Query("SELECT * FROM OrgEntity")
    fun loadAllEntitesSingle(): Single<List<OrgEntity>>

    @Query("SELECT * FROM OrgEntity")
    fun loadAllEntitesFlowable(): Flowable<List<OrgEntity>>

    @Query("SELECT * FROM OrgEntity Where type = 'teacher'")
    fun loadAllTeachersSimple(): List<OrgEntity>

    @Query("SELECT * FROM OrgEntity Where type = 'student'")
    fun loadAllStudentsSimple(): List<OrgEntity>

    // COUNT(id) skips rows with a NULL id and returns 0 when there are no students.
    @Query("SELECT Count(id) FROM OrgEntity Where type = 'student'")
    fun loadAllStudentsCount(): Int


}
