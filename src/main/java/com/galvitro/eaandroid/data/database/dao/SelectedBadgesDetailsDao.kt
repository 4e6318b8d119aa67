/*
 * Holds the selected-badges record in selected_badges_details_data. A save replaces a row with the
 * same key, reads return the first row as a stream or blocking value, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.dashboard.SelectedBadgesDetails

import io.reactivex.Flowable

@Dao
interface SelectedBadgesDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelectedBadgesDetails(selectedPhotoVocab: SelectedBadgesDetails)

    /**
     * Re-emits on each table change. Emits nothing while the table is empty.
     */
    @Query("SELECT * FROM selected_badges_details_data")
    fun getSelectedBadgesDetails(): Flowable<SelectedBadgesDetails>

    /**
     * Blocking read of the first row. Must run off the main thread.
     */
    @Query("SELECT * FROM selected_badges_details_data")
    fun getSelectedBadgesDetailsSimple(): SelectedBadgesDetails

    @Query("DELETE FROM selected_badges_details_data")
    fun clearSelectedBadgesDetails()
}
