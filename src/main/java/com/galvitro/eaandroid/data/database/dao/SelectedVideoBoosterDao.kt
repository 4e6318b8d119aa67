/*
 * Keeps the selected video booster in selected_video_booster_data. A save replaces a row with the
 * same key, the first row is read as a stream or blocking value, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster

import io.reactivex.Flowable

@Dao
interface SelectedVideoBoosterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelectedVideoBooster(videoBooster: SelectedVideoBooster)

    @Query("SELECT * FROM selected_video_booster_data")
    fun getSelectedVideoBooster(): Flowable<SelectedVideoBooster>

    /**
     * Blocking read of the first row. Must be called off the main thread.
     */
    @Query("SELECT * FROM selected_video_booster_data")
    fun getSelectedVideoBoosterSimple(): SelectedVideoBooster

    @Query("DELETE FROM selected_video_booster_data")
    fun clearSelectedVideoBooster()
}
