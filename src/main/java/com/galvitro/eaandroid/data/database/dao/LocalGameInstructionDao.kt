/*
 * Keeps game instruction rows per user; a caller reads by userId, then either updates the row or
 * inserts one, and can wipe the whole table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions

@Dao
interface LocalGameInstructionDao {
    /**
     * Matches the userId column and returns null when no row exists.
     */
    @Query("SELECT * FROM gameInstructions WHERE userId = :userId LIMIT 1")
    fun getGameInstructionsByIdSimple(userId: Long): LocalGameInstructions?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateGameInstructions(localLocalGameInstructions: LocalGameInstructions?): Int

    /**
     * An update returns 0 when no row has the entity's primary key; this insert writes the row in
     * that case and replaces it otherwise.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveGameInstructions(localLocalGameInstructions: LocalGameInstructions?)

    @Query("DELETE FROM gameInstructions")
    fun clearAllFromGameInstructions()
}
