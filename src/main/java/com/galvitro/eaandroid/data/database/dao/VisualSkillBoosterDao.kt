/*
 * Room DAO for the LocalVisualSkillBooster table: inserts replace rows on primary-key conflict,
 * and clear and deleteById remove rows. Reads return the rows as an Rx Single, a blocking list, a
 * Flowable that re-emits on table change, or one row looked up by exerciseEntityId.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVisualSkillBooster
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface VisualSkillBoosterDao
{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vsb: LocalVisualSkillBooster);

    @Query("DELETE FROM LocalVisualSkillBooster")
    fun clear()

    @Query("SELECT * FROM LocalVisualSkillBooster")
    fun loadVSB(): Single<LocalVisualSkillBooster>

    @Query("SELECT * FROM LocalVisualSkillBooster")
    fun loadAllVSB(): List<LocalVisualSkillBooster>

    @Query("SELECT * FROM LocalVisualSkillBooster")
    fun loadAllVSBFlowable(): Flowable<List<LocalVisualSkillBooster>>

    @Query("SELECT * FROM LocalVisualSkillBooster WHERE exerciseEntityId = :myId")
    fun loadVSBsimple(myId: Long): LocalVisualSkillBooster

    @Query("SELECT COUNT(id) FROM LocalVisualSkillBooster  WHERE id = :myId")
    fun countByID(myId: Long): Int

    @Query("DELETE FROM LocalVisualSkillBooster  WHERE id = :myId")
    fun deleteById(myId: Long)
}
