/*
 * Stores and reads rows of local_skill_booster_data, which are matched by nid and room_id only,
 * with no language column in any filter. The three lookups by id return the same row as a stream,
 * an optional single result, or a blocking nullable value.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface LocalSkillBoosterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSkillBoosterData(skillBooster: LocalSkillBooster)

    @Query("SELECT * FROM local_skill_booster_data")
    fun getLocalSkillBoosters(): List<LocalSkillBooster>

    @Query("SELECT * FROM local_skill_booster_data WHERE nid =:id AND room_id=:userId")
    fun getLocalSkillBoosterById(id: Long, userId: Long): Flowable<LocalSkillBooster>

    /**
     * Completes without a value when no row matches, rather than failing.
     */
    @Query("SELECT * FROM local_skill_booster_data WHERE nid =:id AND room_id=:userId")
    fun getLocalSkillBoosterByIdMaybe(id: Long, userId: Long): Maybe<LocalSkillBooster>

    /**
     * Blocking read that returns null when absent. Like any blocking Room call, it must run off
     * the main thread unless the database allows main-thread queries.
     */
    @Query("SELECT * FROM local_skill_booster_data WHERE nid =:id AND room_id=:userId")
    fun getLocalSkillBoosterByIdSimple(id: Long, userId: Long): LocalSkillBooster?

    @Query("DELETE FROM local_skill_booster_data")
    fun clearAllFromSkillBoosterData()

    /**
     * Room expands ids into one bind parameter per element. For example, [4, 9] becomes "nid IN
     * (?, ?)", and an empty list matches nothing.
     */
    @Query("SELECT * FROM local_skill_booster_data WHERE nid IN (:ids) AND room_id=:userId")
    fun getDownloadedSkillBoostersFromIds(ids: List<Long>, userId: Long): Flowable<List<LocalSkillBooster>>
}
