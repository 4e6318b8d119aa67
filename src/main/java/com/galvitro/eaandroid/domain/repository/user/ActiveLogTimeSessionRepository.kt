/*
 * Records app-usage sessions in the local database, each keyed by its start time in epoch seconds.
 * saveNewSession inserts a row, and updateLastSession later writes the time spent into the most
 * recent row that has none. The other methods read completed rows or delete rows by timestamp, all
 * rows, or rows the DAO counts as empty.
 */
package com.galvitro.eaandroid.domain.repository.user

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession
import com.galvitro.eaandroid.domain.models.Utils

class ActiveLogTimeSessionRepository(
    private val db: AppDatabase
) {

    fun saveNewSession() {
        val millisUtc = System.currentTimeMillis()
        // Dividing by 1000 gives whole epoch seconds, so two sessions started within the same
        // second share a timestamp, the value removeSession and updateTimeSpent match on.
        val timestamp = millisUtc / 1000
        db.activeLogTimeSessionDao()
            .saveNewSession(ActiveLogTimeSession(timestamp))
    }

    fun clearAllSessions() {
        db.activeLogTimeSessionDao().clearAll()
    }

    fun updateLastSession() {
        val sessions = db.activeLogTimeSessionDao().lastSessionWithNoTime
        // With no open session there is nothing to close, so the database is left untouched.
        if (sessions.isEmpty()) return
        val lastSession = sessions.last()
        // The last row returned is treated as the current session, and its duration is measured
        // from its start timestamp.
        val timeSpent = Utils.getTimeSpentInSeconds(lastSession.timestamp)
        db.activeLogTimeSessionDao()
            .updateTimeSpent(lastSession.timestamp, timeSpent)
    }

    fun getCompletedSessions(): List<ActiveLogTimeSession> {
        return db.activeLogTimeSessionDao().completedSessions
    }

    fun removeSession(session: ActiveLogTimeSession) {
        db.activeLogTimeSessionDao().removeSessionByTimestamp(session.timestamp)
    }

    fun clearEmptySessions() {
        db.activeLogTimeSessionDao().clearEmptySessions()
    }

    fun saveNewSessionWithCheck() {
        // Empty rows are deleted before the insert so they are not left beside the new session.
        clearEmptySessions()
        saveNewSession()
    }
}
