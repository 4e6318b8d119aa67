/*
 * Drives the photo-vocabulary review screen: it wires view click streams, repository queries and
 * network calls, then pushes results back to the view. onCreate subscribes every handler before
 * any data arrives, because the PublishSubjects used for download progress, dialog choices and
 * credit links do not replay missed events. The selected exercise info (photoVocabInfo) and the
 * current level's vocab (localPhotoVocab) arrive on separate streams and fill lateinit fields that
 * later clicks read. Downloading fetches the full exercise, saves it, and writes images and audio
 * to a folder. Each step updates the shared isDownloaded flag and the progress bar.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.galvitro.eaandroid.data.api.models.FavouriteExercise
import com.galvitro.eaandroid.data.api.models.PhotoVocabUpdateStepsEvent
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.mapToGeneralExerciseInfo
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabInfo
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsAddToDwonloads
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsPlay
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsRemovingDownload
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation._common.extension.objectToString

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.net.HttpURLConnection
import java.net.URL

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Holds per-screen state shared by all subscriptions. Every subscription is added to
 * compositeDisposables, so onDestroy ends them together.
 */
class PhotoVocabReviewPresenter (
    private val view: PhotoVocabReviewView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository,
    private val studyApi: StudyApi,
    private val favoriteRepository: FavouriteRepository,
    private val rxBus: RxBus,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val studentMissionRepo: StudentMissionRepository,
    private val downloadHandler: ExerciseDownloadHandler,
    private val mediaLocalRepository: MediaLocalRepository


){
    /**
     * Latest exercise-progress record from the repository stream; stays null until the first
     * emission.
     */
    var localPhotoVocabExercise: LocalPhotoVocabExercise? = null
    lateinit var photoVocabInfo: PhotoVocabsInfo
    lateinit var localPhotoVocab: LocalPhotoVocab
    lateinit var currentLevel: String
    /**
     * Read once at construction with a non-null assertion, so building the presenter requires a
     * stored user.
     */
    val user: User = welcomeDataRepository.getUser()!!
    /**
     * Shared by the downloaded check, both download pipelines, the progress handler and the dialog
     * handler; it decides whether a download click opens the dialog or starts a download.
     */
    private var isDownloaded = false
    private var nid : Long? = null
    val userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    /**
     * Carries percentages from downloadPhotoVocab to updateProgress, which moves the progress bar.
     */
    private val progressSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Handed to the download dialog; the option the user picks comes back through
     * onDownloadDialogOptionSelected.
     */
    private val downloadDialogSubject: PublishSubject<DownloadDialogEvent> = PublishSubject.create()
    /**
     * Passed into the carousel; a tapped expression comes back through onCreditsUrlClick.
     */
    private val creditsSubject: PublishSubject<Expressions> = PublishSubject.create()

    fun onCreate() {
        photoVocabInitialSettings()

    }
    /**
     * Subscriptions to the view and the subjects are set up before getLocalPhotoVocabData runs
     * last. The carousel receives creditsSubject only after onCreditsUrlClick is already
     * listening.
     */
    private fun photoVocabInitialSettings() {
        observeLocalPhotoVocabExercise()
        onStartPressed()
        onDownloadClicked()
        getSelectedPhotoVocab()
        onFavouriteVideoClicked()
        updateProgress()
        onDownloadDialogOptionSelected()
        onCreditsUrlClick()
        translateInterface()
        getLocalPhotoVocabData()

    }
  /**
   * Alternate setup: it sets the visual-vocab header and wires only the start button.
   */
  private fun videoVocabInitialSettings() {

        view.setHeaderForVisualVocab()
        onStartPressed()
    }

    /**
     * Fills photoVocabInfo, which the favourite and download clicks read. Its favourite flag comes
     * from whether a local favourite row exists for the nid, not from the selected value.
     */
    private fun getSelectedPhotoVocab() {
        welcomeDataRepository.getSelectedPhotoVocab()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({selectedPhotoVocab ->
                photoVocabInfo = selectedPhotoVocab.photoVocabsInfo
                val pv = favoriteRepository.getfavoriteByIdSimple(photoVocabInfo.nid.toLong())
                photoVocabInfo.favourite = pv != null
                view.initFavorites(photoVocabInfo)
            },{e->
                Timber.e(e)
            }).disposeBy(compositeDisposables)
    }

    /**
     * The downloaded check runs only when a stored vocab matches this exercise id, user and
     * language. The mission type is then recomputed.
     */
    private fun observeLocalPhotoVocabExercise() {

        localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExercise()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({photoVocabExercise->
                localPhotoVocabExercise = photoVocabExercise
                if(localPhotoVocabRepository.checkIfPVExists(photoVocabExercise.id, user.id, userPreferences.lingua)) {
                    checkIfExerciseIsDownloadedInDb(photoVocabExercise.id)
                }
                // Called from both this stream and getLocalPhotoVocabData. Whichever one emits
                // after localPhotoVocab is set is the one that actually sets the mission type.
                determineStudentExerciseType()
            },{e->
                Timber.e(e)
            })
            .disposeBy(compositeDisposables)
    }

    /**
     * Stores the current-level vocab and level, then builds the carousel from its album.
     * currentLevel and localPhotoVocab must be set before start or dialog actions, since both are
     * lateinit.
     */
    private fun getLocalPhotoVocabData() {
      localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .doOnError { view.showErrorMessage(it.localizedMessage) }
            .subscribe ({ localPhotoVocab ->
                this.localPhotoVocab = localPhotoVocab
                nid = localPhotoVocab.id
               currentLevel = localPhotoVocab.level
               showBasicExercise(localPhotoVocab,creditsSubject)
               determineStudentExerciseType()
            },{e->
                Timber.e(e)
            }).disposeBy(compositeDisposables)
    }

    /**
     * The map step builds the request from the flag before it is toggled. The API call goes out on
     * the network scheduler, with its response ignored. The local flag, the favourites table and a
     * home-page refresh event are updated on the background scheduler, and the icon is updated on
     * the UI thread.
     */
    private fun onFavouriteVideoClicked() {
        view.actionFavouriteImageClicked()
            .map { videoFavourite(photoVocabInfo.nid.toLong()) }
            .observeOn(rxSchedulers.network())
            .doOnNext { video ->
                studyApi.insertDeleteFavourite(video)
                    .subscribe { favourite ->
                        favourite.status
                    }.disposeBy(compositeDisposables)
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                // Example: a favourite vocab sends "delete" from videoFavourite, then flips to
                // false here and its favourite row is deleted below.
                photoVocabInfo.favourite = !photoVocabInfo.favourite
                exerciseInfoRepository.updatePhotoVocabFavorite(photoVocabInfo)
                if (photoVocabInfo.favourite) {
                    favoriteRepository.saveToFavourite(Favourite(photoVocabInfo.nid.toLong(),user.id,userPreferences.lingua,photoVocabInfo.mapToGeneralExerciseInfo()))
                } else {
                    favoriteRepository.deleteFromFavorites(photoVocabInfo.nid.toLong(), user.id, userPreferences.lingua)
                }
                // Tells the home page to reload, so its favourites list reflects the change.
                rxBus.send(UpdateHomePageEvent())
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.addContentToFavourite(photoVocabInfo.favourite)
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)

    }

    /**
     * Builds the favourite request for game type "pv". The operation is the opposite of the
     * current flag: already favourite means "delete", otherwise "insert".
     */
    private fun videoFavourite(videoId: Long): FavouriteExercise {
        view.checkFavouriteVideoStatus()
        val favouriteModel = FavouriteExercise()
        favouriteModel.id = videoId
        favouriteModel.gameType = "pv"

        if (photoVocabInfo.favourite) {
            favouriteModel.operationType = "delete"
        } else {
            favouriteModel.operationType = "insert"
        }
        return favouriteModel
    }



    // the exercise counts as downloaded when its info is stored locally
    private fun checkIfExerciseIsDownloadedInDb(id: Long) {
        // Observable.just runs the repository query immediately on the calling thread; only the
        // result handling moves to the UI thread. Non-null stored info marks the vocab as
        // downloaded and blocks the download button.
        Observable.just(localPhotoVocabRepository.getCurrentPhotoVocabInfoSimple(id,user.id,userPreferences.lingua))
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ result ->
                if (result != null) {
                    isDownloaded = true
                    view.blockDownload()
                }else{
                    isDownloaded = false
                }
            }, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    /**
     * throttleFirst accepts one tap, then ignores further taps for BUTTON_DELAY_DURATION seconds,
     * so a double tap starts the exercise only once.
     */
    private fun onStartPressed() {
        view.onStartButtonAction()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe ({
                handleStartPressed()
            },{exception ->
                Timber.e(exception)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Records a zero "album" score for the current level and marks the exercises step active
     * before sending the score. It then flags the session as started from this button, clears
     * saved progress, broadcasts the new steps and opens the learn screen.
     */
    private fun handleStartPressed() {
        SessionManager.photoVocabSession.updateScoreForPhotoVocab("album",0,currentLevel)
        SessionManager.photoVocabSession.localPhotoVocab.active_steps.exercises = true
        sendScoreToApi()
        SessionManager.isFromStartBtn = true
        resetLocalPhotoVocabExercise()
        updatePVExerciseStep()
        view.openLearnFragment()
    }

    /**
     * Broadcasts a steps update with the first two ActiveSteps flags set and the third cleared.
     */
    fun updatePVExerciseStep() {
        val event = PhotoVocabUpdateStepsEvent()
        event.active_steps= ActiveSteps(true,true,false)
        rxBus.send(event)
    }

    /**
     * On success, step 1 is unlocked on localPhotoVocab and the vocab is saved offline. On
     * failure, the score is kept in the local repository instead.
     */
    private fun sendScoreToApi() {
        studyApi.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
            .subscribe(
                {
                    localPhotoVocab.unlockStep(1)
                    localPhotoVocabRepository.saveOfflinePhotoVocabData(localPhotoVocab)
                },
                {
                    localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
                }
            )
    }

    //CAROUSEL
    private fun showBasicExercise(localPhotoVocab:LocalPhotoVocab,creditsSubject : PublishSubject<Expressions>) {

        view.initPointerAdapter(localPhotoVocab.exerciseType.album.expressions,currentLevel)
        view.initCarousel(localPhotoVocab.exerciseType.album.expressions,localPhotoVocab,creditsSubject)
    }

    /**
     * Logs words_list and example for every use_example part of every set, with separator lines
     * around each part.
     */
    private fun testRandomUseExampleBug(localPhotoVocab : LocalPhotoVocab){
        Timber.w("================================")
        localPhotoVocab.exerciseType.sets.forEach{ set  ->
            set.use_example.parts.forEach{part ->
                Timber.w("====---------------------")
                Timber.w("==== " + objectToString(part.words_list))
                Timber.w("==== " + objectToString(part.example))
                Timber.w("====---------------------")
            }
        }
    }

    //ON BACK PRESSED
    fun onBackPressed() {
        view.onBackPressed()
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    /**
     * retry() resubscribes to the click stream after an error, so the button keeps working. When
     * not downloaded, the info row is saved before the download starts, which blocks a second
     * download. Progress then flows through progressSubject into updateProgress.
     */
    private fun onDownloadClicked(){
        view.actionDownload()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION,TimeUnit.SECONDS)
            .retry()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                if(isDownloaded){
                    view.showDownloadDialog(localPhotoVocab,downloadDialogSubject,isDownloaded)
                }else{
                    localPhotoVocabRepository.saveOfflinePhotoVocabInfo(LocalPhotoVocabInfo(photoVocabInfo.nid.toLong(),user.id, userPreferences.lingua,photoVocabInfo))
                    view.startShowingProgressDownload()
                    downloadPhotoVocab(photoVocabInfo, progressSubject)
                }
            },{exception ->
                Timber.e(exception)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Runs when the dialog's add-to-downloads option is picked. Unlike downloadPhotoVocab, it
     * reports byte-based progress. The fetch uses SessionManager.currentPhotoVocabId, while the
     * info row saved first and deleted on error is keyed by photoVocabInfo.nid.
     */
    private fun downloadModule(){

        Timber.w("PV DOWNLOAD -> download module")
        SessionManager.userPreferences = userPreferences

        // These locals are captured by the pipeline lambdas. folder, listSize and auxVal are
        // written in the image step and read in the per-set step, so that order matters.
        var count = 0
        var listSize = 0
        var folder = ""
        var totalSize = 0
        var downloadedBytes = 0
        var auxVal = 0
        //download exercise
        val disposable = Observable.just("")
            .doOnNext{Timber.w("Start download...")}
            .doOnNext{view.startShowingProgressDownload()}
            .flatMap {
                localPhotoVocabRepository.saveOfflinePhotoVocabInfo(LocalPhotoVocabInfo(photoVocabInfo.nid.toLong(),user.id, userPreferences.lingua,photoVocabInfo))
                studyApi.getPhotoVocabs(
                    SessionManager.currentPhotoVocabId.toInt(),
                    userPreferences.translationLanguage,
                    "full",
                    true,
                    SessionManager.welcomeVersion)
            }
            .observeOn(rxSchedulers.network())
            .doOnError {
                it.printStackTrace()
            }
            .doOnNext { exercise ->
                exercise.userId = user.id
                exercise.language = userPreferences.lingua
                exercise.isDownloaded = true
                localPhotoVocabRepository.saveOfflinePhotoVocabData(exercise)

                //create folder
                FileUtil.createPhotoVocabsFolder(view.context , exercise,"pv")
                // The folder path is read after creating it, and every image and audio file of
                // this run is written there.
                folder = FileUtil.getPhotoVocabsFolderPath(view.context ,exercise,"pv")
                listSize = exercise.exerciseType.sets.size

                //download main images
                totalSize = getLengthOfContent(exercise)

                exercise.exerciseType.album.expressions.forEach{ mainImg ->
                    FileUtil.downloadFileFromUrl(folder, "${mainImg.expr_name}.jpg", mainImg.expr_img_path)
                    // Opens a second connection to the same URL only to read its reported content
                    // length for the progress count.
                    val connection = URL(mainImg.expr_img_path).openConnection()
                    connection.connect()
                    var lengthOfFile = connection.contentLength
                    (connection as? HttpURLConnection)?.disconnect()
                    downloadedBytes += lengthOfFile
                    var totalProgress = (downloadedBytes * 100) / totalSize
                    progressSubject.onNext(totalProgress)
                }
                // auxVal keeps the image byte total, and each set adds auxVal / listSize. After
                // listSize sets, downloadedBytes is close to twice the image bytes, matching the
                // estimate from getLengthOfContent.
                auxVal = downloadedBytes
            }
            .flatMapIterable { it.exerciseType.sets }
            .doOnNext {
                // Each set's listening parts are saved as <expr_name>.mp3 in the same folder as
                // the images.
                it.listening_pronunciation.parts.forEach { parts->
                    Timber.w("download audio: ${parts.expr_name}")
                    FileUtil.downloadFileFromUrl(folder, "${parts.expr_name}.mp3", parts.expr_audio_url)
                }
                downloadedBytes += auxVal / listSize


                var totalProgress = (downloadedBytes * 100) / totalSize
                progressSubject.onNext(totalProgress)

            }.observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.d(it.localizedMessage) }
            .subscribeOn(rxSchedulers.androidUI())
            .subscribe({fileCreated ->
                count++
                if (count == listSize) {
                    Timber.w("download completed!")
                    view.showDownloadCompleted()
                    isDownloaded = true
                }
            },{e ->
                Timber.e(e)
                // Removes the info row saved at the start, so the vocab no longer counts as
                // downloaded and the button is unblocked.
                localPhotoVocabRepository.deletePhotoVocabInfo(photoVocabInfo.nid.toLong(), user.id, userPreferences.lingua)
                view.unClockDownloads()
                isDownloaded = false
            })
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Sums the reported lengths of all album images. Audio size is estimated rather than measured:
     * it is the image total split per set, times the set count. Example: 601 image bytes and 3
     * sets give 200 per set and 1201 in total. At least one set is required, since the image total
     * is divided by the set count.
     */
    private fun getLengthOfContent(photoVocab: LocalPhotoVocab): Int{
        var lengthPhoto = 0
        photoVocab.exerciseType.album.expressions.forEach{
            val connection = URL(it.expr_img_path).openConnection()
            connection.connect()
            var lengthPhotoAux =  connection.contentLength
            (connection as? HttpURLConnection)?.disconnect()
            lengthPhoto += lengthPhotoAux
        }
        val lengthAudio = lengthPhoto / photoVocab.exerciseType.sets.size
        return lengthPhoto + lengthAudio * photoVocab.exerciseType.sets.size

    }

    /**
     * Handles both download pipelines, since both feed this subject. A value of exactly 100 marks
     * the vocab downloaded and shows completion.
     */
    private fun updateProgress(){
        progressSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe ({ progress ->
                view.updateProgressBar(progress)
                // downloadPhotoVocab emits 100 once, after the last set.
                if(progress == 100){
                    view.showDownloadCompleted()
                    isDownloaded = true
                }
            },{e->
                Timber.e(e)
            }).disposeBy(compositeDisposables)
    }

    /**
     * Drops repeated dialog choices arriving within one second of an accepted one.
     */
    private fun onDownloadDialogOptionSelected(){
        downloadDialogSubject.throttleFirst(1, TimeUnit.SECONDS)
            .subscribe{ option ->
                decideActionForSelectedOption(option)
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * Removal deletes the info row under localPhotoVocab.id but the directory under
     * photoVocabInfo.nid. Add-to-downloads starts the byte-counted download.
     */
    private fun decideActionForSelectedOption(option: DownloadDialogEvent){
        if(option.actionTypeIsPlay()){
            // no action for the play option
        }else if (option.actionTypeIsRemovingDownload()){
            localPhotoVocabRepository.deletePhotoVocabInfo(localPhotoVocab.id,user.id, userPreferences.lingua)
            view.unClockDownloads()

            FileUtil.deleteExerciseDirectory( view.context, photoVocabInfo.nid.toLong(), "pv")

            isDownloaded = false
        }else if(option.actionTypeIsAddToDwonloads()){
            downloadModule()
        }
    }

    /**
     * Returns without changes when there is no current exercise record. Otherwise it zeroes set
     * and carousel positions, clears the stage flags and saves the record, so a restart begins
     * from the first expression.
     */
    private fun resetLocalPhotoVocabExercise() {
        val localPhotoVocabExercise = localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExerciseSimple() ?: return
        localPhotoVocabExercise.currentBasicSet = 0
        localPhotoVocabExercise.currentAdvancedSet = 0
        localPhotoVocabExercise.albumExpressionCurrentItem = 0
        localPhotoVocabExercise.hasSeenAllBasicExpressions = false
        localPhotoVocabExercise.shouldShowAdvancedExpressions = false
        localPhotoVocabExercise.shouldShowBasicLetterExercise = false
        localPhotoVocabExerciseRepository.saveOfflinePhotoVocabExercise(localPhotoVocabExercise)
    }



    /**
     * Opens the photo credit link of the tapped carousel expression, ignoring taps within one
     * second of an accepted one.
     */
    private fun onCreditsUrlClick() {
        creditsSubject
            .throttleFirst(1,TimeUnit.SECONDS)
            .subscribe {expression ->
                view.openCreditsUrl(expression.photoCreditsUrl)
            }.disposeBy(compositeDisposables)
    }

    /**
     * Only student and premium-student roles are handled, so other roles keep any previous
     * missionType. The mission type is "lt" when the vocab id is in an ongoing LT mission,
     * otherwise empty. It returns early until localPhotoVocab is loaded.
     */
    private fun determineStudentExerciseType() {
        if (isSelectedRole(UserRoles.STUDENT, SessionManager.userMainRole) || isSelectedRole(UserRoles.PREMIUM_STUDENT, SessionManager.userMainRole)) {
            if (!::localPhotoVocab.isInitialized) return
            val id = localPhotoVocab.id.toString()
            if (studentMissionRepo.exerciseIDinOngoingMissionsLT(id)) {
                SessionManager.photoVocabSession.missionType = "lt"
            } else {
                SessionManager.photoVocabSession.missionType = ""
            }
        }
    }

    /**
     * clear() disposes every subscription but leaves the composite usable. The download handler is
     * shut down as well.
     */
    fun onDestroy() {
        compositeDisposables.clear()
        downloadHandler.onDestroy()
    }

    /**
     * Progress here uses fixed steps, not bytes: 0 at subscribe, 20 before saving, 60 after the
     * images, then 90 after each set and 100 after the last set.
     */
    fun downloadPhotoVocab(photoVocabInfo: PhotoVocabsInfo, downloadProgress: PublishSubject<Int>? = null) {

        Timber.w("PV DOWNLOAD -> downloadPhotoVocab")
        SessionManager.userPreferences = userPreferences

        // count and listSize decide completion, and folder is set in the image step before the
        // per-set audio step reads it.
        var count = 0
        var listSize = 0
        var folder = ""

        //download exercise
        val disposable = Observable.just("")
            .doOnNext{Timber.w("Start download...")}
            .flatMap {
                downloadProgress?.onNext(0)
                studyApi.getPhotoVocabs(
                    SessionManager.currentPhotoVocabId.toInt(),
                    userPreferences.translationLanguage,
                    "full",
                    true,
                    SessionManager.welcomeVersion)
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                // Passes the fetched exercise to the media repository to store its files before
                // the user, language and downloaded flag are stamped.
                mediaLocalRepository.storeFilesPV(view.context , it)
                mediaLocalRepository.storeFilesPV(view.context , it)
            }
            .doOnNext { exercise ->

                exercise.userId = user.id
                exercise.language = userPreferences.lingua
                exercise.isDownloaded = true
                downloadProgress?.onNext(20)
                // The exercise is saved with isDownloaded set before any file is written; the info
                // row written on completion is what the downloaded check looks for.
                localPhotoVocabRepository.saveOfflinePhotoVocabData(exercise)

                //create folder
                FileUtil.createPhotoVocabsFolder(view.context , exercise,"pv")
                folder = FileUtil.getPhotoVocabsFolderPath(view.context ,exercise,"pv")
                listSize = exercise.exerciseType.sets.size

                //download main images
                exercise.exerciseType.album.expressions.forEach{ mainImg ->
                    Timber.w("download image: ${mainImg.expr_name}")
                    FileUtil.downloadFileFromUrl(folder, "${mainImg.expr_name}.jpg", mainImg.expr_img_path)
                }
                downloadProgress?.onNext(60)

            }
            .flatMapIterable { it.exerciseType.sets }
            .doOnNext {
                it.listening_pronunciation.parts.forEach { parts->
                    Timber.w("download audio: ${parts.expr_name}")
                    FileUtil.downloadFileFromUrl(folder, "${parts.expr_name}.mp3", parts.expr_audio_url)
                }
                downloadProgress?.onNext(90)
            }.observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.d(it.localizedMessage) }
            .doOnComplete {
                Timber.w("onComplete")
                Timber.w("download completed!")
            }
            .subscribeOn(rxSchedulers.androidUI())
            .subscribe({
                Timber.w("onSubscribe")
                count++
                if (count == listSize) {
                    Timber.w("download completed!")
                    // Rewrites the info row once all sets are done, then reports 100 so
                    // updateProgress marks the download complete.
                    localPhotoVocabRepository.saveOfflinePhotoVocabInfo(LocalPhotoVocabInfo(photoVocabInfo.nid.toLong(),user.id, userPreferences.lingua, photoVocabInfo))
                    downloadProgress?.onNext(100)
                }
            },{e ->
                Timber.w(e.localizedMessage)
                // On any failure, the info row is removed and the button unblocked, so the next
                // click starts a fresh download.
                localPhotoVocabRepository.deletePhotoVocabInfo(photoVocabInfo.nid.toLong(), user.id, userPreferences.lingua)
                view.unClockDownloads()
                isDownloaded = false
            })
        disposable.disposeBy(compositeDisposables)
    }

    fun onViewCreated() {}
}
