/*
 * Holds the video booster score in video_booster_score_data. A save replaces a row with the same
 * key, get reads the first row, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore

@Dao
interface VideoBoosterScoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(videoBoosterScore: VideoBoosterScore)

    /**
     * Blocking read of the first row, declared non-null.
     */
    @Query("SELECT * FROM video_booster_score_data")
    fun get(): VideoBoosterScore

    @Query("DELETE FROM video_booster_score_data")
    fun clear()
}
