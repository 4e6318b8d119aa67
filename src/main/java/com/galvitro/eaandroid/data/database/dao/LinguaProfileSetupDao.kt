/*
 * Saves the lingua profile setup entity, replacing a row with the same primary key, and clears the
 * lingua_profile_data_save table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.LinguaProfileSetupEntity

@Dao
interface LinguaProfileSetupDao {
    @Query("DELETE FROM lingua_profile_data_save")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savelinguaProfileSetup(linguaProfileSetup: LinguaProfileSetupEntity?)
}
