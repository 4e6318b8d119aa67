/*
 * Stores exercise scores in skill_booster_score_score_data. A save replaces a row with the same
 * key. Rows are read by exercise id and type, deleted by that pair, by the id column, or all at
 * once.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore

@Dao
interface SkillBoosterScoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(skillBoosterScore: SkillBoosterScore)

    /**
     * Returns null when this exercise id and type pair has no score.
     */
    @Query("SELECT * FROM skill_booster_score_score_data WHERE exerciseID=:exerciseId AND type=:exerciseType")
    fun getByIdAndType(exerciseId: Long, exerciseType: String): SkillBoosterScore?

    @Query("DELETE FROM skill_booster_score_score_data WHERE exerciseID=:exerciseId AND type=:exerciseType")
    fun clearByIdAndType(exerciseId: Long, exerciseType: String)

    /**
     * Deletes by the table's id column, so at most the row with that id goes.
     */
    @Query("DELETE FROM skill_booster_score_score_data WHERE id=:roomId")
    fun clearByRoomId(roomId: Long)

    @Query("DELETE FROM skill_booster_score_score_data")
    fun clear()

    /**
     * Returns all scores, or an empty list.
     */
    @Query("SELECT * FROM skill_booster_score_score_data")
    fun get(): List<SkillBoosterScore>
}
