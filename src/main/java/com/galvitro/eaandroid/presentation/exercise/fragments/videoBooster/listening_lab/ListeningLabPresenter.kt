/*
 * Drives a listening-lab gap-fill quiz. On create it wires throttled button streams from the view,
 * loads the current local video booster, and builds dot, dialog and word drag-and-drop adapters
 * for the quiz at currentPosition. The check button moves between checking an answer, advancing,
 * and going to advanced comprehension. After the last quiz it updates and stores the session
 * score, and when the score rose it sends it to the API, posts an event and shows points. All
 * subscriptions share the injected composite disposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.ListeningLab
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.utils.views.CheckAnswerButtonManager
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ListeningLabPresenter(
        private val view: ListeningLabView,
        private val rxSchedulers: RxSchedulers,
        private val studyApi: StudyApi,
        private val rxBus: RxBus,
        private val compositeDisposables: CompositeDisposable,
        private val videoBoosterRepository: LocalVideoBoosterRepository,
        private val welcomeDataRepository: OfflineWelcomeDataRepository
) {
    var isFirst = false

    lateinit var currentAnswer: Answers

    /**
     * initCheckManager runs first so the button layout is bound before any click or load callback
     * uses checkManager, and the session score is reset before any answer is counted.
     */
    fun onCreate() {
        initCheckManager()
        SessionManager.videoBoosterSession.initScoreForListeningLab()
        onWatchVideoClicked()
        onCheckAnswerClicked()
        onShowInstructionsClicked()
        getLocalVideoBoosterData()
        onNotifySubject()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    /**
     * Needs view.layout to already contain bottomBtnLayout when onCreate runs.
     */
    private fun initCheckManager() {
        checkManager.interfaceLanguageStrings = SessionManager.strings
        checkManager.initWithLayout(view.layout.findViewById(R.id.bottomBtnLayout))
    }

    /**
     * throttleFirst ignores repeat taps within Constants.BUTTON_DELAY_DURATION seconds, and
     * localVideoData stays the default empty Video until the load callback sets it.
     */
    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openVideoDialog(localVideoData)
                }
                .disposeBy(compositeDisposables)

    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.changeVisibilityDescriptionAndInstructions()
                }.disposeBy(compositeDisposables)
    }

    /**
     * The error callback only logs, and once an error is delivered the subscription ends, so later
     * taps are no longer handled.
     */
    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe({
                    checkButtonState()
                }, {
                    Timber.e("Error on chech answer : ${it.localizedMessage}")
                }).disposeBy(compositeDisposables)

    }

    /**
     * verifyStateType picks one of the three lambdas from the button's current state: check, next,
     * or open advanced comprehension.
     */
    private fun checkButtonState() {
        checkManager.verifyStateType(
                { functionalityForCheckNew() },
                { functionalityForNextNew() },
                { view.openAdvancedComprehensionView() }
        )
    }

    /**
     * Grades the quiz at currentPosition, marks its dot, and either counts a right answer or shows
     * the right one. On the last quiz, for example position 4 of 5 quizzes where lastIndex is 4,
     * the button switches to go-to and the score update starts. Otherwise the button shows Next.
     * This needs videoBooster to be loaded.
     */
    private fun functionalityForCheckNew() {
        val isCorrect = view.isFirstItemWithGapCorrect()//verifies if selected sentence is correct
        view.setDotPositionAsCorrectOrWrong(currentPosition, isCorrect)

        if (isCorrect) {
            SessionManager.videoBoosterSession.addRightAnswer()

        } else {
            view.replaceWrongAnswerWithGoodAnswer()
        }

        if (currentPosition == videoBooster.listeningLab.quizzes.lastIndex) {
            checkManager.setStateToGotoWithText(SessionManager.strings.goToAdvancedComprehension)
            startUpdateScoreProcess()
        } else {
            checkManager.setNext()
        }
    }

    /**
     * Moves to the next quiz, feeds it to the adapters and re-arms the check button. If the
     * position passes lastIndex, the button only switches to go-to.
     */
    private fun functionalityForNextNew() {
        currentPosition++
        if (currentPosition <= videoBooster.listeningLab.quizzes.lastIndex) {
            view.advanceAdapters(videoBooster.listeningLab.quizzes[currentPosition])
            checkManager.setCheckAnswer(true)
            view.removeBottomSpace()
        } else {
            checkManager.setStateToGotoWithText(SessionManager.strings.goToAdvancedComprehension)
        }
    }

    private var acquiredPoints = 0

    /**
     * Observable.just("") emits one item that carries the chain across schedulers. Session data is
     * updated and stored on the background scheduler, and the filter stops the chain unless the
     * score difference is positive. The score then goes to the API on the network scheduler, and
     * the event and points run on the UI scheduler. The empty error handler in subscribe keeps
     * logged errors from reaching the global error handler.
     */
    private fun startUpdateScoreProcess() {
        Observable.just("")
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    SessionManager.videoBoosterSession.updateListeningLabData()
                    Timber.w("Total Score: ${SessionManager.videoBoosterSession.videoBoosterScore}")
                }
                .doOnNext {
                    SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository)
                }
                .filter {
                    SessionManager.videoBoosterSession.getScoreDifferenceForListeningLab() > 0
                }
                .observeOn(rxSchedulers.network())
                .doOnNext { sendScoreToApi() }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { updateCurrentScoreOnUI() }
                .doOnNext {
                    checkManager
                            .showPoints(SessionManager.videoBoosterSession.getScoreDifferenceForListeningLab())
                }
                .doOnError {
                    Timber.w(it.localizedMessage)
                }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    private var step: Int = 0
    private var points: Int = 0
    private var localQuizList: ListeningLab = ListeningLab()
    /**
     * Index of the shown quiz; it selects the quiz for the dots, the adapters and the last-quiz
     * check.
     */
    var currentPosition: Int = 0
    var currentTranscriptPosition = 0
    private var isCorrect = false



    var wordPoolSubject: PublishSubject<Answers> = PublishSubject.create()

    private var isUpdateProcessStarted = false

    /**
     * Set only in the load callback, and the check and next handlers read it, so they must not run
     * before the first load.
     */
    private lateinit var videoBooster: LocalVideoBooster
    private var localVideoData: Video = Video()

    /**
     * Each repository emission repopulates the view unless the button already shows go-to, so a
     * reload after finishing keeps the finished state. points comes from the first entry of
     * points_per_correct_answer.
     */
    private fun getLocalVideoBoosterData() {
        videoBoosterRepository.getCurrentLocalVideoBooster()
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    if (!checkManager.ifButtonStateIsGoTo()) {
                        videoBooster = it
                        view.populateListeningLabView(it.listeningLab)
                        points = it.listeningLab.points_per_correct_answer[0].toInt()
                        localQuizList = it.listeningLab
                        localVideoData = it.video
                        initNormalAdapters(it)
                    }
                }
                .disposeBy(compositeDisposables)

    }

    /**
     * The word pool is the current quiz's answers mapped through AdapterUtils.getMapValue.
     * notifySubject is handed to the drag-and-drop adapter so it can signal changes, and
     * bondAdapters receives the quiz's transcript_section converted to Int.
     */
    private fun initNormalAdapters(it: LocalVideoBooster) {
        view.initDotsAdapter(it.listeningLab.quizzes)
        view.initDialogAdapter(it.listeningLab.trancript_items, it.listeningLab.quizzes)
        view.initAnswersWordDragAndDropAdapter(
                it.listeningLab
                        .quizzes[currentPosition]
                        .answers.map {
                    AdapterUtils.getMapValue(it.text)
                }
                        .toMutableList(),
                notifySubject
        )
        view.bondAdapters(videoBooster.listeningLab.quizzes[currentPosition].transcript_section.toInt())
    }

    private fun scrollToCurrentTranscriptPosition() {
        view.scrollTextToCurrentPosition(currentTranscriptPosition)
    }


    /**
     * Created with the presenter; initCheckManager must bind it to a layout before its state
     * methods are used.
     */
    private var checkManager: CheckAnswerButtonManager = CheckAnswerButtonManager()
    var notifySubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Each notification asks the view whether to show the validate button; the emitted Boolean
     * itself is ignored.
     */
    private fun onNotifySubject() {
        notifySubject
                .doOnNext {
                    Timber.w("notify")
                    view.checkIfShowValidateButton()
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }


    /**
     * Publishes the score gain as an IncreaseScoreEvent; the score chain calls it on the UI
     * scheduler.
     */
    fun updateCurrentScoreOnUI() {
        rxBus.send(IncreaseScoreEvent(SessionManager.videoBoosterSession.getScoreDifferenceForListeningLab()))
    }

    /**
     * The returned subscription is not added to compositeDisposables, so onDestroy does not cancel
     * this request.
     */
    fun sendScoreToApi() {
        studyApi.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBoosterScore)
                .doOnNext { Timber.i("VB Score Response " + it.id) }
                .doOnError { Timber.w(it) }
                .subscribe({}, {})
    }


    /**
     * clear() disposes every held subscription but leaves the container usable.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }


}
