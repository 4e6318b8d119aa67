/*
 * Holds the single welcome-screen record in offline_welcome_screen_data. A save replaces it, the
 * stream or blocking read returns it, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData

import io.reactivex.Flowable

@Dao
interface OfflineWelcomeDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOfflineWelcomeDataSelected(offlineWelcomeData: OfflineWelcomeData)

    /**
     * Emits the first row and re-emits on change. Emits nothing while empty.
     */
    @Query("SELECT * FROM offline_welcome_screen_data")
    fun getAllOfflineWelcomeData(): Flowable<OfflineWelcomeData>

    /**
     * Blocking read of the first row, declared non-null even though the table may be empty.
     */
    @Query("SELECT * FROM offline_welcome_screen_data")
    fun getAllOfflineWelcomeDataSimple(): OfflineWelcomeData

    @Query("DELETE FROM offline_welcome_screen_data")
    fun clearAllFromWelcomeData()
}
