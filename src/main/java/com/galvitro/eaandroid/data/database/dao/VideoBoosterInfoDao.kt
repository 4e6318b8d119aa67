/*
 * Manages video_boosters_data. Rows are scoped by user (room_id), study language and interface
 * language for the lookups that filter on them. Reads cover the whole table, a nid, a user's
 * exercise, a carousel or a count. Inserts replace rows with the same key, updates match the
 * primary key, favorites are toggled by nid, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface VideoBoosterInfoDao {

    @Query("SELECT * FROM video_boosters_data")
    fun getAll(): Flowable<List<VideoBoosterInfo>>

    /**
     * Matches nid alone, across users and languages. The Single errors if no row matches.
     */
    @Query("SELECT * FROM video_boosters_data WHERE nid=:nid")
    fun getExerciseInfo(nid: String): Single<VideoBoosterInfo>

    /**
     * Sets isFavorite on every row with this nid.
     */
    @Query("UPDATE video_boosters_data SET isFavorite = :isFavorite WHERE nid = :id")
    fun updateFavorite(id: String, isFavorite: Boolean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(videoBoosterInfo: VideoBoosterInfo)

    /**
     * Matches by primary key. A row not yet stored is left absent, not inserted.
     */
    @Update
    fun updates(videoBoosterInfo: VideoBoosterInfo)

    @Query("DELETE FROM video_boosters_data")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(videoBoosterInfo: List<VideoBoosterInfo>)

    /**
     * Looks up by exerciseSireId, not nid, within the user and both languages. Returns null when
     * none match.
     */
    @Query("SELECT * FROM video_boosters_data WHERE room_id=:userId AND lingua_interface = :interfaceLanguage AND exerciseSireId=:exerciseId AND lingua=:lingua ")
    fun getVideoBoosterByRoomID(userId: Long, lingua: String, interfaceLanguage: String, exerciseId: Long): VideoBoosterInfo?

    @Query("SELECT * FROM video_boosters_data WHERE room_id=:user AND lingua = :lingua AND carouselKey = :carouselKey ORDER BY carouselRowId")
    fun getSpecificVideoBooster(user: Long, lingua: String, interfaceLanguage: String, carouselKey: String): List<VideoBoosterInfo>


    /**
     * Matches the nid column against a Long. Null when absent.
     */
    @Query("SELECT * FROM video_boosters_data WHERE nid=:id")
    fun getVideoBoosterById(id: Long): VideoBoosterInfo?

    @Query("SELECT * FROM video_boosters_data WHERE room_id=:user AND lingua = :lingua AND lingua_interface = :interfaceLanguage AND carouselKey IN ('savedByUser', 'authors') ORDER BY carouselRowId")
    fun getAllVideoForCurrentUserBoosters(user: Long, lingua: String, interfaceLanguage: String): Flowable<List<VideoBoosterInfo>>

    /**
     * Counts every row in scope, regardless of carouselKey.
     */
    @Query("SELECT COUNT(*) FROM video_boosters_data WHERE room_id=:user AND lingua=:lingua AND lingua_interface = :interfaceLanguage")
    fun getVideoBoostersInCarouselsCount(user: Long, lingua: String, interfaceLanguage: String): Int

}
