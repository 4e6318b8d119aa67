/*
 * Keeps the selected starter lab in selected_starter_lab_booster_data. A save replaces a row with
 * the same key, the first row is read as a stream or blocking value, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster

import io.reactivex.Flowable

@Dao
interface SelectedStarterLabBoosterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelectedStarterLab(starterLabBooster: SelectedStarterLabBooster)

    /**
     * Re-emits after each save or clear that changes the table. Silent while empty.
     */
    @Query("SELECT * FROM selected_starter_lab_booster_data")
    fun getSelectedStarterLab(): Flowable<SelectedStarterLabBooster>

    @Query("SELECT * FROM selected_starter_lab_booster_data")
    fun getSelectedStarterLabSimple(): SelectedStarterLabBooster

    @Query("DELETE FROM selected_starter_lab_booster_data")
    fun clearSelectedStarterLab()
}
