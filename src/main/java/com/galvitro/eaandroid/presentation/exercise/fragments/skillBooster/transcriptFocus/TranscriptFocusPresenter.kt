/*
 * Runs a transcript gap-filling exercise: it loads the current local skill booster, gives its
 * quizzes to the view's dot, dialog and drag-and-drop adapters, and moves the user through one gap
 * at a time with a single check/next button. onCreate wires every button stream and must run once
 * the view's layout exists, because initCheckManager looks up the bottom button layout in it. The
 * shared cursor currentPosition is an index into allQuizzes; it moves forward to the next quiz
 * that has answers, and when it reaches the last such quiz the exercise finishes. At that point
 * the score is recomputed and stored, and if it went up it is sent to the API, falling back to
 * local storage on error, and shown on screen. Every subscription goes into the injected
 * CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus

import android.view.View

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.TranscriptFocus
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.utils.views.CheckAnswerButtonManager
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class TranscriptFocusPresenter(
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val view: TranscriptFocusView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository
) {
    private var isCorrect: Boolean = false
    private var isFirst: Boolean = false
    private var isUpdateProcessStarted = false

    /**
     * Points added per correct gap, taken from the first entry of points_per_correct_answer once
     * the booster loads; that list needs at least one entry, since first() throws on an empty one.
     */
    private var points = 0
    /**
     * Set only when the local skill booster is emitted; until then the watch-video tap does nothing.
     */
    private lateinit var skillBooster: LocalSkillBooster
    private var step: Int = 0

    private var localTranscriptFocusList = TranscriptFocus()
    private var itemsIndexList = mutableListOf<Int>()
    private var localQuizzes = listOf<Quiz>()

    private var correctAnswers = listOf<Answers>()
    private var localVideoData = Video()

    private var selectedAnswer: Pair<Int, Answers> = Pair(-1, Answers())

    /**
     * Passed to the drag-and-drop adapter; each emission makes the view re-check whether the
     * validate button should appear.
     */
    private var notifySubject = PublishSubject.create<Boolean>()

    /**
     * Index in allQuizzes of the active gap; -1 means no gap has been chosen yet, so the first
     * search starts at index 0.
     */
    private var currentPosition = -1
    /**
     * Holds the bottom button's state (check, next or go-to), which decides what a tap does.
     */
    private var checkManager = CheckAnswerButtonManager()
    /**
     * Keeps every quiz, including ones without answers, so indexes line up with the transcript
     * positions used for scrolling and underlining.
     */
    private var allQuizzes: List<Quiz> = listOf()

    /**
     * The check manager is bound before any click stream is subscribed, and the transcript score
     * is initialised before addScore can run.
     */
    fun onCreate() {
        initCheckManager()
        SessionManager.skillBoosterSession.initScoreForTranscriptFocus()
        onWatchVideoClicked()
        onShowInstructionsClicked()
        onCheckAnswerClicked()
        getLocalVideoBoosterData()
        onNotifySubject()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    private fun initCheckManager() {
        checkManager.interfaceLanguageStrings = SessionManager.strings
        val layout = view.layout.findViewById<View>(R.id.bottomBtnLayout)
        checkManager.initWithLayout(layout)
    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.changeVisibilityDescriptionAndInstructions() }.disposeBy(compositeDisposables)
    }

    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { if (::skillBooster.isInitialized) view.openVideoDialog(skillBooster) }.disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({
                checkButtonState()
            }, {
                Timber.w(it.localizedMessage)
                it.printStackTrace()
            }).disposeBy(compositeDisposables)
    }

    private fun checkButtonState() {
        // Runs exactly one of the three lambdas, picked by the button's current state: check the
        // answer, go to the next gap, or open advanced comprehension.
        checkManager.verifyStateType(
            {
                functionalityForCheck()
            },
            {
                functionalityForNext()
            },
            {
                view.openAdvancedComprehensionView()

            })
    }

    private fun functionalityForNext() {
        // Clears the highlight on the old gap before the cursor moves, because the removal uses
        // the old index; if no later quiz has answers, currentPosition keeps its value.
        view.removeCurrentUnderlineAndBackground(currentPosition)
        getNextAnswerWordPoolAndNextPosition()
        // Keeps the cursor inside allQuizzes before it is used as an index.
        if (currentPosition <= allQuizzes.lastIndex) {
            view.scrollTextToPosition(currentPosition)
            view.advanceAdapters(
                allQuizzes[currentPosition],
                currentPosition
            )
            checkManager.setCheckAnswer(true)
        }
    }

    private fun functionalityForCheck() {
        //check if word pooled contains incorrect words or not
        val behaviour = view.isFirstItemWithGapCorrect()
        view.setDotPositionAsCorrectOrWrong(behaviour)
        if (behaviour) {
            // correct
            // score add
            SessionManager.skillBoosterSession.addScore(this.points)
        } else {
            // set correct text under
            view.replaceWrongAnswerWithGoodAnswer()
        }

        Timber.w("current position $currentPosition last position ${getLastPositionWithAnswer()}")
        // Example: with answers at indexes 1, 3 and 4 the last answered index is 4, so at 1 or 3
        // the button shows Next, and at 4 it switches to the go-to label and the score process
        // starts.
        if (currentPosition == getLastPositionWithAnswer()) {
            checkManager.setStateToGotoWithText(SessionManager.strings.goToAdvancedComprehension)
            startUpdateScoreProcess()
        } else {
            checkManager.setNext() // set next icon to be displayed
        }
    }

    private fun startUpdateScoreProcess() {
        // A single dummy item carries the steps across schedulers: update and store on background,
        // stop here unless the transcript score difference is positive, then network, then UI; the
        // empty error handler keeps a failure from crashing the app.
        Observable.just("").observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.skillBoosterSession.updateTranscriptFocusScore() }
            .doOnNext {
                SessionManager.skillBoosterSession.storeCurrentSessionExercise(localSkillBoosterRepository)
            }
            .filter { SessionManager.skillBoosterSession.getScoreDifferenceForTranscriptFocus() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI() }
            .doOnNext { checkManager.showPoints(SessionManager.skillBoosterSession.getScoreDifferenceForTranscriptFocus()) }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({},{})
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        rxBus.send(IncreaseScoreEvent(SessionManager.skillBoosterSession.getScoreDifferenceForTranscriptFocus()))
    }

    private fun sendScoreToApi() {
        Timber.w("SBScore Sent To API ===> ${SessionManager.skillBoosterSession.skillBoosterScore.score}")
        // Success posts a badge-update event; on error the same score object is saved through the
        // local repository.
        studyApi.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
            .doOnNext {
                Timber.w("Score Response " + it.id)
                rxBus.send(SbBadgeUpdate())
            }
            .doOnError {
                Timber.w(it.localizedMessage)
                localSkillBoosterRepository.updateSkillBoosterScore(
                    SessionManager.skillBoosterSession.skillBoosterScore)
            }
            .subscribe({},{}).disposeBy(compositeDisposables)
    }

    @Suppress("unused")
    private fun checkButtonFunctionality() {
        if (step + 1 <= this.localQuizzes.size - 1) {
            view.changeNextValidationState()
        } else {
            view.changeEnableButton(false)
        }

        view.changeRecyclerItemTouchListener(true)
        val quiz = this.localQuizzes[step]
        quiz.state = if (isCorrect) {
            SessionManager.skillBoosterSession.addScore(points)
            view.showNextButton()
            State.Correct.toString()
        } else {
            view.hideNextButton()
            State.Wrong.toString()
        }
    }

    @Suppress("unused")
    private fun nextButtonFunctionality() {
        this.step++
        this.isFirst = false
        populateQuizData()
        view.changeRecyclerItemTouchListener(false)
        view.changeEnableButton(false)
        view.changeCheckValidationState()
    }

    private fun getLocalVideoBoosterData() {
        // The Maybe emits at most once; if there is no current booster nothing loads, and the
        // watch-video tap stays inert because skillBooster is never set.
        localSkillBoosterRepository.getCurrentLocalSkillBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                skillBooster = it
                // Fields are filled before the view and adapters are built, since initAdapters
                // reads localQuizzes and allQuizzes.
                points = it.transcriptFocus.points_per_correct_answer.first().toInt()
                this.localTranscriptFocusList = it.transcriptFocus
                allQuizzes = it.transcriptFocus.quizzes
                // Only quizzes with answers, so the dots adapter shows one dot per gap.
                localQuizzes = getQuizzesList(it.transcriptFocus)
                this.localVideoData = it.video
                view.populateTranscriptFocusView(it.transcriptFocus)
                initAdapters(it)
            }.disposeBy(compositeDisposables)
    }

    private fun initAdapters(localSkillBooster: LocalSkillBooster) {
        // dots
        view.initDotsAdapter(localQuizzes)
        // dialog items
        view.initDialogAdapter(localSkillBooster.transcriptFocus.quizzes)
        // drag and drop adapter
        view.initAnswersWordDragAndDropAdapter(getNextAnswerWordPoolAndNextPosition(), notifySubject)
        view.bondAdapters(currentPosition)
        view.scrollTextToPosition(currentPosition)
    }

    /**
     * take next quiz answer list + set next position
     */
    private fun getNextAnswerWordPoolAndNextPosition(): List<String> {
        val endIndex = allQuizzes.lastIndex
        if (endIndex >= 0) {
            for (i in 0..endIndex) {
                if (allQuizzes[i].answers.isNotEmpty() && i > currentPosition) {
                    currentPosition = i
                    Timber.w("current position $i")
                    return allQuizzes[i].answers.map { AdapterUtils.getMapValue(it.text) }.toMutableList()
                }
            }
        }
        return mutableListOf()
    }

    /**
     * Scans from the end for the last quiz with answers; returns 0 for an empty list or when no
     * quiz has answers.
     */
    private fun getLastPositionWithAnswer(): Int {
        for (i in allQuizzes.lastIndex downTo 0) {
            if (allQuizzes[i].answers.isNotEmpty()) {
                return i
            }
        }
        return 0
    }

    private fun populateQuizData() {
        val quiz = this.localQuizzes[step]
        this.correctAnswers = quiz.answers.toMutableList()
        quiz.state = State.Selected.toString()
        view.scrollTextToPosition(itemsIndexList[step])
    }

    private fun createListTextWithoutCorrectWord(transcriptFocusList: TranscriptFocus): List<Quiz> {
        if (!SessionManager.isLinguaChinese()) {
            for (quiz in transcriptFocusList.quizzes) {
                for (answer in quiz.answers.filter { it.isCorrect }) {
                    itemsIndexList.add(transcriptFocusList.quizzes.indexOf(quiz))
                    val word = " _ "
                    quiz.question = quiz.question.toString().replace(answer.text.toString(), word)
                }
            }
        } else {
            for (quiz in transcriptFocusList.quizzes.filter { it.answers.isNotEmpty() }) {
                for (answer in quiz.answers.filter { it.isCorrect }) {
                    val answerPinyin = answer.text.getPinyin()
                    val questionPinyin = quiz.question.getPinyin()
                    itemsIndexList.add(transcriptFocusList.quizzes.indexOf(quiz))
                    val pinyinString = PinyinString()
                    pinyinString.hanzi = questionPinyin.hanzi.replace(answerPinyin.hanzi, " _ ")
                    pinyinString.pinyin = questionPinyin.pinyin.replace(answerPinyin.pinyin, " _ ")
                    quiz.question = pinyinString
                }
            }
        }
        return transcriptFocusList.quizzes
    }

    /*** get quizzes list where  answer list != empty **/
    private fun getQuizzesList(transcriptFocus: TranscriptFocus): MutableList<Quiz> {
        // Keeps only quizzes that have answers, in their original order.
        return transcriptFocus.quizzes.filter { it.answers.isNotEmpty() }.toMutableList()
    }

    private fun onNotifySubject() {
        // The side effect lives in doOnNext, so the bare subscribe() is only there to start the
        // stream.
        notifySubject.doOnNext {
            Timber.w("notify")
            view.checkIfShowValidateButton()
        }.subscribe().disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear() disposes every subscription but leaves the composite usable for later additions.
        compositeDisposables.clear()
    }
}
