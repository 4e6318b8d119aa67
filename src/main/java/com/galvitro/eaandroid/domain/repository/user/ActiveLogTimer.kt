/*
 * Measures how long the main activity is in use and uploads those durations. Opening the main
 * activity or returning from the background starts a session row and then uploads completed rows;
 * closing the activity or going to the background writes the time spent on the latest row. The two
 * flags are shared state: background events are ignored unless the main activity is marked open,
 * and a reopen starts a session only after a background event. Collaborators come from the global
 * app component when the object is first accessed, so EaApp must be set up before any call.
 */
package com.galvitro.eaandroid.domain.repository.user

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.objectToString

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

object ActiveLogTimer {

    /**
     * Gates setAppInBackground and appIsReopen; only markMainActivityAsOpen sets it and only
     * markMainActivityAsClosed clears it.
     */
    var isMainActivityOpened: Boolean = false
    /**
     * Set only after a background event has closed a session, so appIsReopen opens at most one new
     * session per background and foreground cycle.
     */
    var appIsInBackground: Boolean = false

    var sessionRepo: ActiveLogTimeSessionRepository =
        EaApp.appComponentGlobal().activityLogTimeSessionRepository()

    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    var userApi: UserApi = EaApp.appComponentGlobal().userApi()
    var rxSchedulers: RxSchedulers = EaApp.appComponentGlobal().rxSchedulers()
    var welcomeRepo: OfflineWelcomeDataRepository =
        EaApp.appComponentGlobal().welcomeDataRepository()
    var schoolApi: SchoolApi = EaApp.appComponentGlobal().schoolApi()

    fun markMainActivityAsOpen() {
        Timber.w("MainActivity is open")
        isMainActivityOpened = true
        sessionRepo.saveNewSessionWithCheck()
        sendCompletedSessions()
    }

    fun markMainActivityAsClosed() {
        Timber.w("MainActivity is closed")
        // The session is closed before the flag drops, and later background events are then
        // ignored until the activity opens again.
        sessionRepo.updateLastSession()
        isMainActivityOpened = false
    }

    fun setAppInBackground() {
        if (!isMainActivityOpened) return
        Timber.w("app is in background")
        sessionRepo.updateLastSession()
        appIsInBackground = true
    }

    fun appIsReopen() {
        if (!isMainActivityOpened) return
        if (appIsInBackground) {
            Timber.w("app is reopenned")
            appIsInBackground = false
            // A fresh row starts the next session, and the row closed in setAppInBackground can
            // now be uploaded by the following call.
            sessionRepo.saveNewSession()
            sendCompletedSessions()
        }
    }

    fun sendCompletedSessions() {
        val sessions = sessionRepo.getCompletedSessions()
        for (session in sessions) {
            // Only sessions of at least 30 seconds with a timestamp in seconds are sent; the rest are dropped
            if (session.time_spent >= 30 && session.timestamp.toString().length <= 11) {
                sendSpentTimeSession(session)
            } else {
                Timber.w("Session too short -> ${session.objectToString()}")
                sessionRepo.removeSession(session)
            }
        }
    }

    fun sendSpentTimeSession(session: ActiveLogTimeSession) {
        // The row is deleted only after the API emits, so a failed upload leaves it stored and the
        // next sendCompletedSessions call tries it again; the error consumer in subscribe stops
        // the failure from reaching RxJava's global error handler.
        schoolApi.postConnectedTime(session).observeOn(rxSchedulers.background())
            .doOnNext { sessionRepo.removeSession(session) }
            .doOnError{ it.printStackTrace() }
            .subscribe(
                {Timber.w("Sending session SUCCESS")},
                {Timber.w("Sending session ERROR")}
            )
    }

    fun checkResume() {
    }

}
