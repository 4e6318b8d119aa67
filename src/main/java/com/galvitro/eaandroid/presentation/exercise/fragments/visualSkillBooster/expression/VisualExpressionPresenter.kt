/*
 * Drives a two-step exercise in which the user places sign thumbnails into gaps, checks the order
 * and moves on. The fragment calls onCreate and onDestroy, and every subscription is collected in
 * one CompositeDisposable. A single button cycles through the CHECK, NEXT and GOTO states held in
 * buttonState. The step and firstTry fields decide which exercise is shown and whether a check is
 * scored. After a correct answer on the last step, the expression score is recomputed, shown and
 * stored, and it is sent to the API when it rose.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.database.entities.lsf.ExpressionVisual
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.enums.ButtonState
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VisualExpressionPresenter(
    private val context: Context,
    private val view: VisualExpressionView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val studyApi: StudyApi,
    private val mediaLocalRepository: MediaLocalRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val compositeDisposables: CompositeDisposable
) {



    /**
     * Index into expression.exercises. isLastStep treats index 1 as the final exercise, which
     * matches the two dots created in onCreate.
     */
    private var step = 0
    /**
     * Stays true until the first check of a step, so only that attempt sets the step's dot and can
     * add score. Retries after a wrong answer change neither.
     */
    private var firstTry = true
    private var buttonState = ButtonState.CHECK
    private var expression: ExpressionVisual = SessionManager.visualSkillBoosterSession.skillBooster.expressions
    /**
     * Shared with both adapters in initAdapter, and a true value makes the view show the
     * check-answer control. As a PublishSubject it drops values sent before onNotifySubject
     * subscribes.
     */
    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()

    fun onCreate() {
        // Score tracking for the expression is set up before any check can add to it.
        SessionManager.visualSkillBoosterSession.initScoreForExpression()
        view.initView(SessionManager.visualSkillBoosterSession.skillBooster.expressions)
        // One dot per exercise: the first starts as Blue and the second as Default.
        // handleDotChange later replaces the dot at index step.
        view.initDotsAdapter(mutableListOf(State.Blue.toString(), State.Default.toString()))
        initAdapter(mediaLocalRepository)
        onNotifySubject()
        onCheckAnswerClicked()
        onShowInstructionsClicked()
        onWatchVideoClicked()
        downloadTipsStep()
    }


    /**
     * Clicks are throttled by BUTTON_DELAY_DURATION seconds, and the video opens through its local
     * link from mediaLocalRepository.
     */
    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openVideoDialogVisual(
                    this.mediaLocalRepository.getLocalLink(
                        SessionManager.visualSkillBoosterSession.skillBooster.video.url
                    ), SessionManager.visualSkillBoosterSession.skillBooster.video.description
                )
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * Rebuilds both adapters for the exercise at step. The gap adapter gets one GAP marker per
     * sign plus the thumbnail URLs in their correct order. The answer adapter gets the same URLs
     * shuffled, together with the sign objects. For three signs that gives [GAP, GAP, GAP] against
     * [a, b, c], with answers in random order such as [c, a, b].
     */
    fun initAdapter(mediaLocalRepository: MediaLocalRepository) {
        view.initGapAdapter(
            expression.exercises[step].signs
                .map { it.thumbnail_url }
                .toMutableList().map { ParagraphMarkers.GAP.value }
                .toMutableList(),
            expression.exercises[step].signs.map { it.thumbnail_url }
                .toMutableList(),
            notifySubject, mediaLocalRepository
        )
        view.initAnswerAdapter(
            expression.exercises[step].signs.map { it.thumbnail_url }
                .toMutableList().shuffled().toMutableList(),
            expression.exercises[step].signs, notifySubject,
            mediaLocalRepository
        )
        view.bondAdapters()
        view.initHint(expression.exercises[step].communication_situation)
    }

    fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            handleState()
        }.disposeBy(compositeDisposables)
    }

    /**
     * Any other ButtonState value is ignored.
     */
    private fun handleState() {
        when (buttonState) {
            ButtonState.CHECK -> buttonCheckFunctionality()
            ButtonState.NEXT -> buttonNextFunctionality()
            ButtonState.GOTO -> view.openBonusExercise()
            else -> {}
        }

    }

    /**
     * Runs on the background scheduler. Errors are only logged.
     */
    private fun downloadTipsStep() {
        // Observable.just only serves to run the download on the background scheduler. An
        // exception thrown inside the download is routed to the error callback.
        Observable.just("")
            .subscribeOn(rxSchedulers.background())
            .subscribe({
                mediaLocalRepository.downloadBonusVSB(
                    view.context,
                    SessionManager.visualSkillBoosterSession.skillBooster
                )
            }, { Timber.w(it, "Bonus download failed") })
            .disposeBy(compositeDisposables)
    }

    /**
     * Runs once per step: the first check marks the step's dot Correct or Wrong. Only a correct
     * first try adds to the expression score.
     */
    private fun handleDotChange() {
        if (!firstTry) return
        firstTry = false

        if (view.isAnswerCorrect()) {

            SessionManager.visualSkillBoosterSession.addScoreForExpression()
            view.advanceDotAdapter(step, State.Correct.toString())
        } else {
            view.advanceDotAdapter(step, State.Wrong.toString())
        }
    }

    /**
     * Touch and the button are disabled before checkOrder. A wrong answer gives back only touch,
     * while a correct one brings the button back after a delay, with new text.
     */
    private fun buttonCheckFunctionality() {
        view.disableTouch()
        view.hideCheckBtn()
        view.checkOrder()
        handleDotChange()

        if (view.isAnswerCorrect()) {
            if (isLastStep()) {
                buttonState = ButtonState.GOTO
                view.setCheckBtnText(SessionManager.strings.go_to_bonus_and_tips)
                view.hideWatchAgain()
                startUpdateScoreProcessVisual()
                resumeExercise()
                return
            }

            buttonState = ButtonState.NEXT
            view.setCheckBtnText(SessionManager.strings.next)
            resumeExercise()
            // Reset for the next step, after handleDotChange has already run for this one.
            firstTry = true
        } else {
            view.enableTouch()
        }
    }

    /**
     * With step starting at 0, the second exercise (step 1) is the last, and any later index also
     * counts as last.
     */
    private fun isLastStep(): Boolean {
        return step >= 1
    }

    private fun resumeExercise() {
        val handler = Handler(Looper.getMainLooper())
        // Shows the button again 1000 ms later on the main looper.
        handler.postDelayed({
            view.showCheckBtn()
        }, 1000)
    }

    private fun buttonNextFunctionality() {
        // Must be advanced before initAdapter, which reads expression.exercises[step]. Players are
        // released before the adapters are replaced.
        step++
        view.releasePlayers()
        initAdapter(mediaLocalRepository)
        view.enableTouch()
        view.hideCheckBtn()
        buttonState = ButtonState.CHECK
        view.setCheckBtnText(SessionManager.strings.checkAnswer)
    }


    private fun startUpdateScoreProcessVisual() {
        // The session score is recomputed on the background scheduler, then shown and stored on
        // the UI scheduler. Only a positive score difference lets the chain switch to the network
        // scheduler and send it. Errors are logged and then swallowed by the empty error handler.
        Observable.just("").observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.visualSkillBoosterSession.updateExpressionScore() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUIVisual() }
            .doOnNext { SessionManager.visualSkillBoosterSession.storeVSB(visualSkillBoosterRepository) }
            .filter { SessionManager.visualSkillBoosterSession.getScoreDifferenceForExpression() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApiVisual() }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }


    private fun updateCurrentScoreOnUIVisual() {
        // A zero difference means no points were gained, so neither the view nor the bus is
        // notified.
        if (SessionManager.visualSkillBoosterSession.getScoreDifferenceForExpression() == 0) return

        view.correctResponsePoints(SessionManager.visualSkillBoosterSession.getScoreDifferenceForExpression())

        rxBus.send(
            IncreaseScoreEvent(
                SessionManager.visualSkillBoosterSession.getScoreDifferenceForExpression()
            )
        )
    }


    private fun sendScoreToApiVisual() {
        Timber.w("ScoreUpdateObjectVisual: " + SessionManager.visualSkillBoosterSession.skillBoosterScore)
        // A success posts a badge update on the bus, and a failure saves the score through the
        // local repository instead. This inner subscription joins the same composite, so onDestroy
        // cancels it too.
        studyApi.updateSkillBoosterScore(SessionManager.visualSkillBoosterSession.skillBoosterScore)
            .doOnNext { rxBus.send(SbBadgeUpdate()) }
            .doOnError {
                Timber.e(it)
                SessionManager.visualSkillBoosterSession.storeVSBScore(localSkillBoosterRepository)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }


    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.changeVisibilityDescriptionAndInstructions()
        }.disposeBy(compositeDisposables)
    }

    fun onNotifySubject() {
        // Only true values act, and false ones pass through with no effect.
        notifySubject.doOnNext {
            if (it) view.showCheckAnswer()
        }.subscribe()
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear disposes every subscription but, unlike dispose, leaves the composite usable.
        compositeDisposables.clear()
    }

}
