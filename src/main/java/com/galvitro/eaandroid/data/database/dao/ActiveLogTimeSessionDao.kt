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
     * A timestamp of -1 marks an open session. The next two queries exclude it, and the third
     * selects only it.
     */
    @get:Query("SELECT * FROM active_log_time_sessions WHERE timestamp != -1")
    val allSessionsFlowable: Flowable<List<ActiveLogTimeSession?>?>?

    @get:Query("SELECT * FROM active_log_time_sessions WHERE timestamp != -1")
    val completedSessions: List<ActiveLogTimeSession>

    @get:Query("SELECT * FROM active_log_time_sessions WHERE timestamp = -1")
    val lastSessionWithNoTime: List<ActiveLogTimeSession>

    @Query("UPDATE active_log_time_sessions SET timeSpent = :newTimeSpent WHERE timestamp = :selectedTimeStamp")
    fun updateTimeSpent(selectedTimeStamp: Long, newTimeSpent: Long)

    /**
     * Every open row with timestamp -1 is also deleted, whatever selectedTimeStamp is passed.
     */
    @Query("DELETE FROM active_log_time_sessions WHERE timestamp = :selectedTimeStamp OR timestamp = -1")
    fun removeSessionByTimestamp(selectedTimeStamp: Long)

    /**
     * Removes the rows whose timeSpent was never set.
     */
    @Query("DELETE FROM active_log_time_sessions WHERE timeSpent ISNULL")
    fun clearEmptySessions()

    @Query("DELETE FROM active_log_time_sessions")
    fun clearAll()
}
