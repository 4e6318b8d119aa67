/*
 * Runs a sentence-building exercise that works from locally stored booster data. It pairs each
 * exercise with a segment of a video, and the user drops words into gaps to rebuild the sentence.
 * onCreate first subscribes to the view's click streams, then loads the data. After loading it
 * plays the segment for the current step and fills the gaps and the word pool. A timer polls the
 * player and emits on playerSubject when the segment ends, which pauses playback and opens the
 * sentence area. The CHECK, NEXT and GOTO button states are routed through checkButtonType, and
 * the last step's check saves the score, sends it and shows it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.ExercisesBuild
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.TimeInterval
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.views.chinese.getPinyinListAsStringListOnTwoLines
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Per-step state (step, tries, isCorrect, isFirstCheck) lives in the fields below, and every Rx
 * subscription except sendScoreToApi's is added to the shared CompositeDisposable that onDestroy
 * clears.
 */
class StarterLabBuildingSentencesPresenter constructor(
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val view: StarterLabBuildingSentencesView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localStarterLabRepository: LocalStarterLabRepository
) {

    /**
     * Carries the player position when a segment end is reached or the screen pauses; its only
     * subscriber, onStopPlayer, ignores the value itself.
     */
    private val playerSubject = PublishSubject.create<Any>()
    val onTextSelected = PublishSubject.create<Any>()
    /**
     * Handed to the gap and answer adapters; every emission makes the view re-evaluate whether the
     * validate button should show.
     */
    private val notifySubject = PublishSubject.create<Boolean?>()

    private val newMediaPlayer = NewMediaPlayer(view.context)
    private var localStarterBooster: LocalStarterBooster? = null
    /**
     * Starts empty, so step-based indexing is only valid after getLocalSkillBoosterData has
     * assigned the loaded exercises.
     */
    private var localExerciseList: List<ExercisesBuild> = ArrayList()

    private var localVideo: Video? = null
    /**
     * Last position sampled by the progress timer, replayed into playerSubject by onPause.
     */
    private var videoTimeTracker: Long = 0
    private var progressTimer: Timer? = null
    private var isSlowMotionActive = false
    /**
     * Index into localExerciseList; only functionalityForNextButton advances it.
     */
    private var step: Int = 0
    private var points: Int = 0
    /**
     * Counts checks within the current step; three or more with a wrong answer reveal the
     * show-answer text.
     */
    private var tries: Int = 0
    private var isCorrect: Boolean = false
    /**
     * Makes only the first check of a step record Correct or Wrong and award points; later checks
     * change neither.
     */
    private var isFirstCheck: Boolean = false
    /**
     * Keeps the end-of-exercise score update from starting twice when the last step is checked
     * repeatedly.
     */
    var isUpdateProcessStarted = false

    /**
     * The score session is initialised before any check can add points, and onStopPlayer
     * subscribes to the PublishSubject before loading starts the progress timer, so the
     * segment-end emission is not lost.
     */
    fun onCreate() {
        view.hidePlayButton()
        SessionManager.starterLabBoosterSession.initScoreForBuildingSentences()
        onPlayPlayerClicked()
        onReplayPlayerClicked()
        onCheckAnswerClicked()
        onSlowMotionClick()
        onStopPlayer()
        getLocalSkillBoosterData()
        onShowAnswerClicked()
        onNotifySubject()
    }

    companion object {
        // These regexes remove multiple punctuation attached to a word if they are at either end of it.
        const val regex = "(?:(?<!\\S)\\p{Punct}+)|(?:\\p{Punct}+(?!\\S))"
        /**
         * Throttle window for the play, replay and show-answer buttons; the check button uses its
         * own one-second window.
         */
        const val BUTTON_DELAY_DURATION = 2L //seconds
    }


    fun onViewCreated() {
        view.translateInterface()
    }

    @SuppressLint("CheckResult")
    private fun getLocalSkillBoosterData() {
        // Results are applied on the UI thread. If the Maybe completes without an item nothing is
        // loaded, and errors are only logged.
        localStarterLabRepository.getCurrentLocalStarterBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    localStarterBooster = it
                    // Points per correct answer come from the first entry of the list.
                    points = it.buildingSentences.points_per_correct_answer[0]
                    localExerciseList = it.buildingSentences.exercises
                    localVideo = it.video
                    localStarterBooster = it
                    view.populateBuildingSentencesView(
                        it.buildingSentences,
                        it.title,
                        it.description
                    )
                    view.addSpaceAnswersWordPoolAdapter()
                    // The player is initialised before populatePlayer seeks into it, and step is 0
                    // here, so the first exercise's segment and quiz are shown.
                    initPlayer(it)
                    populatePlayer(localExerciseList[step].timeInterval)
                    populateQuizData()
                },
                {
                    Timber.e("Error on loading SL:" + it.localizedMessage)

                }
            )
            .disposeBy(compositeDisposables)
    }


    private fun initPlayer(localStarterBooster: LocalStarterBooster) {
        newMediaPlayer.initPlayer(
            view.playerView,
            FileUtil.getLocalStarterLabVideoPath(
                view.context, localStarterBooster, "sl"
            )
        )
    }


    /**
     * Seeks to the segment start, reapplies the current slow-motion choice and starts polling
     * until the segment end.
     */
    private fun populatePlayer(videoChunk: TimeInterval) {
        newMediaPlayer.jumpTo(convertStringTimeToLong(videoChunk.start))
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)
        progressTracker(convertStringTimeToLong(videoChunk.end))
    }


    /**
     * Hides the replay view, re-seeks to the current step's segment and resumes; this restarts the
     * progress timer, so the segment stops again at its end.
     */
    @SuppressLint("CheckResult")
    private fun onReplayPlayerClicked() {
        view.actionReplayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.changeVisibilityForReplayView(false)
                populatePlayer(localExerciseList[step].timeInterval)
                newMediaPlayer.resume()
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * Has no observeOn, so it runs on whatever thread the view's observable emits on.
     */
    @SuppressLint("CheckResult")
    private fun onPlayPlayerClicked() {
        view.actionPlayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                newMediaPlayer.resume()
                view.changeVisibilityForPlayView(false)
            }
            .disposeBy(compositeDisposables)
    }

    @SuppressLint("CheckResult")
    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                checkButtonType()
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * Toggles on every click with no throttling, keeping the view's indicator and the player's
     * speed in step with isSlowMotionActive.
     */
    @SuppressLint("CheckResult")
    private fun onSlowMotionClick() {
        view.actionSlowMotion()
            .doOnNext {
                isSlowMotionActive = !isSlowMotionActive
                if (isSlowMotionActive) {
                    view.setSlowMotionActive()
                    newMediaPlayer.enableSlowMotion()
                } else {
                    view.setSlowMotionInactive()
                    newMediaPlayer.disableSlowMotion()
                }
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }


    /**
     * On the last step the score update starts after the first check, whether that answer was
     * right or wrong; in GOTO state the next view receives the score difference.
     */
    private fun checkButtonType() {
        when (view.buttonState) {
            StarterLabBuildingSentencesView.State.CHECK -> {
                functionalityForCheckButton()
                if (step == localExerciseList.size - 1) {
                    if (isUpdateProcessStarted) {
                        return
                    }

                    isUpdateProcessStarted = true
                    startUpdateScoreProcess()
                }
            }
            StarterLabBuildingSentencesView.State.NEXT -> functionalityForNextButton()
            StarterLabBuildingSentencesView.State.GOTO -> view.openWordJigsawFocusView(
                SessionManager.starterLabBoosterSession.getScoreDifferenceForBuildingSentences()
            )
            else -> return
        }
    }


    /**
     * One item flows through: on the background scheduler the session score is updated and saved
     * locally. The filter stops the chain when the difference is 0 or less, so sending and UI
     * updates happen only when points were gained. Errors are logged and swallowed by the empty
     * error handler.
     */
    @SuppressLint("CheckResult")
    private fun startUpdateScoreProcess() {
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.starterLabBoosterSession.updateBuildingSentencesScore()
            }
            .doOnNext {
                localStarterLabRepository.saveOfflineStarterBoosterData(
                    SessionManager.starterLabBoosterSession.localStarterBooster
                )
            }
            .filter {
                SessionManager.starterLabBoosterSession.getScoreDifferenceForBuildingSentences() > 0
            }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI() }
            .doOnError {
                Timber.w(" SL score update error")
                Timber.w(it.localizedMessage)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    /**
     * Shows the gained points and broadcasts them on the bus so other screens can add them to the
     * total.
     */
    private fun updateCurrentScoreOnUI() {
        val scoreDifference = SessionManager.starterLabBoosterSession.getScoreDifferenceForBuildingSentences()
        Timber.w("SL Building Sentences -> $scoreDifference")
        view.correctResponsePoints(scoreDifference)
        rxBus.send(IncreaseScoreEvent(scoreDifference))
    }

    /**
     * Subscribed separately and not added to the disposables; if the request fails, the same score
     * is written to the local repository.
     */
    @SuppressLint("CheckResult")
    private fun sendScoreToApi() {
        studyApi.updateStarterLabBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
            .doOnNext {
                Timber.w("Score Response ${it.id}")
            }
            .doOnError {
                localStarterLabRepository.updateStarterLabBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
            }
            .subscribe({}, { Timber.e(it) })
    }


    /**
     * The step's dots are refreshed right after its state is recorded, so the indicator shows
     * Correct or Wrong from the first check onward.
     */
    private fun functionalityForCheckButton() {
        tries++
        isCorrect = view.checkAnswer()
        if (!isFirstCheck) {
            localExerciseList[step].state =
                if (isCorrect) {
                    SessionManager.starterLabBoosterSession.addScore(points)
                    State.Correct.toString()
                } else {
                    State.Wrong.toString()
                }
            view.initStepsDotsAdapter(localExerciseList)
            isFirstCheck = true
        }

        determineButtonState()
        determineIfShowAnswerText()
    }

    /**
     * While the answer is wrong this returns and the button stays in CHECK state. On a correct
     * answer the last index leads to GOTO and any other step to NEXT; for example, with 5
     * exercises, step 4 goes to GOTO.
     */
    fun determineButtonState() {
        if (!isCorrect) return
        if (step == localExerciseList.lastIndex) {
            view.changeGoToValidationState()
        } else {
            view.changeNextValidationState()
        }
    }

    /**
     * For example, a third wrong check (tries = 3) reveals the text, and a correct third check
     * does not.
     */
    fun determineIfShowAnswerText() {
        if (tries >= 3 && !isCorrect) {
            view.showShowAnswerText()
        }
    }

    /**
     * Resets the per-step counters before advancing. populateQuizData and populatePlayer both
     * index the new step, and the button returns to CHECK before playback resumes.
     */
    private fun functionalityForNextButton() {
        tries = 0
        step++
        isFirstCheck = false
        view.hideShowAnswerText()
        view.hideCheckAnswerBtn()
        view.changeVisibilityForTranslation(false)
        view.changeVisibilityForReplayView(false)
        view.changeStateSentencesContainer(false)
        populateQuizData()
        populatePlayer(localExerciseList[step].timeInterval)
        view.changeCheckValidationState()
        newMediaPlayer.resume()
    }

    /**
     * Cancelling the previous timer keeps one poller per segment. Every 100 ms the tick is posted
     * to the main looper, where the player is read. The first reading at or past stopTime (e.g.
     * 1260 against 1250) emits and cancels the timer.
     */
    private fun progressTracker(stopTime: Long) {
        progressTimer?.cancel()
        val timer = Timer()
        progressTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    newMediaPlayer.getCurrentTime().also { currentTime ->
                        videoTimeTracker = currentTime
                        if (currentTime >= stopTime) {
                            playerSubject.onNext(currentTime)
                            timer.cancel()
                        }
                    }
                }
            }
        }, 0, 100)
    }


    /**
     * Strips dots before parsing, so "1.250" becomes 1250, while "12.5" becomes 125.
     */
    private fun convertStringTimeToLong(time: String): Long {
        return time.replace(".", "").toLong()
    }


    private fun populateQuizDataOld() {
        localExerciseList[step].state = State.Selected.toString()
        if (!SessionManager.isLinguaChinese()) {
            val wordList = localExerciseList[step].cue
                .toString()
                .replace(regex.toRegex(), "")
                .split(" ")
                .toMutableList()
                .apply {
                    addAll(localExerciseList[step].additionalWords as List<String>)
                }
        }
    }

    private fun populateQuizData() {
        localExerciseList[step].state = State.Selected.toString()
        view.initStepsDotsAdapter(localExerciseList)
        view.populateTranslation(localExerciseList[step].translation)
        val clueWordList = ArrayList<String>()
        val countList = ArrayList<String>()
        val wrongPinyinList: MutableList<String> = ArrayList()
        var cuePinyinList: MutableList<String>
        var countPinyinList: MutableList<String>
        if (!SessionManager.isLinguaChinese()) {
            clueWordList.addAll(localExerciseList[step].cue.toString().split(" "))
            countPinyinList =
                clueWordList.map { ParagraphMarkers.GAP.value }.toMutableList()
            // This aliases clueWordList, so adding the additional words on the next lines also
            // extends the pool passed to the adapters.
            cuePinyinList = clueWordList
            wrongPinyinList.addAll(localExerciseList[step].additionalWords as List<String>)
            clueWordList.addAll(localExerciseList[step].additionalWords as List<String>)
        } else {
            // For Chinese the cue is turned into pinyin strings first, and each string gets its
            // own gap.
            cuePinyinList = localExerciseList[step].cue.getPinyinListAsStringListOnTwoLines().toMutableList()
            countPinyinList = cuePinyinList.map { ParagraphMarkers.GAP.value }.toMutableList()
            wrongPinyinList.addAll(
                localExerciseList[step].additionalWords
                    .getPinyinListAsStringListOnTwoLines()
            )
            cuePinyinList.addAll(wrongPinyinList)
        }
        // Both adapters receive notifySubject, so any change in them can update the validate
        // button.
        view.iniGaps(countPinyinList, cuePinyinList, notifySubject)
        view.initAnswersAdapter(cuePinyinList, countPinyinList.size, notifySubject)
        view.bondAdapters()
    }

    @SuppressLint("CheckResult")
    private fun onStopPlayer() {
        // Reached at segment end or on pause: playback stops, the replay view shows and the
        // sentence container becomes usable.
        playerSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                newMediaPlayer.pause()
                view.changeVisibilityForReplayView(true)
                view.hidePlayButton()
                view.changeStateSentencesContainer(true)
                view.scrollViewToBottom()
            }
            .disposeBy(compositeDisposables)
    }

    @SuppressLint("CheckResult")
    private fun onNotifySubject() {
        notifySubject
            .doOnNext {
                view.checkIfShowValidateButton()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    @SuppressLint("CheckResult")
    private fun onShowAnswerClicked() {
        // Shows the correct sentence, leaves only the additional words in a blocked pool and sets
        // isCorrect so determineButtonState moves to NEXT or GOTO. The step's recorded state and
        // score stay as the first check set them.
        view.actionShowAnswerButton()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.showCorrectAnswer()
                showRemainingItems()
                view.showCheckAnswerBtn()
                view.hideShowAnswerText()
                isCorrect = true
                determineButtonState()
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * Re-initialises the pool with just the additional words and zero gaps, as pinyin strings when
     * the session is Chinese.
     */
    fun showRemainingItems(){
        val pinyinList: MutableList<String>
        if (SessionManager.isLinguaChinese()) {
            pinyinList = localExerciseList[step].additionalWords.getPinyinListAsStringListOnTwoLines().toMutableList()
        } else {
            pinyinList = localExerciseList[step].additionalWords as MutableList<String>
        }
        view.initAnswersAdapter(pinyinList, 0, notifySubject)
        view.blockAnswerAdapter()

    }

    /**
     * Feeds the last sampled position into playerSubject so the same pause path as a segment end
     * runs; the progress timer is not cancelled here.
     */
    fun onPause() {
        playerSubject.onNext(videoTimeTracker)
        view.hidePlayButton()
    }

    /**
     * The timer is cancelled before the player is released, so no further tick is scheduled to
     * read it.
     */
    fun onDestroy() {
        progressTimer?.cancel()
        progressTimer = null
        newMediaPlayer.release()
        compositeDisposables.clear()
    }

}
