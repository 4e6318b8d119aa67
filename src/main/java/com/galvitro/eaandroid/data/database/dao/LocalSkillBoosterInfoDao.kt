/*
 * Manages downloaded_skill_boosters_local_info, where each item is identified by nid, room_id and
 * lingua. Saves replace a row with the same key, so repeating a save overwrites instead of
 * failing. Reads return the whole table, one item, or the ids saved for a user and language.
 * Deletes use the same three-value key.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.LocalSkillBoosterInfo

import io.reactivex.Flowable

@Dao
interface LocalSkillBoosterInfoDao {

    @Query("SELECT * FROM downloaded_skill_boosters_local_info")
    fun getLocalSkillBoosterInfos(): List<LocalSkillBoosterInfo>

    /**
     * REPLACE removes any existing row with a clashing key before inserting, so the newest save
     * wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSkillBoosterInfo(skillBoosterInfo: LocalSkillBoosterInfo)

    /**
     * Emits the matching row and re-emits on table changes. Emits nothing while no row matches.
     */
    @Query("SELECT * FROM downloaded_skill_boosters_local_info WHERE nid = :id AND room_id = :userId AND lingua = :interfaceLanguage")
    fun getLocalSkillBoosterInfoById(id: Long, userId: Long, interfaceLanguage: String): Flowable<LocalSkillBoosterInfo>

    @Query("SELECT * FROM downloaded_skill_boosters_local_info WHERE nid = :id AND room_id = :userId AND lingua = :interfaceLanguage")
    fun getLocalSkillBoosterInfoByIdSimple(id: Long, userId: Long, interfaceLanguage: String): LocalSkillBoosterInfo?

    @Query("DELETE FROM downloaded_skill_boosters_local_info WHERE nid = :id AND room_id = :userId AND lingua = :language")
    fun deleteLocalSkillBooster(id: Long, userId: Long, language: String)

    /**
     * Returns an empty list, not an error, when the user has nothing saved in that language.
     */
    @Query("SELECT nid FROM downloaded_skill_boosters_local_info WHERE room_id = :userId AND lingua = :language")
    fun getIdsOfDownloadedSkillBoosters(userId: Long, language: String): Flowable<List<Long>>
}
