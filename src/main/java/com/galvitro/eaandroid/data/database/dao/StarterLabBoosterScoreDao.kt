/*
 * Stores exercise scores in starter_lab_booster_score_data, mirroring the skill booster score
 * table. A save replaces a row with the same key, lookups use exercise id and type, and deletes
 * work by that pair, by id, or for all rows.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore

@Dao
interface StarterLabBoosterScoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(starterLabBoosterScore: StarterLabBoosterScore)

    /**
     * Returns null when no row matches both exercise id and type.
     */
    @Query("SELECT * FROM starter_lab_booster_score_data WHERE exerciseID=:exerciseId AND type=:exerciseType")
    fun getByIdAndType(exerciseId: Long, exerciseType: String): StarterLabBoosterScore?

    @Query("DELETE FROM starter_lab_booster_score_data WHERE exerciseID=:exerciseId AND type=:exerciseType")
    fun clearByIdAndType(exerciseId: Long, exerciseType: String)

    /**
     * Deletes by the id column, so at most the row with that id goes.
     */
    @Query("DELETE FROM starter_lab_booster_score_data WHERE id=:roomId")
    fun clearByRoomId(roomId: Long)

    @Query("DELETE FROM starter_lab_booster_score_data")
    fun clear()

    /**
     * Returns every stored score, or an empty list.
     */
    @Query("SELECT * FROM starter_lab_booster_score_data")
    fun get(): List<StarterLabBoosterScore>

}
