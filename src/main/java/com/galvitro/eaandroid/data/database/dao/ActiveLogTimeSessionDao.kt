package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession
import io.reactivex.Flowable

@Dao
interface ActiveLogTimeSessionDao {
    /**
     * REPLACE overwrites the session row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNewSession(newSession: ActiveLogTimeSession?)

    /**
     * A time_spent of 0 marks an open session. The first query reads every row, the second
     * excludes open ones, and the third selects only them.
     */
    @get:Query("SELECT * FROM activeLogTimeSession")
    val allSessionsFlowable: Flowable<List<ActiveLogTimeSession?>?>?

    @get:Query("SELECT * FROM activeLogTimeSession WHERE time_spent != 0")
    val completedSessions: List<ActiveLogTimeSession>

    @get:Query("SELECT * FROM activeLogTimeSession WHERE time_spent == 0")
    val lastSessionWithNoTime: List<ActiveLogTimeSession>

    @Query("UPDATE activeLogTimeSession SET time_spent = :newTimeSpent WHERE timestamp = :selectedTimeStamp")
    fun updateTimeSpent(selectedTimeStamp: Long, newTimeSpent: Long)

    /**
     * Deletes only the row with this timestamp. Callers pass a completed session, so the open
     * session, which has its own timestamp, stays.
     */
    @Query("DELETE FROM activeLogTimeSession WHERE timestamp = :selectedTimeStamp")
    fun removeSessionByTimestamp(selectedTimeStamp: Long)

    /**
     * Removes the open rows, whose time_spent is still 0.
     */
    @Query("DELETE FROM activeLogTimeSession WHERE time_spent == 0")
    fun clearEmptySessions()

    @Query("DELETE FROM activeLogTimeSession")
    fun clearAll()
}
