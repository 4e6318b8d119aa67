/*
 * Reads and writes skill_booster_data. Lookups work by nid (with or without an interface
 * language), by carousel for a user and both languages, or across the whole table. Inserts replace
 * rows with the same key, favorites are toggled by nid, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface SkillBoosterInfoDao {

    @Query("SELECT * FROM skill_booster_data")
    fun getAll(): Flowable<List<SkillBoosterInfo>>

    /**
     * Matches nid across every user and language, so with several matches the first row is
     * returned. The Single errors when none exist.
     */
    @Query("SELECT * FROM skill_booster_data WHERE nid=:nid")
    fun getExerciseInfo(nid: String): Single<SkillBoosterInfo>

    /**
     * Overload that also pins the interface language, so a nid stored for two interface languages
     * resolves to one of them.
     */
    @Query("SELECT * FROM skill_booster_data WHERE nid=:nid AND interfaceLanguage=:interfaceLanguage")
    fun getExerciseInfo(nid: String, interfaceLanguage: String): Single<SkillBoosterInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(skillBoosterInfo: SkillBoosterInfo)

    /**
     * Changes every row sharing this nid, across users and languages.
     */
    @Query("UPDATE skill_booster_data SET isFavorite = :isFavorite WHERE nid = :id")
    fun updateFavorite(id: String, isFavorite: Boolean)

    /**
     * Matches the row by primary key and writes all its columns. Does nothing when no row has that
     * key.
     */
    @Update
    fun update(skillBoosterInfo: SkillBoosterInfo)

    @Query("DELETE FROM skill_booster_data")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(skillBoosterInfo: List<SkillBoosterInfo>)

    /**
     * Returns one carousel's rows in carouselRowId order. Returns an empty list if the key has no
     * rows.
     */
    @Query("SELECT * FROM skill_booster_data WHERE room_id=:user AND lingua = :lingua AND interfaceLanguage = :interfaceLanguage AND carouselKey = :carouselKey ORDER BY carouselRowId")
    fun getSpecificSkillBooster(user: Long, lingua: String, interfaceLanguage: String, carouselKey: String): List<SkillBoosterInfo>

    /**
     * Counts every carousel in scope, not just one carouselKey.
     */
    @Query("SELECT COUNT(*)FROM skill_booster_data WHERE room_id=:user AND lingua=:lingua AND interfaceLanguage=:interfaceLanguage")
    fun getSkillBoostersInCarouselCount(user: Long, lingua: String, interfaceLanguage: String): Int

    /**
     * Null when no row has this nid. The first row when several do.
     */
    @Query("SELECT * FROM skill_booster_data WHERE nid=:id")
    fun getSkillBoosterById(id: Long): SkillBoosterInfo?
}
