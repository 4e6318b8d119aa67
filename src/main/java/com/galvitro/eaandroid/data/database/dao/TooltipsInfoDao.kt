/*
 * Holds the tooltips record in tooltipsInfo. An insert replaces a row with the same key, a
 * nullable read loads it, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.TooltipInfo

@Dao
interface TooltipsInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTooltips(tooltipInfo: TooltipInfo)

    /**
     * Null when the table is empty. Otherwise the first row.
     */
    @Query("SELECT * FROM tooltipsInfo ")
    fun loadTooltipsInfo(): TooltipInfo?

    @Query("DELETE FROM tooltipsInfo")
    fun clear()
}
