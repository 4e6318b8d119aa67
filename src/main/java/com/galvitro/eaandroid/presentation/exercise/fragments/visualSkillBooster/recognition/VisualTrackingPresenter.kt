/*
 * Runs the recognition step of a visual skill booster: it walks the recognition signs one at a
 * time, grades each answer and marks a progress dot. State lives in step (the current sign index),
 * buttonState (what the shared check button does next) and the shared
 * SessionManager.visualSkillBoosterSession. The button cycles CHECK then NEXT until the last sign,
 * where CHECK switches it to GOTO and starts scoring. Scoring hops across background, UI and
 * network schedulers, and every subscription goes into compositeDisposables, which onDestroy
 * clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.enums.ButtonState
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VisualTrackingPresenter(
    private val context: Context,
    private val view: VisualTrackingView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val studyApi: StudyApi,
    private val compositeDisposables: CompositeDisposable,
    private val mediaLocalRepository: MediaLocalRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository
) {
    /**
     * Index into recognition.signs of the sign on screen; only buttonNextFunctionality increments
     * it.
     */
    private var step = 0
    /**
     * Handed to the view's adapter; a true emission makes the view show the check-answer control
     * (see onNotifySubject).
     */
    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Selects what the next check-button press does in handleState.
     */
    private var buttonState: ButtonState = ButtonState.CHECK

    /**
     * initScoreForRecognition runs first so the session score is set before any answer is graded,
     * and step is still 0 when initAdapter and initDotAdapter run.
     */
    fun onCreate() {
        SessionManager.visualSkillBoosterSession.initScoreForRecognition()
        view.initView(
            SessionManager.visualSkillBoosterSession.skillBooster.recognition
        )
        downloadRecognitionStep()
        initAdapter()
        initDotAdapter()
        onNotifySubject()
        onCheckAnswerClicked()
        onShowInstructionsClicked()
        onWatchVideoClicked()
        downloadDialogueStep()
    }

    /**
     * throttleFirst passes the first tap and drops the rest within BUTTON_DELAY_DURATION seconds,
     * so rapid taps open one dialog; the video URL is resolved to a local link first.
     */
    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openVideoDialogVisual(
                    mediaLocalRepository.getLocalLink(
                        SessionManager.visualSkillBoosterSession.skillBooster.video.url
                    ),
                    SessionManager.visualSkillBoosterSession.skillBooster.video.description
                )
            }.disposeBy(compositeDisposables)
    }

    /**
     * One dot per sign, all Default, then dot 0 becomes Selected; for example, 3 signs give
     * [Default, Default, Default] before the first is marked Selected.
     */
    private fun initDotAdapter() {
        view.initDotsAdapter(
            SessionManager.visualSkillBoosterSession.skillBooster.recognition.signs
                .map { return@map State.Default.toString() }.toMutableList()
        )
        view.advanceDotAdapter(0, State.Selected.toString())
    }

    /**
     * shuffle reorders the current sign's options in place, so the correct index is found after
     * shuffling; for example, shuffled flags [false, true, false] give correctAnswer 1.
     */
    fun initAdapter() {
        val vsbQuestion =
            SessionManager.visualSkillBoosterSession.skillBooster.recognition.signs[step]
        vsbQuestion.shuffle()
        // Last correct answer's position, or 0 when none is marked correct
        val correctAnswer = vsbQuestion.indexOfLast { it.is_correct }.coerceAtLeast(0)
        view.initAdapter(notifySubject, vsbQuestion, correctAnswer, mediaLocalRepository)
    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.changeVisibilityDescriptionAndInstructions() }
            .disposeBy(compositeDisposables)
    }

    /**
     * Observable.just only carries one item onto the background scheduler so the download runs off
     * the main thread. The empty error consumer keeps a failure from being rethrown as an
     * unhandled Rx error.
     */
    private fun downloadRecognitionStep() {
        Observable.just("").observeOn(rxSchedulers.background())
            .subscribe(
                {
                    mediaLocalRepository
                        .downloadRecognitionVSB(
                            view.context,
                            SessionManager.visualSkillBoosterSession.skillBooster
                        )
                },
                {}
            ).disposeBy(compositeDisposables)
    }

    /**
     * Same pattern for dialogue media; it is started last in onCreate.
     */
    private fun downloadDialogueStep() {
        Observable.just("").observeOn(rxSchedulers.background())
            .subscribe(
                {
                    mediaLocalRepository.downloadDialogueVSB(
                        view.context,
                        SessionManager.visualSkillBoosterSession.skillBooster
                    )
                },
                {}
            ).disposeBy(compositeDisposables)
    }

    /**
     * Every throttled press is routed through handleState. An exception thrown there ends this
     * subscription and reaches the empty error consumer.
     */
    fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { handleState() }
            .subscribe(
                {},
                {}
            ).disposeBy(compositeDisposables)
    }

    private fun handleState() {
        when (this.buttonState) {
            ButtonState.CHECK -> buttonCheckFunctionality()
            ButtonState.NEXT -> buttonNextFunctionality()
            // GOTO is only set after the last sign has been checked.
            ButtonState.GOTO -> view.openDialogueExercise()
        }
    }

    /**
     * Reads the view's grading for the current sign and adds to the recognition score only when it
     * is correct.
     */
    private fun handleDotChange() {
        if (view.isAnswerCorrect()) {
            SessionManager.visualSkillBoosterSession.addScoreForRecognition()
            view.advanceDotAdapter(step, State.Correct.toString())
        } else {
            view.advanceDotAdapter(step, State.Wrong.toString())
        }
    }

    /**
     * checkAnswerIsCorrect must run before handleDotChange, which reads its result through
     * isAnswerCorrect.
     */
    private fun buttonCheckFunctionality() {
        view.disableTouch()
        view.hideCheckBtn()
        view.checkAnswerIsCorrect()
        handleDotChange()
        // The button is hidden just above and reappears a second later with the label set below.
        resumeExercise()
        // On the last sign the button becomes GOTO and scoring starts; for example, with 4 signs,
        // checking at step 3 takes this branch.
        if (isLastStep()) {
            buttonState = ButtonState.GOTO
            view.setCheckBtnText(SessionManager.strings.goToDialogue)
            view.hideWatchAgain()
            startUpdateScoreProcessVisual()
        } else {
            buttonState = ButtonState.NEXT
            view.setCheckBtnText(SessionManager.strings.next)
        }
    }

    private fun resumeExercise() {
        // Posting to the main looper runs showCheckBtn on the UI thread after 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            view.showCheckBtn()
        }, 1000)
    }

    /**
     * Moves to the next sign, rebuilds the adapter for it, re-enables touch, and resets the button
     * to CHECK while keeping it hidden.
     */
    private fun buttonNextFunctionality() {
        step++
        initAdapter()
        view.enableTouch()
        view.hideCheckBtn()
        buttonState = ButtonState.CHECK
        view.setCheckBtnText(SessionManager.strings.checkAnswer)
    }

    /**
     * For an empty signs list, lastIndex is -1, so this is never true.
     */
    fun isLastStep(): Boolean {
        return step == SessionManager.visualSkillBoosterSession.skillBooster.recognition.signs.lastIndex
    }

    private fun startUpdateScoreProcessVisual() {
        // Score update and dialogue unlock run on a background thread, and display and storage run
        // on the UI thread. The filter ends the chain unless the recognition score difference is
        // positive, so the network send only happens when points were gained.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.visualSkillBoosterSession.updateRecognitionScore() }
            .doOnNext { SessionManager.visualSkillBoosterSession.unlockDialogueStep() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUIVisual() }
            .doOnNext { SessionManager.visualSkillBoosterSession.storeVSB(visualSkillBoosterRepository) }
            .filter { SessionManager.visualSkillBoosterSession.getScoreDifferenceForRecognition() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApiVisual() }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUIVisual() {
        // A zero difference skips both the bus event and the points display; otherwise both
        // receive the same difference.
        if (SessionManager.visualSkillBoosterSession.getScoreDifferenceForRecognition() == 0) return
        rxBus.send(IncreaseScoreEvent(SessionManager.visualSkillBoosterSession.getScoreDifferenceForRecognition()))

        view.correctResponsePoints(SessionManager.visualSkillBoosterSession.getScoreDifferenceForRecognition())
    }

    private fun sendScoreToApiVisual() {
        Timber.w("ScoreUpdateObjectVisual: ${SessionManager.visualSkillBoosterSession.skillBoosterScore}")
        // On success an SbBadgeUpdate is broadcast; on failure the score is stored locally through
        // localSkillBoosterRepository.
        studyApi.updateSkillBoosterScore(
            SessionManager.visualSkillBoosterSession.skillBoosterScore
        )
            .doOnNext { rxBus.send(SbBadgeUpdate()) }
            .doOnError {
                Timber.e(it)
                SessionManager.visualSkillBoosterSession.storeVSBScore(localSkillBoosterRepository)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    fun onNotifySubject() {
        // Only true emissions reach the view; false ones are ignored.
        notifySubject
            .doOnNext { bool ->
                if (bool)
                    view.showCheckAnswer()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // Players are released before the subscriptions are cleared. clear disposes every
        // subscription but leaves the CompositeDisposable usable.
        view.releasePlayers()
        compositeDisposables.clear()
    }
}
