/*
 * Runs a sentence-building exercise: it loads the current local skill booster, plays the video
 * clip for each step, lays out gaps and a word pool, checks answers, awards points by try count,
 * and at the last step stores and uploads the score. onCreate must run first, because it
 * subscribes every view action stream into the shared CompositeDisposable and then loads the data
 * that sets up step 0. The step counter, try counter and answer flags are shared by the check,
 * show-answer and next handlers. A Timer polls the player position and, at the clip end, emits on
 * playerSubject, which pauses playback so the learner can answer. onDestroy cancels the timer,
 * releases the player and clears all subscriptions.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences

import android.os.Handler
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.ExercisesBuild
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.TimeInterval
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.views.chinese.getPinyinListAsStringListOnTwoLines
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers.GAP
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit.SECONDS
import timber.log.Timber

class BuildingSentencesPresenter(
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val view: BuildingSentencesView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository
) {

    /**
     * Index into localExerciseList for the current sentence; it only grows, through the Next
     * button, which determineButtonState offers only when this is not the last index.
     */
    private var step: Int = 0
    /**
     * Checks made on the current step; reset to 0 by Next and used by determineScorePoints to
     * choose the points entry.
     */
    private var tries: Int = 0
    private var isSlowMotionActive: Boolean = false
    /**
     * Set after the first check of a step, so only that first check decides whether the step's dot
     * shows Correct or Wrong.
     */
    private var isFirstCheck = false
    /**
     * Result of the latest check; Show Answer also sets it to true so the button can advance.
     */
    private var isCorrect = false
    /**
     * Keeps startUpdateScoreProcess to one start, whether the last step ends by a correct check or
     * by Show Answer.
     */
    private var isUpdateProcessStarted = false

    /**
     * The view pushes into this subject; onDropSelected casts each value to Boolean.
     */
    val onTextSelected = PublishSubject.create<Any>()

    private var localVideo: Video? = null
    /**
     * Latest player position, written by the progress timer on the player's looper and emitted by
     * onPause.
     */
    private var videoTimeTracker: Long = 0
    private var localSkillBooster: LocalSkillBooster? = null

    //POINTS DATA
    private var points: MutableList<Int> = mutableListOf()

    private var localExerciseList = mutableListOf<ExercisesBuild>()
    private var dragWordsList = mutableListOf<String>()

    /**
     * Emits when a clip reaches its end or the screen pauses; onStopPlayer reacts by pausing and
     * showing the replay view.
     */
    private val playerSubject = PublishSubject.create<Any>()
    /**
     * Shared with the gap and answer adapters; each emission asks the view whether to show the
     * validate button.
     */
    private val notifySubject = PublishSubject.create<Boolean>()

    /**
     * Created during construction from view.context, so the view must already have a context here.
     */
    private var newMediaPlayer = NewMediaPlayer(view.context)

    private var progressTimer: Timer? = null

    companion object {

        /**
         * Seconds during which throttleFirst ignores repeated emissions after the first one.
         */
        const val BUTTON_DELAY_DURATION = 2L
        /**
         * Each of these characters is split off as its own token, dropped from the correct words
         * and kept visible in the gap row.
         */
        const val PUNCTUATION = ",.:;?!"
        /**
         * Matches a run of punctuation that starts a word or ends a word, i.e. one not inside a
         * token.
         */
        const val regex = "(?:(?<!\\S)\\p{Punct}+)|(?:\\p{Punct}+(?!\\S))"
    }

    //VIEW LIFE CYCLE
    fun onCreate() {
        // The session score is reset before any stream can add points.
        SessionManager.skillBoosterSession.initScoreForBuildingSentences()

        // PublishSubjects do not replay, so all handlers are subscribed here before the data load
        // starts the player and timer.
        onPlayPlayerClicked()
        onReplayPlayerClicked()
        onCheckAnswerClicked()
        onShowAnswerClicked()
        onSlowMotionClick()
        onShowInstructionsClicked()
        onStopPlayer()
        onDropSelected()
        getLocalSkillBoosterData()
        onNotifySubject()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    fun onPause() {
        // Emitting the last tracked time makes onStopPlayer pause playback and show the replay
        // view as if the clip had ended.
        playerSubject.onNext(videoTimeTracker)
        view.hidePlayButton()
    }

    fun onDestroy() {
        // The timer is cancelled before the player is released, so no more polls are posted to it.
        progressTimer?.cancel()
        newMediaPlayer.release()
        compositeDisposables.clear()
    }

    private fun getLocalSkillBoosterData() {
        // An empty Maybe completes without calling either callback, so nothing is populated then.
        localSkillBoosterRepository.getCurrentLocalSkillBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                localExerciseList = it.buildingSentences.exercises
                points = it.buildingSentences.points_per_correct_answer
                localVideo = it.video
                localSkillBooster = it
                view.populateBuildingSentencesView(it.buildingSentences, it.title, it.subtitle)
                view.addSpaceAnswersWordPoolAdapter()

                initPlayer(it)
                // step is still 0 here, so the player is positioned on the first exercise's clip.
                populatePlayer(localExerciseList[step].timeInterval)
                populateQuizData()
            }, {
                Timber.e("Error setting building sentences:" + it.localizedMessage)
            }).disposeBy(compositeDisposables)
    }

    private fun populateQuizData() {
        // The current step is marked Selected before the dots adapter is rebuilt from the list.
        localExerciseList[step].state = State.Selected.toString()
        view.initStepsDotsAdapter(localExerciseList)
        view.populateTranslation(localExerciseList[step].translation)

        var correctViewList = mutableListOf<String>()
        var gapViewList = mutableListOf<String>()
        var wordPoolList = mutableListOf<String>()


        // Example for a cue "Hi, you.": tokens become [Hi, ",", you, "."], the correct list [Hi,
        // you], the gap row [GAP, ",", GAP, "."], and the pool is the two words plus the
        // additional words.
        if (!SessionManager.isLinguaChinese()) {
            correctViewList = listWithFormatterPunctuation(localExerciseList[step].cue.toString())
                .filter {
                    !PUNCTUATION.contains(it) && it != " "
                }.toMutableList()

            gapViewList = listWithFormatterPunctuation(localExerciseList[step].cue.toString())
                .map {
                    if (PUNCTUATION.contains(it)) it else GAP.value
                }.toMutableList()

            var additionalList = mutableListOf<String>()
            additionalList = localExerciseList[step].additionalWords as MutableList<String>

            wordPoolList = (correctViewList + additionalList).toMutableList()
        } else {
            // For Chinese every pinyin token becomes a gap, with no punctuation kept, and the pool
            // is the cue tokens followed by the additional-word tokens.
            correctViewList = localExerciseList[step].cue.getPinyinListAsStringListOnTwoLines().toMutableList()
            gapViewList =
                localExerciseList[step].cue.getPinyinListAsStringListOnTwoLines().map {
                    GAP.value
                }.toMutableList()

            wordPoolList = localExerciseList[step].cue.getPinyinListAsStringListOnTwoLines().toMutableList()
            wordPoolList.addAll(localExerciseList[step].additionalWords.getPinyinListAsStringListOnTwoLines())
        }

        Timber.w("GAP -> ${objectToString(gapViewList)}")
        Timber.w("ANSWER -> ${objectToString(wordPoolList)}")
        Timber.w("CORRECT -> ${objectToString(correctViewList)}")

        // The gaps get the correct words to check against; the answers adapter gets the pool and
        // how many words must be placed.
        view.iniGaps(gapViewList, correctViewList, notifySubject)
        view.initAnswersAdapter(wordPoolList, correctViewList.size, notifySubject)
        view.bondAdapters()
    }

    /**
     * Puts a space before each punctuation mark so split(" ") yields it as a separate token: "Why?
     * No." becomes "Why ? No ." and then [Why, ?, No, .].
     */
    private fun listWithFormatterPunctuation(sentence: String): MutableList<String> {
        var sentenceWithFormat = sentence

        for (index in PUNCTUATION.indices) {
            sentenceWithFormat =
                sentenceWithFormat.replace(PUNCTUATION[index].toString(), " " + PUNCTUATION[index])
        }

        // Two passes of collapsing double spaces turn runs of up to four spaces into one, so split
        // yields no blank tokens for them.
        sentenceWithFormat = sentenceWithFormat.replace("  ", " ").replace("  ", " ")
        return sentenceWithFormat.split(" ").toMutableList()
    }

    /**
     * Repeated taps within BUTTON_DELAY_DURATION seconds of the first are ignored; the same
     * throttle guards the other buttons.
     */
    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(BUTTON_DELAY_DURATION, SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }.disposeBy(compositeDisposables)
    }

    /**
     * Replay seeks back to the clip start and restarts the end-watching timer before resuming,
     * with buttons unclickable until the clip ends again.
     */
    private fun onReplayPlayerClicked() {
        view.actionReplayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.changeVisibilityForReplayView(state = false)
                view.changeClickableButton(false)
                populatePlayer(localExerciseList[step].timeInterval)
                newMediaPlayer.resume()
            }.disposeBy(compositeDisposables)
    }

    /**
     * Resumes from the current position without seeking, since populatePlayer already positioned
     * the clip after loading.
     */
    private fun onPlayPlayerClicked() {
        view.actionPlayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, SECONDS)
            .subscribe {
                newMediaPlayer.resume()
                view.changeVisibilityForPlayView(state = false)
            }.disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(BUTTON_DELAY_DURATION, SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                checkButtonType()
            }.disposeBy(compositeDisposables)
    }

    /**
     * Reveals the answer and leaves only the additional words, locked, in the pool; no points are
     * added, because determineScorePoints is not called here.
     */
    private fun onShowAnswerClicked() {
        view.actionShowAnswerButton()
            .throttleFirst(BUTTON_DELAY_DURATION, SECONDS)
            .subscribe({
                view.showCorrectAnswer()
                showRemainingItems()
                view.showCheckAnswerBtn()
                view.hideShowAnswerText()
                isCorrect = true
                determineButtonState()
                if (step == localExerciseList.size - 1 && !isUpdateProcessStarted) {
                    isUpdateProcessStarted = true
                    startUpdateScoreProcess()
                }
            }, {
                Timber.e("Show right answer error:" + it.localizedMessage)
            }).disposeBy(compositeDisposables)
    }

    /**
     * The answers adapter is rebuilt with 0 words left to place, so the pool only shows the
     * distractors.
     */
    fun showRemainingItems() {
        var remainingItems = mutableListOf<String>()
        if (SessionManager.isLinguaChinese()) {
            remainingItems =
                localExerciseList[step].additionalWords.getPinyinListAsStringListOnTwoLines().toMutableList()
        } else {
            remainingItems = localExerciseList[step].additionalWords as MutableList<String>
        }
        view.initAnswersAdapter(remainingItems, 0, notifySubject)
        view.blockAnswerAdapter()
    }

    /**
     * Each tap flips the flag; populatePlayer reapplies it after every seek, so the choice holds
     * for later clips.
     */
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

            }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * The view's button state picks the action: CHECK grades, NEXT advances, GOTO opens the
     * transcript view.
     */
    private fun checkButtonType() {
        when (view.buttonState) {
            BuildingSentencesView.State.CHECK -> {
                functionalityForCheckButton()
                // This is the check on the last step. It runs after the score for this check has
                // been added, and the flag makes the score upload start only once per session,
                // once the last answer is correct.
                if (step == localExerciseList.size - 1 && isCorrect && !isUpdateProcessStarted) {
                    isUpdateProcessStarted = true
                    startUpdateScoreProcess()
                }
            }

            BuildingSentencesView.State.NEXT -> functionalityForNextButton()
            BuildingSentencesView.State.GOTO -> view.openTranscriptFocusView()

            else -> {
            }
        }
    }

    /**
     * tries is incremented before grading, so the first check scores with tries == 1.
     */
    private fun functionalityForCheckButton() {
        this.tries += 1
        isCorrect = view.checkAnswer()

        if (!isFirstCheck) {
            localExerciseList[step].state =
                if (isCorrect) State.Correct.toString() else State.Wrong.toString()
            view.initStepsDotsAdapter(localExerciseList)
            isFirstCheck = true
        }

        determineScorePoints()
        determineButtonState()
        determineIfShowAnswerText()
    }

    /**
     * Nothing changes until the answer is correct. On the last step the button becomes GOTO (the
     * score is shown by startUpdateScoreProcess). Otherwise it becomes NEXT.
     */
    fun determineButtonState() {
        if (!isCorrect) {
            return
        }

        if (step == localExerciseList.lastIndex) {
            view.changeGoToValidationState()
        } else {
            view.changeNextValidationState()
        }
    }

    /**
     * The Show Answer text appears from the third wrong check onwards.
     */
    fun determineIfShowAnswerText() {
        if (tries >= 3 && !isCorrect) {
            view.showShowAnswerText()
        }
    }

    /**
     * points needs at least three entries: tries 1 uses points[1], 2 uses points[2], and 3 or more
     * uses points[0]; with points [2, 10, 5], a right answer on the second try adds 5.
     */
    fun determineScorePoints() {
        if (isCorrect) {
            when (tries) {
                1 -> {
                    SessionManager.skillBoosterSession.addScore(points[1])
                }

                2 -> {
                    SessionManager.skillBoosterSession.addScore(points[2])
                }

                else -> {
                    SessionManager.skillBoosterSession.addScore(points[0])
                }
            }
        }
    }

    /**
     * Resets the per-step counters before populateQuizData and populatePlayer read the new step,
     * then returns the button to CHECK.
     */
    private fun functionalityForNextButton() {
        this.tries = 0
        step += 1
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
     * Storing the score runs on the background scheduler. The API is called only when this session
     * raised the score, and the toolbar gets the difference after it. Errors are logged and then
     * swallowed by the empty error handler.
     */
    private fun startUpdateScoreProcess() {
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                // The session score is updated first so the difference filter below sees this
                // exercise's points.
                SessionManager.skillBoosterSession.updateBuildingSentencesScore()
            }
            .doOnNext {
                // Stored locally before the difference filter, so the session exercise is saved
                // even when nothing is uploaded.
                SessionManager.skillBoosterSession.storeCurrentSessionExercise(
                    localSkillBoosterRepository
                )
            }
            .filter { SessionManager.skillBoosterSession.getScoreDifferenceForBuildingSenteces() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                //network call
                sendScoreToApi()
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Runs on the UI thread because it touches the view.
                updateCurrentScoreOnUI()
            }
            .doOnNext {
            }
            .doOnError {
                Timber.w(it.localizedMessage)
            }
            .subscribe(
                {},
                {}
            ).disposeBy(compositeDisposables)
    }

    /**
     * Sends the score difference over the bus and shows it on the view; a difference of 0 does
     * neither.
     */
    private fun updateCurrentScoreOnUI() {

        val currentScore = SessionManager.skillBoosterSession.getScoreDifferenceForBuildingSenteces()

        if (currentScore == 0) {
            return
        }

        //Update score
        rxBus.send(IncreaseScoreEvent(currentScore))
        view.correctResponsePoints(currentScore)
    }

    /**
     * On success it logs the id and asks for a badge update; on failure it writes the score to the
     * local repository instead.
     */
    private fun sendScoreToApi() {
        studyApi.updateSkillBoosterScore(
            SessionManager.skillBoosterSession.skillBoosterScore
        ).doOnNext {
            Timber.w("Score Response ${it.id}")
            rxBus.send(SbBadgeUpdate())
        }.doOnError {
            Timber.w(it.localizedMessage)
            localSkillBoosterRepository.updateSkillBoosterScore(
                SessionManager.skillBoosterSession.skillBoosterScore
            )
        }.subscribe(
            {},
            {}
        ).disposeBy(compositeDisposables)
    }

    /**
     * The video file path comes from FileUtil for this skill booster with the "sb" argument.
     */
    private fun initPlayer(localSkillBooster: LocalSkillBooster) {
        newMediaPlayer.initPlayer(
            view.getPlayerView(), FileUtil.getLocalVideoPath(
                view.context,
                localSkillBooster,
                "sb"
            )
        )
    }

    /**
     * Seeks to the step's start, reapplies slow motion and starts watching for the step's end
     * time.
     */
    private fun populatePlayer(timeInterval: TimeInterval) {
        newMediaPlayer.jumpTo(convertStringTimeToLong(timeInterval.start))
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)
        progressTracker(convertStringTimeToLong(timeInterval.end))
    }

    /**
     * Any earlier timer is cancelled, so only one clip end is watched at a time; polling starts at
     * once and repeats every 100 ms.
     */
    private fun progressTracker(stopTime: Long) {
        progressTimer?.cancel()
        val timer = Timer()
        progressTimer = timer

        timer.schedule(object : TimerTask() {
            override fun run() {
                // The player is read on its own application looper, not the timer thread.
                Handler(newMediaPlayer.getPlayer().applicationLooper).post {
                    val currentTime = newMediaPlayer.getCurrentTime()
                    videoTimeTracker = currentTime
                    // At the end time the stop event is emitted once and this timer cancels
                    // itself.
                    if (currentTime >= stopTime) {
                        playerSubject.onNext(currentTime)
                        timer.cancel()
                    }
                }
            }
        }, 0, 100)
    }

    /**
     * Removes dots and parses the rest, e.g. "12.500" gives 12500; non-numeric text throws
     * NumberFormatException.
     */
    private fun convertStringTimeToLong(value: String) = value.replace(".", "").toLong()

    private fun onStopPlayer() {
        playerSubject.observeOn(rxSchedulers.androidUI())
            .subscribe({
                newMediaPlayer.pause()
                view.changeClickableButton(true)
                view.changeVisibilityForReplayView(true)
                view.changeStateSentencesContainer(true)
                view.scrollViewToBottom()
            }).disposeBy(compositeDisposables)
    }

    /**
     * A true value enables the button; false changes nothing, and values within 2 seconds of the
     * first are dropped.
     */
    private fun onDropSelected() {
        onTextSelected
            .throttleFirst(BUTTON_DELAY_DURATION, SECONDS)
            .doOnNext {
                if (it as Boolean) {
                    view.changeEnableButton(true)
                }
            }
            .doOnError { Timber.w(it) }
            .subscribe().disposeBy(compositeDisposables)
    }

    /**
     * Any gap or pool change lets the view decide again whether the validate button is shown.
     */
    private fun onNotifySubject() {
        notifySubject.doOnNext {
            view.checkIfShowValidateButton()
        }.subscribe().disposeBy(compositeDisposables)
    }

}
