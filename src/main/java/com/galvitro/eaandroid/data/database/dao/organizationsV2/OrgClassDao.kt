/*
 * Room DAO for OrgClass rows: saving replaces on primary-key conflict. Reads return all classes as
 * a Single or Flowable, single classes by classUid, or just the classUid or label column.
 */
package com.galvitro.eaandroid.data.database.dao.organizationsV2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface OrgClassDao
{
    @Query("DELETE FROM OrgClass")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrgClasses(classes: List<OrgClass>)

    @Query("SELECT * FROM OrgClass")
    fun loadAllClassesSingle(): Single<List<OrgClass>>

    @Query("SELECT * FROM OrgClass")
    fun loadAllClassesFlowable(): Flowable<List<OrgClass>>

    @Query("SELECT * FROM OrgClass WHERE classUid = :id")
    fun loadClassByID(id: String): List<OrgClass>

    @Query("SELECT * FROM OrgClass Where myClass = 'true'")
    fun loadMyClasses(): List<OrgClass>

    // Returns the classUid of every stored row, not only the rows loadMyClasses selects.
    @Query("SELECT classUid FROM OrgClass")
    fun getMyClassesIdList(): Single<List<String>>

    @Query("SELECT label FROM OrgClass")
    fun getMyClassesName(): List<String>

    // Null when no row has that classUid.
    @Query("Select * FROM OrgClass WHERE classUid = :classId")
    fun getClassById(classId: String) : OrgClass?

    @Query("DELETE FROM OrgClass WHERE classUid =:id")
    fun deleteClassByID(id : String)

}
