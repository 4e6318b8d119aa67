/*
 * Room DAO for StatsAndResultsResponse rows in the StatsAndResults table: saving replaces on
 * primary-key conflict, and the Flowable read re-emits whenever the table changes.
 */
package com.galvitro.eaandroid.data.database.dao.organizations

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse
import io.reactivex.Flowable

@Dao
interface StatsAndResultsDao
{
    @Query("DELETE FROM StatsAndResults")
    fun clear()

    @Query("SELECT * FROM StatsAndResults")
    fun loadAllStatsAndResults(): Flowable<StatsAndResultsResponse>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveStatsAndResults(statsAndResults: StatsAndResultsResponse)
}
