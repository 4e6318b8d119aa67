/*
 * Room DAO for OrganizationEntity rows: saving replaces rows on primary-key conflict, and the two
 * reads split entities by their type text.
 */
package com.galvitro.eaandroid.data.database.dao.organizations

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import io.reactivex.Single

@Dao
interface OrganizationEntitiesDao
{
    @Query("DELETE FROM OrganizationEntity")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrganizationsEntities(entities: List<OrganizationEntity>)

    // 'student' and 'teacher' match exactly under SQLite's default case-sensitive comparison, so a
    // type of 'Student' appears in neither list.
    @Query("SELECT * FROM OrganizationEntity Where type = 'student'")
    fun loadAllStudents(): Single<List<OrganizationEntity>>

    @Query("SELECT * FROM OrganizationEntity Where type = 'teacher'")
    fun loadAllTeachers(): Single<List<OrganizationEntity>>
}
