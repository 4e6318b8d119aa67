/*
 * Drives the first Hanzi exercise. It fills the view with the lesson's groups in shuffled order,
 * marks the current group as the answer, and listens for check clicks. Each check shows the answer
 * and waits two seconds. It then advances a step or, on the last step, saves the score before
 * opening the second exercise.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.shuffleWithCheck
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SelectPresenter(
    private val view: SelectView,
    private val rxBus: RxBus,
    private val hanziCalls: HanziCalls,
    private val compositeDisposables: CompositeDisposable
) {

    fun onCreate() {
        // Only step 1 sends the 30-point event; later steps skip it.
        if (SessionManager.hanziSession.currentStep == 1) rxBus.send(IncreaseScoreEvent(30))
        populateWithExerciseDataRandomly()
        onCheckAnswerClicked()
    }

    fun onDestroy() {
        // clear disposes the click subscription but leaves the container reusable.
        compositeDisposables.clear()
    }

    private fun populateWithExerciseDataRandomly() {
        view.populateWithExerciseData(
            SessionManager.hanziSession.selectedHanziLesson.exercise1.groups
                .shuffleWithCheck().toMutableList()
        )
        view.setCorrectAnswer(SessionManager.hanziSession.getCurrentHanziGroup())
    }

    private fun onCheckAnswerClicked() {
        // throttleFirst drops extra clicks for BUTTON_DELAY_DURATION seconds. Because delay emits
        // off the main thread, observeOn returns to it before the view is touched.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { view.blockTouch() }
            .doOnNext { view.showCorrectAnswerProcess() }
            .delay(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (SessionManager.hanziSession.isLastStep()) updateScore()
                else view.goToNextStep()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun updateScore() {
        // The trailing lambda runs when HanziCalls calls it back. It sends the session's
        // exercise-1 score difference, not the raw exerciseScore, and then opens the second
        // exercise.
        hanziCalls.updateScore(SessionManager.hanziSession.exerciseScore) {
            rxBus.send(IncreaseScoreEvent(SessionManager.hanziSession.getScoreDifferenceForExercise1()))
            view.goToSecondExercise()
        }
    }
}
