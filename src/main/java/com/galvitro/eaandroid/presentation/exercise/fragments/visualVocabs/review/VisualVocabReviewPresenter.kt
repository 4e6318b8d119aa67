/*
 * Drives the review screen of a visual vocab exercise, reading the current exercise from
 * SessionManager.videoVocabSession and wiring view click streams to API calls, local repositories
 * and view updates. onCreate subscribes every stream once per open, and onDestroy clears those
 * subscriptions and resets the flags so a later onCreate can subscribe again. Two paths fill the
 * local store: a background fetch saved as not downloaded when the database has no downloaded
 * copy, and the download button, which saves the exercise as downloaded and then fetches its media
 * files one by one. Start and favourite clicks run their API and database work off the UI thread
 * before updating the view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.FavouriteExercise
import com.galvitro.eaandroid.data.api.models.exercise.mapToGeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VisualVocabReviewPresenter(
    private val view: VisualVocabReviewView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val mediaLocalRepo: MediaLocalRepository,
    private val studyApi: StudyApi,
    private val favoriteRepository: FavouriteRepository,
    private val rxBus: RxBus,
    private val downloadHandler: ExerciseDownloadHandler,
    private val videoVocabRepository: VideoVocabRepository,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository
) {

    /**
     * Guards onCreate so repeated calls do not stack duplicate subscriptions; onDestroy sets it
     * back to false.
     */
    var alreadyOpened = false
    /**
     * Read when the presenter is constructed; the !! makes construction throw if the repository
     * has no user.
     */
    val user: User = welcomeDataRepository.getUser()!!
    val userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    /**
     * Assigned only when selectedPhotoVocab emits. Favourite clicks read it, so clicks that
     * arrive before the first emission are ignored.
     */
    lateinit var photoVocabInfo: PhotoVocabsInfo
    lateinit var localPhotoVocab: LocalPhotoVocab
    lateinit var currentLevel: String
    /**
     * Running percentage shown by the progress bar, raised by 8 for each expression downloaded in
     * downloadFiles.
     */
    var downloadProgress = 0
    /**
     * Keeps checkVVinDB from starting more than one background fetch, however often the database
     * stream emits while the screen is open.
     */
    private var backgroundFetchStarted = false

    fun onViewCreated() {}

    /**
     * Subscription order here is the order the streams are wired; each private setup method
     * subscribes at most once per open because of the alreadyOpened guard.
     */
    fun onCreate() {
        if (alreadyOpened)
            return
        else
            alreadyOpened = true
        Timber.w("REVIEW -> OnCreate")
        SessionManager.currentExerciseType = ExerciseType.VISUAL_VOCAB
        videoVocabInitialSettings()
        onDownloadPress()
        checkVVinDB()
        onFavouriteVideoClicked()
        getSelectedPhotoVocab()
        onStartPressed()
    }


    private fun getVideoVocab(videoVocabID: Int) {
        studyApi.getVideoVocab(videoVocabID, "fr")
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { },
                {}
            ).disposeBy(compositeDisposables)
    }


    private fun getSelectedPhotoVocab() {
        welcomeDataRepository.getSelectedPhotoVocab()
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    photoVocabInfo = it.photoVocabsInfo
                    // A favourite counts as set when a local Favourite row exists for the
                    // exercise's nid, so the flag follows the database and not the API payload.
                    val favourite = favoriteRepository.getfavoriteByIdSimple(photoVocabInfo.nid.toLong())
                    photoVocabInfo.favourite = (favourite != null)
                    view.initFavorites(photoVocabInfo)
                },
                { Timber.e(it) }
            ).disposeBy(compositeDisposables)
    }

    private fun videoVocabInitialSettings() {
        view.setHeaderForVisualVocab()
        view.initVisualVocabAdapter(
            SessionManager.videoVocabSession.videoVocab,
            mediaLocalRepo
        )
    }


    /**
     * throttleFirst lets through at most one database emission per second and drops the rest. A
     * downloaded copy disables the download button; otherwise the first emission starts the
     * background fetch.
     */
    private fun checkVVinDB() {
        videoVocabRepository.getVVByIDFlowable(SessionManager.videoVocabSession.videoVocab.id)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    if (it.isNotNull() && it.videoVocab.isDownloaded)
                        view.blockDownload()
                    //if not downloaded or not in DB (if it.isNull() is true) getVV from API and download
                    else if (!backgroundFetchStarted) {
                        backgroundFetchStarted = true
                        downloadVVinBackground()
                    }
                },
                { Timber.e(it) }
            ).disposeBy(compositeDisposables)
    }

    private fun onStartPressed() {
        view.onStartButtonAction()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.network())
            .doOnNext {
                sendScoreToApiAndUpdateSteps()
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { handleStartPressed() },
                { Timber.e(it) }
            ).disposeBy(compositeDisposables)
    }

    private fun sendScoreToApiAndUpdateSteps() {
        /**
         * set photo vocab score to 0 when start is pressed
         * */
        SessionManager.videoVocabSession.updateScoreForPhotoVocab("album", SessionManager.videoVocabSession.selectedLevel, 0)

        // Online, the session copy is updated and saved to the database only after the API call
        // succeeds; API errors are only logged.
        if (Utils.isNetworkConnectedAppLevel()) {
            studyApi.updatePhotoVocabScore(SessionManager.videoVocabSession.videoVocabScore)
                .subscribe(
                    {
                        SessionManager.videoVocabSession.updateWithScoreObject()
                        SessionManager.videoVocabSession.saveVVinDB(videoVocabRepository)
                    },
                    {
                        Timber.e(it)
                    }
                ).disposeBy(compositeDisposables)
        } else {
            // Offline, the score is kept in the local photo vocab repository as well.
            SessionManager.videoVocabSession.updateWithScoreObject()
            SessionManager.videoVocabSession.saveVVinDB(videoVocabRepository)
            localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.videoVocabSession.videoVocabScore)
        }
    }

    /**
     * Extra presses within BUTTON_DELAY_DURATION seconds are dropped. The exercise is fetched
     * again, marked isDownloaded = true and saved with the current time before its media is
     * fetched.
     */
    private fun onDownloadPress() {
        view.actionDownload()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.network())
            .flatMap {
                studyApi.getVideoVocab(SessionManager.videoVocabSession.videoVocab.id.toInt(), "fr")
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                it.isDownloaded = true
                videoVocabRepository.saveVV(
                    LocalVideoVocab(
                        it.id,
                        System.currentTimeMillis(),
                        it
                    )
                )
            }
            .subscribe(
                { downloadFiles(it) },
                { Timber.e(it) }
            ).disposeBy(compositeDisposables)
    }

    /**
     * Saves the fetched exercise with isDownloaded = false, so a later checkVVinDB emission does
     * not disable the download button, then passes it to handleDownloadVV.
     */
    private fun downloadVVinBackground() {
        studyApi.getVideoVocab(SessionManager.videoVocabSession.videoVocab.id.toInt(), "fr")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                it.isDownloaded = false
                videoVocabRepository.saveVVInBackground(
                    LocalVideoVocab(
                        it.id,
                        System.currentTimeMillis(),
                        it
                    )
                )
            }
            .subscribe(
                {
                    mediaLocalRepo.handleDownloadVV(view.context, it)
                },
                { Timber.e(it) }
            ).disposeBy(compositeDisposables)
    }

    private fun downloadFiles(videoVocab: VideoVocab) {
        // The media folders are created before any download so downloadAndSaveToDB has a place to
        // write.
        val mmFileUtil = MultimediaFileUtil(view.context)
        mmFileUtil.createMultimediaFolders()

        doOnUi {
            view.startProgress()
            view.updateProgressBar(0)
        }
        // Each basic and advanced expression fetches one image and one video, then adds 8 to the
        // progress; for example, 5 basic and 4 advanced expressions end at 72.
        videoVocab.expressions.basic.forEach {
            mediaLocalRepo.downloadAndSaveToDB(mmFileUtil, it.expr_img_path, "image")
            mediaLocalRepo.downloadAndSaveToDB(mmFileUtil, it.expr_video_path, "video")
            downloadProgress += 8
            doOnUi {
                view.updateProgressBar(downloadProgress)
            }
        }

        videoVocab.expressions.advanced.forEach {
            mediaLocalRepo.downloadAndSaveToDB(mmFileUtil, it.expr_img_path, "image")
            mediaLocalRepo.downloadAndSaveToDB(mmFileUtil, it.expr_video_path, "video")
            downloadProgress += 8
            doOnUi {
                view.updateProgressBar(downloadProgress)
            }
        }
        // Queued after all progress updates, so the completion state is posted to the UI thread
        // after the last progress value.
        doOnUi {
            view.showDownloadCompleted()
        }
    }

    /**
     * Wraps a view call in a one-item Observable so it runs on the UI scheduler from whatever
     * thread calls it; errors are discarded.
     */
    private fun doOnUi(myFunction: () -> Unit) {
        Observable.just("")
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { myFunction() },
                {}
            ).disposeBy(compositeDisposables)
    }


    private fun handleStartPressed() {
        // Posted to the UI thread so that it is safe to call from any thread.
        Observable.just("")
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { view.openAssociationFragment() },
                {}
            ).disposeBy(compositeDisposables)
    }


    /**
     * Clicks before photoVocabInfo is set are filtered out. The request is built from the current
     * state before the toggle, and the API call is fired without waiting for its result. The local
     * flag, exercise info and favourites table are then updated on the background scheduler, and
     * UpdateHomePageEvent tells other screens to refresh.
     */
    private fun onFavouriteVideoClicked() {
        view.actionFavouriteImageClicked()
            .filter { this::photoVocabInfo.isInitialized }
            .map { videoFavourite(photoVocabInfo.nid.toLong()) }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                studyApi.insertDeleteFavourite(it)
                    .subscribe { response -> response.status }.disposeBy(compositeDisposables)
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                // The toggle comes after videoFavourite read the old value: a favourite gets a
                // "delete" request and is then set to false, which takes the deleteFromFavorites
                // branch.
                photoVocabInfo.favourite = !photoVocabInfo.favourite
                exerciseInfoRepository.updatePhotoVocabFavorite(photoVocabInfo)
                if (photoVocabInfo.favourite) {
                    // The Favourite row is keyed by nid, user id and the user's lingua preference,
                    // the same three values used to delete it.
                    favoriteRepository.saveToFavourite(
                        Favourite(
                            photoVocabInfo.nid.toLong(),
                            user.id,
                            userPreferences.lingua,
                            photoVocabInfo.mapToGeneralExerciseInfo()
                        )
                    )
                } else {
                    favoriteRepository.deleteFromFavorites(
                        photoVocabInfo.nid.toLong(),
                        user.id,
                        userPreferences.lingua
                    )
                }
                rxBus.send(UpdateHomePageEvent())
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    view.addContentToFavourite(photoVocabInfo.favourite)
                },
                { Timber.e(it) }
            ).disposeBy(compositeDisposables)
    }

    /**
     * Builds the API request for one click; operationType is "delete" when the item is already a
     * favourite and "insert" otherwise, and gameType is always "vv".
     */
    private fun videoFavourite(videoId: Long): FavouriteExercise {
        view.checkFavouriteVideoStatus()
        val favouriteExercise = FavouriteExercise()
        favouriteExercise.id = videoId
        favouriteExercise.gameType = "vv"
        if (photoVocabInfo.favourite)
            favouriteExercise.operationType = "delete"
        else
            favouriteExercise.operationType = "insert"
        return favouriteExercise
    }

    fun onDestroy() {
        // clear() disposes current subscriptions but leaves the CompositeDisposable usable, so a
        // later onCreate can add new ones.
        compositeDisposables.clear()
        downloadHandler.onDestroy()
        alreadyOpened = false
        // Reset so the next open can start a background fetch again.
        backgroundFetchStarted = false
    }

}
