/*
 * Drives a skill booster preview screen: it loads the selected skill booster, wires the view's
 * click streams, toggles favourites and manages offline downloads. onCreate must run first,
 * because it subscribes every click handler. Every subscription goes into the shared
 * CompositeDisposable, which onDestroy clears. The fields skillBoosterInfo, videoId, isDownloaded
 * and downloadState are written by the loading and download pipelines and read by the click
 * handlers and the download dialog. Dialog choices come back through downloadDialogSubject. With
 * LinguaSigns the visual skill booster path is used; otherwise video and vocabulary audio are
 * downloaded into an "sb" folder for the exercise.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.FavouriteExercise
import com.galvitro.eaandroid.data.api.models.exercise.mapToGeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.database.entities.Favourite
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalSkillBoosterInfo
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsAddToDwonloads
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsPlay
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsRemovingDownload
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.net.URL
import java.util.concurrent.TimeUnit

import timber.log.Timber

class PreviewSkillBoosterPresenter(private val view:PreviewSkillBoosterView,
                                   private val rxSchedulers: RxSchedulers,
                                   private val studyApi: StudyApi,
                                   private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                   private val localSkillBoosterRepository: LocalSkillBoosterRepository,
                                   private val favoriteRepository: FavouriteRepository,
                                   private val exerciseInfoRepository: ExerciseInfoRepository,
                                   private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
                                   private val mediaLocalRepository: MediaLocalRepository,
                                   private val rxBus: RxBus,
                                   private val compositeDisposables: CompositeDisposable) {
    /**
     * Holds the nid of the selected skill booster, or 0 until getSelectedSkillBooster delivers;
     * the favourite request sends this id.
     */
    private var videoId = 0L
    /**
     * Replaced as a whole on each emission of the selected skill booster; until then
     * translateInterface and the download paths read this default instance.
     */
    private var skillBoosterInfo = SkillBoosterInfo()
    /**
     * The !! throws during construction if no user is stored, so the presenter can only be built
     * once a user exists.
     */
    val user = welcomeDataRepository.getUser()!!
    /**
     * Read once at construction; its lingua, uid and translationLanguage are reused by every
     * database query and API call below.
     */
    val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    /**
     * Handed to Utils.downloadVideo during the traditional download; updateProgress forwards its
     * values to the progress bar. As a PublishSubject it drops any value sent before
     * updateProgress subscribes.
     */
    private val progressSubject = PublishSubject.create<Int>()
    /**
     * Set by the database checks and by both download paths, and cleared on removal; the session
     * setup methods allow starting offline only while it is true.
     */
    var isDownloaded = false
    private val downloadDialogSubject = PublishSubject.create<DownloadDialogEvent>()
    /**
     * Only downloadModule changes this state; the visual skill booster path leaves it as it is.
     */
    var downloadState = DownloadState.READY_FOR_DOWNLOAD


    /**
     * The traditional download starts at READY_FOR_DOWNLOAD, moves to DOWNLOADING when the fetch
     * begins, and moves to DOWNLOADED once saved or to ERROR when the pipeline fails.
     */
    enum class DownloadState{
        READY_FOR_DOWNLOAD,
        DOWNLOADED,
        DOWNLOADING,
        ERROR
    }


    fun onCreate(){
        // The start button handler is subscribed before the traditional setup, so onCreate wires
        // it in both the LinguaSigns and the traditional case.
        onStartClicked()
        onCreateTraditionalSkillBooster()
    }

    fun onCreateTraditionalSkillBooster(){
            // Runs first against the default skillBoosterInfo, whose score reads as unscored;
            // getSelectedSkillBooster calls it again once real data arrives.
            translateInterface()
            SessionManager.currentExerciseType = ExerciseType.SKILL_BOOSTER
            getSelectedSkillBooster()
            onBackClicked()
            onDownloadClicked()
            onFavouriteVideoClicked()
            updateProgress()
            onDownloadDialogOptionSelected()

    }

    fun onResume(){
        // Each call adds one more subscription to the composite, and all of them stay active until
        // onDestroy clears it.
        getSelectedSkillBooster()
    }

    fun onDestroy(){
        // clear disposes every subscription, but the composite itself stays usable for later
        // additions.
        compositeDisposables.clear()
    }

    // region get data

    fun checkIfVSBinDB(id: Long){
         // Visual skill boosters exist only for LinguaSigns sessions, so other sessions stop here.
         if (!SessionManager.isLinguaSigns()) {
             return
         }

        val vsb = visualSkillBoosterRepository.getVsbByID(id)

        // The record counts as downloaded only when it exists and its flag is set; a missing
        // record or one with the flag unset starts a silent background fetch.
        if (vsb != null && vsb.visualSkillBooster.isDownloaded) {
            view.showDownloadCompleted()
            isDownloaded = true
        } else {
            downloadVSBInBackground()
        }

    }

    private fun getSelectedSkillBooster(){

        val disposable = welcomeDataRepository.getSelectedSkillBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // Assigned before the calls below because translateInterface, checkIfVSBinDB and
                // the favourite lookup all read skillBoosterInfo.
                this.skillBoosterInfo = it.skillBooster
                videoId = it.skillBooster.nid.toLong()
                translateInterface()
                checkIfExerciseIsDownloadedInDb(it)
                checkIfVSBinDB(skillBoosterInfo.nid.toLong())
                // The favourite flag from the server model is overwritten from the local
                // favourites table before the view is populated.
                val favourite = favoriteRepository.getfavoriteByIdSimple(skillBoosterInfo.nid.toLong())
                skillBoosterInfo.favourite = favourite != null
                view.populateViewWithData(it.skillBooster,mediaLocalRepository)
            },{
                // Errors are only logged, so the view keeps whatever it showed before.
                Timber.e("Error on loading SB:"+it.localizedMessage)
            })
        disposable.disposeBy(compositeDisposables)
    }

    // endregion

    private fun onFavouriteVideoClicked(){
        // Each favourite tap builds the request on the background scheduler, sends it on the
        // network scheduler, then updates local state and the favourites table before the UI is
        // notified.
        val disposable = view.actionFavouriteImageClicked()
            .observeOn(rxSchedulers.background())
            .map { videoFavourite(videoId) }
            .observeOn(rxSchedulers.network())
            .doOnNext{
                // The API call runs in its own subscription, so the local toggle below goes ahead
                // without waiting for the server's answer.
                studyApi.insertDeleteFavourite(it).subscribe({
                    c->c.status
                }).disposeBy(compositeDisposables)
            }
            .doOnError{
                Timber.w(it)
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                // Flips the local flag: for example true becomes false, which takes the
                // deleteFromFavorites branch below.
                skillBoosterInfo.favourite = !skillBoosterInfo.favourite
                exerciseInfoRepository.updateSkillBoosterFavorite(skillBoosterInfo)
                if(skillBoosterInfo.favourite){
                   val exercise = skillBoosterInfo.mapToGeneralExerciseInfo()
                  favoriteRepository.saveToFavourite(Favourite(skillBoosterInfo.nid.toLong(),
                      user.id,
                      userPreferences.lingua,
                      exercise))
               }else{
                   favoriteRepository.deleteFromFavorites(skillBoosterInfo.nid.toLong(),user.id,userPreferences.lingua)
               }
                // Tells the home page to refresh, so its favourites match the table.
                rxBus.send(UpdateHomePageEvent())
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    view.addContentToFavourite()
                },
                {
                    Timber.e(it.cause)
                })

        disposable.disposeBy(compositeDisposables)
    }

    private fun videoFavourite(videoId: Long): FavouriteExercise {
        // The view refreshes its favourite status first, and isFavourite is read after that to
        // choose between insert and delete.
        view.checkFavouriteVideoStatus()
        val exercise = FavouriteExercise()
        exercise.id = videoId
        // Marks the request as being for a skill booster; the id comes from the videoId argument.
        exercise.gameType = "sb"
        if(!view.isFavourite){
            exercise.operationType = "delete"
        }else{
            exercise.operationType = "insert"
        }
        return exercise
    }

    private fun checkIfExerciseIsDownloadedInDb(selectedSkillBooster: SelectedSkillBooster) {
        val skillBoosterNid = selectedSkillBooster.skillBooster.nid.toLong()
        // The exercise counts as downloaded only when a local info record exists and its "sb"
        // folder is present on disk; then the download action is blocked.
        val disposable = localSkillBoosterRepository.getCurrentLocalSkillBoosterInfo(skillBoosterNid,user.id,userPreferences.lingua)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                val isCreatePathCreated = FileUtil.isSkillBoosterFolderCreated(view.context,it.id.toString(),"sb")
                if(it == null || !isCreatePathCreated){
                    isDownloaded = false
                }else{
                    isDownloaded = true
                    view.blockDownload()
                }
            })
        disposable.disposeBy(compositeDisposables)
    }

    private fun onBackClicked(){
        // throttleFirst ignores repeated taps within BUTTON_DELAY_DURATION seconds; a refresh
        // string is sent on the bus before the fragment closes.
        val disposable = view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION,TimeUnit.SECONDS)
            .subscribe {
                rxBus.send("Refresh home screen")
                view.closeFragment()
            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onStartClicked() {
        val disposable = view.actionStartButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION,TimeUnit.SECONDS)
            .subscribe {
                // The start button chooses the same session path as the dialog's play option.
                if (SessionManager.isLinguaSigns()) {
                    setupVSBSession()
                } else {
                    setupSkillBoosterSession()
                }
            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onDownloadClicked(){
        // The dialog receives the current download flags and answers through
        // downloadDialogSubject; retry resubscribes after an error so the button keeps working.
        val disposable = view.actionDownload()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION,TimeUnit.SECONDS)
            .retry()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { view.showDownloadDialog(skillBoosterInfo,downloadDialogSubject,isDownloaded,downloadState) }
            .subscribe({
                Timber.w("SB download click -> onSubscribe")
            },{
                Timber.d(it.localizedMessage)
            })
        disposable.disposeBy(compositeDisposables)
    }


    /**
     * Returns its Disposable so the caller can add it to the composite; the local counters below
     * are captured and updated by the pipeline's lambdas.
     */
    private fun downloadModule() : Disposable {
        var listSize = 0
        var count = 0
        var folder = ""
        // Saves the offline info record and marks the download finished. It runs once: either on
        // the last vocabulary audio emission or, when there are no entries, on completion.
        val saveDownloaded = {
            localSkillBoosterRepository.saveOfflineSkillBoosterInfo(LocalSkillBoosterInfo(skillBoosterInfo.nid.toLong(),
                skillBoosterInfo,
                user.id,
                userPreferences.lingua))
            Timber.w("download completed!")
            view.showDownloadCompleted()
            isDownloaded = true
            downloadState = DownloadState.DOWNLOADED
        }
        // A single dummy emission starts the chain.
        return Observable.just("").retry()
            .doOnNext{
                downloadState = DownloadState.DOWNLOADING
                Timber.w("Start download...")
                view.startShowingProgressDownload()
            }
            .flatMap {
                // Fetches the full local skill booster model that holds the video, vocabulary and
                // skills test.
                studyApi.getSkillBooster(userPreferences.uid.toInt(),skillBoosterInfo.nid.toInt(),userPreferences.translationLanguage)
            }
            .observeOn(rxSchedulers.network())
            .doOnNext{
                it.userId = user.id
                val url = URL(it.video.url)
                Timber.w("got local skill booster... starting video download")
                // The folder is created before the video and audio downloads, which write into it.
                folder = FileUtil.createSkillBoosterFolder(view.context,it,"sb")
                Utils.downloadVideo(url,it.id,view.context,progressSubject, "sb")
                localSkillBoosterRepository.saveOfflineSkillBoosterData(it)
                // listSize is set before flatMapIterable emits, so the counter in onNext compares
                // against the right total.
                listSize = it.vocabulary.keys_vocabulary.size
                // Skill test audio is fetched in a separate subscription and does not count toward
                // completion.
                downloadSkillTestAudioFiles(it,folder)
            }
            .flatMapIterable{
                // Emits one item per vocabulary entry, so each entry yields one audio download and
                // one onNext.
                it.vocabulary.keys_vocabulary

            }
            .doOnNext{
                Timber.w("download audio: "+it.base_form_english)
                // Saves each file as its base_form_english plus ".mp3"; an entry "hello" is saved
                // as hello.mp3 in the folder.
                FileUtil.downloadFileFromUrl(folder,it.base_form_english+".mp3",it.audio_url)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnError {
                Timber.d(it.localizedMessage)
                // Deleting the directory on error stops a partial download from passing the folder
                // check in checkIfExerciseIsDownloadedInDb.
                FileUtil.deleteExerciseDirectory(view.context,skillBoosterInfo.nid.toLong(), "sb")
            }
            .subscribeOn(rxSchedulers.androidUI())
            .subscribe({
                Timber.w("onSubscribe")
                // With 3 vocabulary entries, count goes 1, 2, 3 and the save runs on the third.
                count++
                // every vocabulary audio file has been downloaded
                if(count == listSize){
                    saveDownloaded()
                }
            },{
                // Only the state changes on failure; isDownloaded keeps its previous value.
                downloadState = DownloadState.ERROR
                Timber.d(it.localizedMessage)
            },{
                // With zero entries onNext never fires, so completion does the save; with entries,
                // listSize is non-zero and nothing is saved twice.
                if(listSize == 0){
                    saveDownloaded()
                }
            })
    }

    private fun downloadSkillTestAudioFiles(localSkillBooster: LocalSkillBooster,folderName:String) {
        // Runs on the background scheduler; each dialogue's first cue audio is named
        // audioQue_i_j.mp3 by part index i and dialogue index j, so part 1, dialogue 0 gives
        // audioQue_1_0.mp3.
        val disposable = Observable.just(localSkillBooster)
                        .observeOn(rxSchedulers.background())
                        .doOnNext {
                            for (i in localSkillBooster.skillsTest.parts.indices){
                                val part = localSkillBooster.skillsTest.parts[i]
                                // Parts without dialogues produce no files.
                                if(part.dialogues.isNotEmpty()) {
                                    for (j in part.dialogues.indices){
                                        val option = part.dialogues[j]
                                        FileUtil.downloadFileFromUrl(folderName,"audioQue_${i}_${j}.mp3",option.firstCueAudioUrl)
                                    }

                                }
                            }
                        }.subscribe({
                            Timber.w("download audio skill test files completed!")
                        })

        disposable.disposeBy(compositeDisposables)
    }

    private fun updateProgress(){
        // Forwards each progress value from the traditional video download to the view.
        val disposable = progressSubject
            .doOnNext{
                view.updateProgressBar(it)
            }
            .subscribe()
        disposable.disposeBy(compositeDisposables)
    }


    fun translateInterface(){
        // Any non-zero score counts as scored, for example 0 gives false and 7 gives true.
        val scored = skillBoosterInfo.score != 0
        view.translateInterface(scored)
    }

    private fun onDownloadDialogOptionSelected(){
        val disposable = downloadDialogSubject
            .throttleFirst(1,TimeUnit.SECONDS)
            .doOnNext{
                decideActionForSelectedOption(it)
            }
            .subscribe()
        disposable.disposeBy(compositeDisposables)
    }


    /**
     * Handles three action types, play, remove and add to downloads; any other event does nothing.
     */
    private fun decideActionForSelectedOption(it: DownloadDialogEvent) {
        if(it.actionTypeIsPlay()){
            if (SessionManager.isLinguaSigns()) {
                setupVSBSession()
            } else {
                setupSkillBoosterSession()
            }
        }
        else if(it.actionTypeIsRemovingDownload()){
            // Removal deletes the database record, re-enables the download control, deletes the
            // files and clears the flag.
            localSkillBoosterRepository.deleteLocalSkillBooster(skillBoosterInfo.nid.toLong(),user.id,userPreferences.lingua)
            view.unclockDownloads()
            FileUtil.deleteExerciseDirectory(view.context,skillBoosterInfo.nid.toLong(),"sb")
            isDownloaded = false
        }else if(it.actionTypeIsAddToDwonloads()){
            if(SessionManager.isLinguaSigns()){
                downloadVSB()
            }else {
                downloadModule().disposeBy(compositeDisposables)
            }
        }
    }

    private fun setupVSBSession() {
        // Starting is refused only when nothing is downloaded and there is no network; downloaded
        // content opens even offline.
        if (!isDownloaded && !Utils.isNetworkConnected(view.context)) {
            view.showNoInternet()
        } else {
            SessionManager.currentExerciseType = ExerciseType.VISUAL_SKILL_BOOSTER
            view.openVisualSkillBooster()
        }
    }

    private fun setupSkillBoosterSession() {
        if (!isDownloaded && !Utils.isNetworkConnected(view.context)) {
            view.showNoInternet()
        } else {
            SessionManager.currentExerciseType = ExerciseType.SKILL_BOOSTER
            SessionManager.currentSkillBoosterId = skillBoosterInfo.nid.toLong()
            // A session is started only when a current local record exists; the quiz view opens in
            // either case.
            val currentLocal = localSkillBoosterRepository.getCurrentLocalSkillBoosterSimple()
            if (currentLocal != null) {
                SessionManager.startSkillBoosterSession(currentLocal)
            }
            view.openVocabQuizView()
        }
    }



    /**
     * Fetches the visual skill booster, saves it with the flag unset and hands it to the media
     * repository, without any progress UI; the empty handlers ignore both results and errors.
     */
    fun downloadVSBInBackground() {

        val disposable = studyApi.getVisualSkillBooster(userPreferences.uid.toInt(), skillBoosterInfo.nid.toInt(), userPreferences.translationLanguage)
            .observeOn(rxSchedulers.background())
            .doOnNext {
                it.isDownloaded = false
            }
            .doOnNext{
                visualSkillBoosterRepository.saveVSBinBackground(it)
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                mediaLocalRepository.handleDownloadVSB(view.context, it)
            }
            .subscribe(
                {

                },
                {

                }
            )
        disposable.disposeBy(compositeDisposables)
    }

    fun downloadVSB() {
        // Shows the progress UI, saves the record with the flag unset, then starts
        // downloadVSBFiles on the network scheduler in its own subscription.
        val disposable = studyApi.getVisualSkillBooster(userPreferences.uid.toInt(), skillBoosterInfo.nid.toInt(), userPreferences.translationLanguage)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                view.startShowingProgressDownload()
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                // Marks the record as not downloaded before it is saved. downloadVSBFiles sets the
                // flag once the files are stored, and checkIfVSBinDB relies on this flag.
                it.isDownloaded = false
            }
            .doOnNext {
                visualSkillBoosterRepository.saveVSB(it)
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                downloadVSBFiles(it)
            }
            .subscribe(
                {

                },
                {

                }
            )
        disposable.disposeBy(compositeDisposables)
    }

    fun downloadVSBFiles(vsb: VisualSkillBooster) {
        // Each media group downloads on the background scheduler, then the progress bar is updated
        // on the UI scheduler, in the steps 0, 10, 25, 40, 55, 70 and 85 before completion.
        val disposable =
            Observable.just("")
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.updateProgressBar(0)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.downloadQuickViewVSB(view.context, vsb)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.updateProgressBar(10)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.downloadVideoVSB(view.context, vsb)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.updateProgressBar(25)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.downloadRecognitionVSB(view.context, vsb)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.updateProgressBar(40)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.downloadDialogueVSB(view.context, vsb)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.updateProgressBar(55)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.downloadAssociationVSB(view.context, vsb)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.updateProgressBar(70)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.downloadExpressionVSB(view.context, vsb)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.updateProgressBar(85)
                }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.downloadBonusVSB(view.context, vsb)
                    // The flag is set and saved only after the last group, so a download that
                    // stops early leaves the record unset.
                    vsb.isDownloaded = true
                    visualSkillBoosterRepository.saveVSB(vsb)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    // Updates the in-memory flag on the UI scheduler so a following play or dialog
                    // sees the content as downloaded.
                    isDownloaded = true
                    view.showDownloadCompleted()
                }
                .subscribe(
                    {

                    },
                    {

                    }
                )

        disposable.disposeBy(compositeDisposables)
    }

}
