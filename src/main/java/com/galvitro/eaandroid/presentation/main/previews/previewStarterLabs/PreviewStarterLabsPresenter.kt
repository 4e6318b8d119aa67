/*
 * Drives the preview screen for one starter lab exercise. It loads the selected exercise, checks
 * whether it is stored locally, and links the view's click streams (back, download, start,
 * favourite) and two internal subjects (download progress, dialog choice) to their actions. Every
 * subscription goes into the shared CompositeDisposable, so onCreate runs once after construction
 * and onDestroy releases them all. A download fetches the booster data, its video and one audio
 * file per vocabulary expression, and marks the exercise as downloaded only after the last audio
 * file. A favourite click sends the API request, flips the local flag, updates the favourites
 * table and posts an event on the bus.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.FavouriteExercise
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.mapToGeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.getCueNoPoint
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.LocalStarterBoosterInfo
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsAddToDwonloads
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsPlay
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsRemovingDownload
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.net.URL
import java.util.concurrent.TimeUnit

import timber.log.Timber

class PreviewStarterLabsPresenter(private val view: PreviewStarterLabsView,
                                  private val rxSchedulers: RxSchedulers,
                                  private val studyApi: StudyApi,
                                  private val rxBus: RxBus,
                                  private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                  private val localStarterLabRepository: LocalStarterLabRepository,
                                  private val favoriteRepository: FavouriteRepository,
                                  private val exerciseInfoRepository: ExerciseInfoRepository,
                                  private val compositeDisposables: CompositeDisposable) {

    /**
     * Set by the database and folder check, set by a finished download, and cleared by removal. It
     * lets the exercise open offline and is passed to the download dialog.
     */
    var isDownloaded:Boolean = false
    /**
     * Assigned once the selected exercise loads. The favourite stream and translateInterface check
     * isInitialized first, but the download and dialog handlers read it directly, so they rely on
     * the load having finished.
     */
    lateinit var starterLabsExercise:StarterLabsInfo
    /**
     * Utils.downloadVideo pushes progress values here, and updateProgress forwards them to the
     * view.
     */
    private val progressSubject = PublishSubject.create<Int>()
    /**
     * Handed to the view's download dialog. The user's choice comes back through it to
     * decideActionForSelectedOption.
     */
    private val downloadDialogSubject = PublishSubject.create<DownloadDialogEvent>()
    /**
     * The exercise nid as a Long, used as the id of the favourite request.
     */
    private var videoId:Long = 0

    /**
     * The !! makes construction throw if the repository has no stored user.
     */
    val user = welcomeDataRepository.getUser()!!
    /**
     * This user's preferences supply lingua, which keys local rows together with the user id, and
     * translationLanguage for the booster API call.
     */
    private val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    /**
     * Sets the session exercise type, starts the load and subscribes every listener. A second call
     * would add a duplicate set of subscriptions.
     */
    fun onCreate(){
        SessionManager.currentExerciseType = ExerciseType.STARTER_LAB

        getSelectedStarterLabBooster()
        onBackClicked()
        onDownloadClicked()
        onStartClicked()
        onFavouriteClicked()
        updateProgress()
        onDownloadDialogOptionSelected()
    }

    /**
     * clear() disposes every subscription and leaves the composite usable.
     */
    fun onDestroy(){
        compositeDisposables.clear()
    }

    /**
     * Fills the state the other handlers read. A failed load is only logged, which leaves
     * starterLabsExercise uninitialised.
     */
    private fun getSelectedStarterLabBooster(){
        welcomeDataRepository.getSelectedStarterLab().observeOn(rxSchedulers.androidUI())
                .subscribe({
                    starterLabsExercise = it.starterLabsExercise
                    videoId = it.starterLabsExercise.nid.toLong()
                    checkIfExerciseIsDownloadedInDb(it)
                    checkIfExerciseIsDownloadedInDb(it)
                    favoriteRepository.getfavoriteByIdSimple(starterLabsExercise.nid.toLong())
                    SessionManager.currentStarterLabBoosterId = it.starterLabsExercise.nid.toLong()
                    view.populateViewWithData(starterLabsExercise)
                    translateInterface()
                },{
                    Timber.e(it.localizedMessage)
                })
                .disposeBy(compositeDisposables)
    }

    /**
     * Asks the view to refresh its favourite state first, then builds the request. If the view
     * reports isFavourite true the operation is "insert", otherwise "delete". The type "sl" is the
     * same tag this class uses for the download folders.
     */
    private fun videoFavourite(videoId: Long): FavouriteExercise {
        view.checkFavouriteVideoStatus()
        return FavouriteExercise().apply {
            id = videoId
            gameType = "sl"
            if (!view.isFavourite)
                operationType = "delete"
            else
                operationType = "insert"
        }
    }

    /**
     * Clicks are throttled and ignored until the exercise has loaded. The API call runs as its own
     * subscription, so the local update does not wait for its result. The view's
     * addContentToFavourite runs on the UI thread only after the local tables are updated.
     */
    private fun onFavouriteClicked() {
        view.actionFavouriteImage()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .filter { this::starterLabsExercise.isInitialized }
                .observeOn(rxSchedulers.background())
                .map { videoFavourite(videoId = videoId) }
                .observeOn(rxSchedulers.network())
                .doOnNext {
                    studyApi.insertDeleteFavourite(it)
                            .subscribe {
                                it.status
                            }
                            .disposeBy(compositeDisposables)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    // Example: favourite false becomes true, so a Favourite row keyed by nid, user
                    // id and lingua is saved. The next click flips the flag back and deletes that
                    // row.
                    starterLabsExercise.favourite = !starterLabsExercise.favourite
                    exerciseInfoRepository.updateStarterLabFavorite(starterLabsExercise)

                    if (starterLabsExercise.favourite) {
                        favoriteRepository.saveToFavourite(Favourite(starterLabsExercise.nid.toLong(), user.id, userPreferences.lingua,
                                starterLabsExercise.mapToGeneralExerciseInfo()))
                    }else {
                        favoriteRepository.deleteFromFavorites(starterLabsExercise.nid.toLong(), user.id,
                                userPreferences.lingua)
                    }

                    // Posts the change on the bus after the local tables are written.
                    rxBus.send(UpdateHomePageEvent())
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    view.addContentToFavourite()
                }, {
                    Timber.e(it.cause)
                })
                .disposeBy(compositeDisposables)
    }

    /**
     * The exercise counts as downloaded only when a stored info row exists and a folder for its id
     * exists under "sl". If either is missing the flag is false. With a null row the folder check
     * still runs on the text "null", but the null test decides.
     */
    private fun checkIfExerciseIsDownloadedInDb(selectedStarterLabBooster: SelectedStarterLabBooster) {
        localStarterLabRepository.getCurrentStarterBoosterInfo(selectedStarterLabBooster.starterLabsExercise.nid.toLong(),
                user.id, userPreferences.lingua)
                .observeOn(rxSchedulers.androidUI())
                .subscribe( {
                    val isStarterLabFolderCreated = FileUtil.isStarterLabFolderCreated(view.context, it?.id.toString(), "sl")
                    if (it != null && isStarterLabFolderCreated) {
                        isDownloaded = true
                        view.blockDownload()
                    } else isDownloaded = false
                })
                .disposeBy(compositeDisposables)
    }

    /**
     * retry() resubscribes to the click stream after an error, so the button keeps responding. The
     * dialog gets the current isDownloaded value so it can reflect the stored state.
     */
    private fun onDownloadClicked() {
        view.actionDownload()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.showDownloadDialog(starterLabsExercise, downloadDialogSubject, isDownloaded)
                }
                .subscribe({
                    Timber.w("SL download click -> onSubscribe")
                }, {
                    Timber.d(it.localizedMessage)
                })
                .disposeBy(compositeDisposables)
    }

    /**
     * count, listSize and folder are locals captured by the chain's lambdas and shared between its
     * stages. The single just("") emission shows progress on the calling thread. The network stage
     * then fetches the booster, creates its folder, downloads the video, saves the booster data
     * and records the number of expressions. flatMapIterable emits each expression so its audio
     * file can be saved. Completions are counted on the UI thread.
     */
    private fun downloadModule(){
        var count = 0
        var listSize = 0
        var folder = ""

        Observable.just("")
                .retry()
                .doOnNext {
                    Timber.w("Start download...")
                    view.startShowingProgressDownload()
                }
                .observeOn(rxSchedulers.network())
                .flatMap {
                    studyApi.getStarterLabBooster(starterLabsExercise.nid.toInt(), userPreferences.translationLanguage)
                }
                .doOnNext {
                    it.userId = user.id
                    it.lingua = userPreferences.lingua

                    // Tags the booster with this user and lingua before it is saved, so it matches
                    // the keys the local lookups use.
                    val videoUrl = URL(it.video.url)
                    Timber.w("got local starter lab booster... starting video download")
                    FileUtil.createStarterLabBoosterFolder(view.context, it, "sl")

                    folder = FileUtil.getStarterLabBoosterFolderPath(view.context, it, "sl")
                    Utils.downloadVideo(url = videoUrl, itemId = it.id, context = view.context,
                            progressSubject = progressSubject, directoryName = "sl")

                    localStarterLabRepository.saveOfflineStarterBoosterData(it)

                    listSize = it.vocabulary.expressions.size
                }
                .flatMapIterable { it.vocabulary.expressions }
                .doOnNext {
                    Timber.w("download audio: "+it.cue)
                    // Each audio file is named after the cue without its point plus ".mp3", inside
                    // the booster folder found above.
                    FileUtil.downloadFileFromUrl(folder, it.getCueNoPoint()+".mp3", it.audio_url)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnError {
                    Timber.e("PreviewStarterDownloadError")
                    FileUtil.deleteExerciseDirectory(view.context, starterLabsExercise.nid.toLong(), "sl")
                }
                .subscribe {
                    // Example: with 12 expressions, the info row is saved and completion shown on
                    // the 12th item. With 0 expressions no item reaches this point, so the info
                    // row is never saved and isDownloaded is not set here.
                    count++
                    if (count == listSize){
                        localStarterLabRepository.saveOfflineStarterBoosterInfo(LocalStarterBoosterInfo(starterLabsExercise.nid.toLong(),
                                starterLabsExercise, user.id, userPreferences.lingua))

                        Timber.w("download completed!")
                        view.showDownloadCompleted()
                        isDownloaded = true
                    }
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Forwards every progress value from the video download to the view's progress bar.
     */
    private fun updateProgress(){
        progressSubject.doOnNext {
            view.updateProgressBar(it)
        }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    /**
     * Sets the exercise type again before opening, because the session value is shared and may
     * have changed since onCreate.
     */
    private fun onStartClicked() {
        view.actionStartButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    SessionManager.currentExerciseType = ExerciseType.STARTER_LAB
                    openExerciseViewWithCheck()
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Sends a plain string event on the bus before closing the fragment.
     */
    private fun onBackClicked() {
        view.actionBack()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    rxBus.send("Refresh home screen")
                    view.closeFragment()
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Opens the quiz when the device is online or the exercise is stored. When offline and not
     * stored, it shows the no-internet message.
     */
    fun openExerciseViewWithCheck(){
        when {
            Utils.isNetworkConnected(view.context) || isDownloaded -> view.openVocabQuizView()
            else -> view.showNoInternet()
        }
    }

    /**
     * Passes whether the exercise has a nonzero score. Example: score 0 gives false.
     */
    fun translateInterface() {
        if (this::starterLabsExercise.isInitialized) {
            view.translateInterface(starterLabsExercise.score != 0)
        }
    }

    /**
     * Dialog choices are throttled to the first one per second, apart from the
     * BUTTON_DELAY_DURATION used for the buttons.
     */
    private fun onDownloadDialogOptionSelected() {
        downloadDialogSubject.throttleFirst(1L, TimeUnit.SECONDS)
                .doOnNext {
                    decideActionForSelectedOption(it)
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    /**
     * Handles three choices: play goes through the same network/download check as the start
     * button; remove deletes the stored row, re-enables downloading in the view, deletes the
     * folder and resets the flag; add starts downloadModule. Any other action type is ignored.
     */
    private fun decideActionForSelectedOption(event:DownloadDialogEvent){
        when {
            event.actionTypeIsPlay() -> {
                SessionManager.currentExerciseType = ExerciseType.STARTER_LAB
                openExerciseViewWithCheck()
            }
            event.actionTypeIsRemovingDownload() -> {
                val exerciseId = starterLabsExercise.nid.toLong()
                localStarterLabRepository.deleteLocalStarterLab(exerciseId, user.id, userPreferences.lingua)
                view.unclockDownloads()
                FileUtil.deleteExerciseDirectory(view.context, starterLabsExercise.nid.toLong(), "sl")
                isDownloaded = false
            }
            event.actionTypeIsAddToDwonloads() -> downloadModule()
        }
    }

}
