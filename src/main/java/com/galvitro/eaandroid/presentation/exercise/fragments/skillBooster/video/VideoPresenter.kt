/*
 * Runs the video step of a skill booster exercise. onCreate uses the session flag to pick a visual
 * (LinguaSigns) setup or a standard one, resolves the video link, builds a NewMediaPlayer inside
 * the view's player view and subscribes to the view's click streams. The links also go into static
 * fields on ExoPlayerActivity, so full-screen playback and the return from it (a
 * FullScreenCurentTimeEvent on the RxBus) use the same source. The comprehension button stores and
 * sends the score, releases the player and opens comprehension. Every subscription shares one
 * CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.FullScreenCurentTimeEvent
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VideoPresenter(
        private val context: Context,
        private val view: VideoView,
        private val rxBus: RxBus,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val localSkillBoosterRepository: LocalSkillBoosterRepository,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        private val mediaLocalRepository: MediaLocalRepository,
        private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
        private val studyApi: StudyApi) {

    /**
     * Holds the last standard skill booster emitted by the local repository; only
     * getLocalComprehensionData writes it.
     */
    private var skillBooster: LocalSkillBooster? = null
    /**
     * Set once the user leaves for comprehension. After that, getVideoUrl,
     * setupPlayerWithSubtitles and resumeFromPosition skip building a player, so a late emission
     * does not revive playback.
     */
    private var playerClosed = false

    /**
     * A var because resumeFromFullscreen and resumeFromPosition replace the released instance with
     * a fresh one.
     */
    private var newMediaPlayer: NewMediaPlayer = NewMediaPlayer(context)
    /**
     * Set by onPause and consumed by onStart, which pauses the player and resets it to false.
     */
    private var phoneLocked = false

    /**
     * Toggled on each slow-motion click; it starts false, so the first click turns slow motion on.
     */
    private var isSlowMotionActive = false

    private var resumeFromFullScreen = false

    /**
     * The last resolved links, which resumeFromPosition rebuilds from; the standard path never
     * sets subtitlesURL, so it keeps its initial value there.
     */
    var videoURL= ""
    var subtitlesURL= ""

    /**
     * Public so that playback states can be pushed in from outside; onPlayerStateEvent reacts only
     * to the value 0.
     */
    var playerStateSubject: PublishSubject<Int> = PublishSubject.create()


    /**
     * Only the setup branch depends on the session flag; the state, slow-motion, full-screen and
     * bus subscriptions are the same for both paths.
     */
    fun onCreate() {
        if(SessionManager.isLinguaSigns()){
            setupVisualSkillBooster()
        }else{
            setupStandardSkillBooster()
        }
        onPlayerStateEvent()
        onSlowMotionClick()
        onFullScreenClick()

        onEvents()
    }

    /**
     * The player is not built here: getLocalComprehensionData loads the skill booster
     * asynchronously and builds it when the data arrives.
     */
    fun setupStandardSkillBooster(){
        SessionManager.skillBoosterSession.initScoreForVideo()
        getLocalComprehensionData()
        onGoToComprehensionClicked()
        view.showGoToComprehensionBtn()
    }

    /**
     * downloadMainVideo only schedules the download, so setupPlayerWithSubtitles resolves the
     * local links right away without waiting for it to finish.
     */
    fun setupVisualSkillBooster(){
        downloadMainVideo()
        SessionManager.visualSkillBoosterSession.initScoreForVideo()
        onGoToVisualComprehensionClicked()
        view.populateVideoDescriptionWithVisualData(SessionManager.visualSkillBoosterSession.skillBooster)
        setupPlayerWithSubtitles()
    }

    /**
     * Points the full-screen player at the link that getVideoOnDemand returns for the session
     * video, with the subtitle link set empty.
     */
    fun setupPlayerForVSB(){
        val url = mediaLocalRepository.getVideoOnDemand(
                fileUtil = MultimediaFileUtil(context),
                url = SessionManager.visualSkillBoosterSession.skillBooster.video.url,
                type = "video")

        ExoPlayerActivity.videoLink = url
        ExoPlayerActivity.subtitlesLink = ""
    }

    /**
     * Publishes both links to ExoPlayerActivity before building the inline player, so full screen
     * can reuse them even when playerClosed blocks the rebuild.
     */
    fun setupPlayerWithSubtitles(){
        subtitlesURL = mediaLocalRepository.getLocalLink(SessionManager.visualSkillBoosterSession.skillBooster.video.subtitle_url)
        videoURL = mediaLocalRepository.getLocalLink(SessionManager.visualSkillBoosterSession.skillBooster.video.url)

        ExoPlayerActivity.videoLink = videoURL
        ExoPlayerActivity.subtitlesLink = subtitlesURL

        if(!playerClosed){
            newMediaPlayer.initPlayerWithController(view.getPlayerView(),videoURL ,subtitlesURL)
        }

        view.showGoToComprehensionBtn()
    }

    /**
     * Downloads the main video on a background thread.
     */
    private fun downloadMainVideo(){
        // The single item only triggers the work; observeOn moves the download to the background
        // scheduler, and the empty error handler swallows any failure.
        Observable.just("")
                .observeOn(rxSchedulers.background())
                .subscribe({
                    mediaLocalRepository.downloadVideoVSB(context,SessionManager.visualSkillBoosterSession.skillBooster)
                },{})
                .disposeBy(compositeDisposables)

    }

    /**
     * Only acts after an onPause; otherwise a normal start leaves the player alone.
     */
    fun onStart() {
        if (phoneLocked){
            newMediaPlayer.pause()
            phoneLocked = false
        }
    }

    private fun getLocalComprehensionData() {
        // The emission is observed on the UI scheduler because it fills the view and builds the
        // player.
        localSkillBoosterRepository.getCurrentLocalSkillBooster()
                .observeOn(rxSchedulers.androidUI())
                .subscribe { localSkillBooster ->
                    skillBooster = localSkillBooster
                    view.populateVideoDescription(localSkillBooster)
                    getVideoUrl(localSkillBooster)
                }.disposeBy(compositeDisposables)
    }

    /**
     * throttleFirst drops clicks for BUTTON_DELAY_DURATION seconds after the first one. The score
     * is updated, then stored on the background scheduler and sent from the network scheduler, and
     * the stream then switches to the UI scheduler for the player and navigation. Because
     * sendScoreToApi subscribes on its own, navigation does not wait for the response. An error is
     * logged and ends this subscription, so later clicks are no longer handled.
     */
    private fun onGoToComprehensionClicked() { view.actionGoToComprehensionButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.background())
                .doOnNext { SessionManager.skillBoosterSession.updateVideoScore() }
                .doOnNext { SessionManager.skillBoosterSession.storeCurrentSessionExercise(localSkillBoosterRepository) }
                .observeOn(rxSchedulers.network())
                .doOnNext { sendScoreToApi() }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { playerClosed = true;  newMediaPlayer.pause(); newMediaPlayer.release() }
                .doOnNext { view.openComprehensionView() }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    /**
     * Works like onGoToComprehensionClicked, but also unlocks the comprehension step before
     * storing, stores through the visual repository, and releases the player without pausing it
     * first.
     */
    private fun onGoToVisualComprehensionClicked() {
        view.actionGoToComprehensionButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.background())
                .doOnNext { SessionManager.visualSkillBoosterSession.updateVideoScore() }
                .doOnNext { SessionManager.visualSkillBoosterSession.unlockComprehensionStep()}
                .doOnNext { SessionManager.visualSkillBoosterSession.storeVSB(visualSkillBoosterRepository) }
                .observeOn(rxSchedulers.network())
                .doOnNext { sendScoreToApiVisual() }

                .observeOn(rxSchedulers.androidUI())
                .doOnNext { playerClosed = true;  newMediaPlayer.release()}
                .doOnNext { view.openComprehensionView() }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    /**
     * The response is only logged. The request runs in its own subscription, added to the shared
     * disposables.
     */
    private fun sendScoreToApi(){
        studyApi.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
                .doOnNext { Timber.w("Score Response ${it.id}") }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    /**
     * Also logs the whole score object before logging the response id.
     */
    private fun sendScoreToApiVisual(){
        studyApi.updateSkillBoosterScore(SessionManager.visualSkillBoosterSession.skillBoosterScore)
                .doOnNext { Timber.w("Score object ${SessionManager.visualSkillBoosterSession.skillBoosterScore.objectToString()}") }
                .doOnNext { Timber.w("Score Response ${it.id}") }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    /**
     * Builds the local file path with FileUtil and the "sb" tag. The path is kept for
     * resumeFromPosition and full screen, and the inline player is built without subtitles.
     */
    private fun getVideoUrl(localSkillBooster: LocalSkillBooster) {
        val videoUrl = FileUtil.getLocalVideoPath(context, localSkillBooster, "sb")
        videoURL = videoUrl

        ExoPlayerActivity.videoLink = videoUrl

        if(!playerClosed){
            newMediaPlayer.initPlayerWithController(view.getPlayerView(),videoUrl)
        }
    }

    /**
     * Shows the comprehension button when state 0 arrives; every other value is ignored.
     */
    private fun onPlayerStateEvent() {
        playerStateSubject.doOnNext { playbackState ->
            if (playbackState == 0) {
                view.showGoToComprehensionBtn()
            }
        }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * Both slow-motion handlers have the same body; the session flag only picks which one runs.
     */
    private fun onSlowMotionClick() {
        view.actionSlowMotion()
                .doOnNext {
                    if(SessionManager.isLinguaSigns()){
                        treatVSBSlowMotion()
                    }else{
                        treatNormalSlowMotion()
                    }

                }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * The work is posted to the main looper so the player calls and startFullScreen run on the
     * main thread. The timestamp is read before release, so the full-screen player can continue
     * from the same position.
     */
    private fun onFullScreenClick() {
        view.actionFullScreen()
                .doOnNext {
                    Handler(Looper.getMainLooper()).post {
                        newMediaPlayer.pause()
                        ExoPlayerActivity.videoTimestamp = newMediaPlayer.getCurrentTime()
                        newMediaPlayer.release()
                        view.startFullScreen()
                    }
                }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * Each bus event is handled on the main thread; only FullScreenCurentTimeEvent is acted on.
     */
    fun onEvents() {
        rxBus.toObservable()
                .doOnNext { event ->
                    Handler(Looper.getMainLooper()).post {
                        when (event) {
                            is FullScreenCurentTimeEvent -> {
                                resumeFromFullscreen(event.timestamp)
                            }
                        }
                    }
                }
                .subscribe({}, { Timber.e("Error on resume from Fullscreen -> ${it.localizedMessage}") })
                .disposeBy(compositeDisposables)
    }

    /**
     * Builds a new player because the old one was released before going full screen. It reads the
     * links from the ExoPlayerActivity statics, seeks, then resumes. Unlike resumeFromPosition, it
     * does not check playerClosed.
     */
    fun resumeFromFullscreen(timestamp: Long) {
        newMediaPlayer = NewMediaPlayer(context)
        newMediaPlayer.initPlayerWithController(view.getPlayerView() ,ExoPlayerActivity.videoLink, ExoPlayerActivity.subtitlesLink)
        newMediaPlayer.jumpTo(timestamp)
        newMediaPlayer.resume()
    }

    /**
     * Does nothing once the user has moved on to comprehension; otherwise it rebuilds the player
     * from videoURL and subtitlesURL at the given position.
     */
    fun resumeFromPosition(timestamp: Long){
        if(playerClosed) return
                newMediaPlayer = NewMediaPlayer(context)
                newMediaPlayer.initPlayerWithController(view.getPlayerView(),videoURL, subtitlesURL)
                newMediaPlayer.jumpTo(timestamp)
                newMediaPlayer.resume()

    }


    fun treatNormalSlowMotion(){
            isSlowMotionActive = !isSlowMotionActive

            newMediaPlayer.handleSlowMotion(isSlowMotionActive)
            if (isSlowMotionActive) view.setSlowMotionActive() else view.setSlowMotionInactive()

    }

    fun treatVSBSlowMotion(){


        isSlowMotionActive = !isSlowMotionActive

        newMediaPlayer.handleSlowMotion(isSlowMotionActive)

        if (isSlowMotionActive) view.setSlowMotionActive() else view.setSlowMotionInactive()

    }

    /**
     * Releases the player and records the pause, so onStart knows to pause the player.
     */
    fun onPause() {
        phoneLocked = true
        newMediaPlayer.release()
    }

    /**
     * Releases the player first, then clears the subscriptions; clear leaves the
     * CompositeDisposable usable for new subscriptions.
     */
    fun onDestroy() {
        newMediaPlayer.release()
        compositeDisposables.clear()
    }

}
