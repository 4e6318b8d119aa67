/*
 * Drives the video booster preview. init loads the user and preferences synchronously, and
 * getUser()!! throws if no user is stored. onCreate loads the selected booster and wires the back,
 * favourite and start click streams. Every subscription is added to compositeDisposables, which
 * onDestroy clears. A favourite click sends an insert or delete request, flips the local flag,
 * updates the database and favourites, posts a home page event and refreshes the icon.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.exercise.mapToGeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.FavouriteExercise
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.SkillBoosterScoreSync
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class PreviewVideoBoosterPresenter(private val view: PreviewVideoBoosterView,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val favoriteRepository: FavouriteRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val compositeDisposables: CompositeDisposable,
    private val rxBus: RxBus) {

    val user: User
    /**
     * Assigned only when getSelectedVideoBooster emits. Until then, the favourite stream filters
     * out clicks and translateInterface must not run.
     */
    lateinit var videoBoosterInfo: VideoBoosterInfo
    private var videoDbId: Long = 0
    /**
     * Holds the booster's nid as a Long and is sent as the favourite id.
     */
    private var videoId: Long = 0
    private val userPreferences: UserPreferences

    init {
        user = welcomeDataRepository.getUser()!!
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    }

    fun onCreate() {
        SessionManager.currentExerciseType = ExerciseType.VIDEO_BOOSTER
        getSelectedVideoBooster()
        onBackClicked()
        onFavouriteClicked()
        onStartClicked()
    }

    private fun getSelectedVideoBooster() {
        // Each emission stores the ids and looks up a favourite record by nid. The favourite flag
        // is true exactly when that record exists, and the view is populated before the interface
        // text is translated.
        welcomeDataRepository.getSelectedVideoBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                videoDbId = it.id
                videoId = it.videoBooster.nid.toLong()

                SessionManager.currentExerciseType = ExerciseType.VIDEO_BOOSTER

                videoBoosterInfo = it.videoBooster
                val videoFavourite = favoriteRepository.getfavoriteByIdSimple(videoBoosterInfo.nid.toLong())
                videoBoosterInfo.favourite = videoFavourite != null
                view.populateViewWithData(it.videoBooster)

                translateInterface()
            }.disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        // throttleFirst lets the first click through and drops further clicks for
        // BUTTON_DELAY_DURATION seconds.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({
                // A plain string event is posted on the bus before the screen closes.
                rxBus.send("Refresh home screen")
                view.closeFragment()
            }, {
                Timber.w("Preview did not close: ${it.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    private fun onStartClicked() {
        // Opens the vocab quiz, using the same click throttling as back.
        view.actionStartButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openVocabQuizView()
            }.disposeBy(compositeDisposables)
    }

    /**
     * Clicks that arrive before videoBoosterInfo is loaded are dropped. The rest pass through
     * network, background and UI schedulers in that order.
     */
    private fun onFavouriteClicked() {
        view.actionFavouriteImage()
            .filter { this::videoBoosterInfo.isInitialized }
            .observeOn(rxSchedulers.network())
            .map {
                // Builds the request from videoId, which holds the same nid as videoBoosterInfo.
                videoFavourite(videoId)
            }.observeOn(rxSchedulers.network()).doOnNext {
                // The request runs as its own subscription, and the chain continues without
                // waiting for or checking its result. It is added to the composite so onDestroy
                // can cancel it.
                val disposable = SkillBoosterScoreSync.studyApi.insertDeleteFavourite(it)
                    .subscribe {
                        it.status
                    }

                disposable.disposeBy(compositeDisposables)
            }.observeOn(rxSchedulers.background())
            .doOnNext {

                // The local flag is toggled, not read from the server. For example, true becomes
                // false, and the favourite record is then deleted.
                videoBoosterInfo.favourite = !videoBoosterInfo.favourite

                // update the object in the database
                exerciseInfoRepository.updateVideoBoosterFavorite(videoBoosterInfo)

                if (videoBoosterInfo.favourite) {
                    favoriteRepository.saveToFavourite(
                        Favourite(videoBoosterInfo.nid.toLong(), user.id, userPreferences.lingua,
                            videoBoosterInfo.mapToGeneralExerciseInfo()))
                } else
                    favoriteRepository.deleteFromFavorites(
                        videoBoosterInfo.nid.toLong(), user.id, userPreferences.lingua)

                // Tells home page listeners that favourites changed.
                rxBus.send(UpdateHomePageEvent())

            } .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.addContentToFavourite()
            }, {
                // Any error ends the chain, so later favourite clicks are not handled.
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    /**
     * checkFavouriteVideoStatus is called before view.isFavourite is read: false maps to "delete"
     * and true to "insert". "vb" is the fixed game type for this screen.
     */
    private fun videoFavourite(id: Long): FavouriteExercise {
        view.checkFavouriteVideoStatus()
        val favoriteExercise = FavouriteExercise()
        favoriteExercise.id = id
        favoriteExercise.gameType = "vb"
        if (!view.isFavourite)
            favoriteExercise.operationType = "delete"
        else
            favoriteExercise.operationType = "insert"
        return favoriteExercise
    }

    fun translateInterface() {
        // For example, a score of 0 gives false and any other score gives true.
        val xpScored = videoBoosterInfo.score != 0
        view.translateInterface(xpScored)
    }

    fun onDestroy() {
        // clear disposes every tracked subscription but leaves the composite usable.
        compositeDisposables.clear()
    }
}
