/*
 * Stores and reads rows of local_video_booster_data. One item is found by nid, room_id and lingua,
 * returned as a stream, an optional result or a blocking nullable value. A save replaces a row
 * with the same key, and clearing removes every row.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface LocalVideoBoosterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveVideoBoosterData(videoBoosterData: LocalVideoBooster)

    @Query("SELECT * FROM local_video_booster_data WHERE nid =:id AND room_id=:userId AND lingua=:lingua")
    fun getLocalVideoBoosterById(id: Long, userId: Long, lingua:String): Flowable<LocalVideoBooster>

    /**
     * Emits once or completes empty, so a caller can tell a missing row from an error.
     */
    @Query("SELECT * FROM local_video_booster_data WHERE nid =:id AND room_id=:userId AND lingua=:lingua")
    fun getLocalVideoBoosterByIdMaybe(id: Long, userId: Long, lingua:String): Maybe<LocalVideoBooster>

    /**
     * Returns null when absent. Must be called off the main thread.
     */
    @Query("SELECT * FROM local_video_booster_data WHERE nid =:id AND room_id=:userId AND lingua=:lingua")
    fun getLocalVideoBoosterByIdSimple(id: Long, userId: Long, lingua:String): LocalVideoBooster?

    @Query("DELETE FROM local_video_booster_data")
    fun clearAllFromVideoBoosterData()

    /**
     * Typed to one object, so it streams only the first row of the table and stays silent while
     * the table is empty.
     */
    @Query("SELECT * FROM local_video_booster_data")
    fun getAllVideoBoosterData(): Flowable<LocalVideoBooster>

}
