/*
 * Fetches welcome, favourites, user session, user manual and tooltip data from remote APIs on a
 * background scheduler and stores the results through local repositories or SessionManager. A
 * singleton object holds the APIs and repositories taken from the app component, plus one
 * CompositeDisposable that most subscriptions register in, so clearDisposables can cancel them
 * together. getAllWelcomeData chains the welcome fetch, starts a separate favourites fetch, then
 * loads the user session, and calls back on the UI thread. Every call logs errors and swallows
 * them.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponse
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData
import com.galvitro.eaandroid.data.database.entities.TooltipInfo
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

object WelcomeBackgroundCalls {
    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later calls
     * can keep adding to it.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    var userApi: UserApi = EaApp.appComponentGlobal().userApi()
    var studyApi: StudyApi = EaApp.appComponentGlobal().studyApi()
    var schoolApi: SchoolApi = EaApp.appComponentGlobal().schoolApi()
    var rxSchedulers: RxSchedulers = EaApp.appComponentGlobal().rxSchedulers()
    var welcomeRepo: OfflineWelcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()
    var favoriteRepo: FavouriteRepository = EaApp.appComponentGlobal().favouriteRepository()
    private var userManualRepo: UserManualRepository = EaApp.appComponentGlobal().userManualRepository()

    /**
     * A null list leaves stored favourites untouched. Any non-null list, even an empty one,
     * replaces them all, so an empty list empties the store.
     */
    private fun storeFavoriteData(favorites: List<GeneralExerciseInfo>?) {
        if (favorites == null) return
        // Each Favourite is keyed by the exercise nid as a Long and tagged with the current user's
        // uid and lingua.
        val currentUser = welcomeRepo.getCurrentUserPreferences()
        favoriteRepo.clearAllFavourites()
        favoriteRepo.saveFavoriteList(favorites.map {
            Favourite(
                    it.nid.toLong(),
                    currentUser.uid,
                    currentUser.lingua,
                    it
            )
        }.toMutableList())
    }

    private fun updateLocalWelcomeData(offlineWelcomeData: OfflineWelcomeData) {
        welcomeRepo.updateWelcomeData(offlineWelcomeData)
    }

    fun getAllWelcomeData(myFunction: () -> Unit) {
        // Preferences are read once on the calling thread, so the session request uses the domain
        // and languages in effect at call time.
        val currentUserPreferences = welcomeRepo.getCurrentUserPreferences()

        studyApi.getWelcomeData(SessionManager.welcomeVersion)
            .observeOn(rxSchedulers.background())
            .doOnNext { response ->
                updateLocalWelcomeData(OfflineWelcomeData(0L, response))
            }
            .doOnNext {
                // Starts its own subscription for each welcome emission. Its success or failure
                // does not affect this chain.
                getFavoritesData()
            }
            .flatMap {
                // Runs only after the welcome response has been stored. A welcome failure skips
                // the session request.
                userApi.getUserSessionData(
                    currentUserPreferences.domain,
                    currentUserPreferences.lingua,
                    currentUserPreferences.interfaceLanguage
                ).doOnNext {
                    // The user is marked as logged in before it is saved.
                    it.isLogged = true
                    welcomeRepo.saveUser(it)
                }
            }
            .observeOn(rxSchedulers.androidUI())
            .doAfterNext {
                // This runs on the UI thread and only after the user has been saved. On any error
                // it runs from the error handler instead, after the error is logged.
                myFunction()
            }
            .doOnError {
                Timber.e(it)
            }
            .subscribe({}, { myFunction() })
            .disposeBy(compositeDisposable)
    }

    fun getAllWelcomeDataForResponse(myFunction: (WelcomeResponse) -> Unit) {
        // Hands the raw response to the callback on the background scheduler without storing it.
        // On failure the callback is never called.
        studyApi.getWelcomeData(SessionManager.welcomeVersion)
            .observeOn(rxSchedulers.background())
            .doOnNext { response ->
                myFunction(response)
            }
            .doOnError {
                Timber.e(it)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposable)
    }

    /**
     * Also triggered by getAllWelcomeData after each welcome response.
     */
    fun getFavoritesData() {
        studyApi.getFavouriteVideos()
            .observeOn(rxSchedulers.background())
            .doOnNext { favoriteList ->
                storeFavoriteData(favoriteList)
            }.doOnError {
                Timber.e(it, "Cannot retrieve favorites video")
            }.subscribe({}, {})
            .disposeBy(compositeDisposable)
    }

    fun getUserManualData() {
        // The manual response is saved through userManualRepo. Errors are only logged.
        schoolApi.getUserManual()
            .observeOn(rxSchedulers.background())
            .doOnNext { response ->
                userManualRepo.saveUserManual(response)
            }
            .doOnError {
                Timber.e(it)
            }
            .subscribe({}, {})
    }

    fun getUserManualTooltipsInfo() {
        schoolApi.getUserManualInfo()
            .observeOn(rxSchedulers.background())
            .doOnNext { response ->
                welcomeRepo.saveTooltips(TooltipInfo(response))
                // Keeps an in-memory copy alongside the stored one.
                SessionManager.userManualTooltips = response
            }
            .doOnError {
                // Offline: fall back to the tooltips stored locally
                if (!Utils.isNetworkConnectedAppLevel())
                    // If the request fails while the network is connected, the session value stays
                    // as it was. A missing database row sets it to null.
                    SessionManager.userManualTooltips = welcomeRepo.getTooltipsFromDB()?.tooltipsInfo
            }
            .subscribe({}, {}).disposeBy(compositeDisposable)
    }

    fun clearDisposables() {
        compositeDisposable.clear()
    }
}
