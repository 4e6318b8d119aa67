/*
 * Drives the gap exercise. On create it fills the view with the lesson's exercise groups in
 * shuffled order, gives it the session's current example as the correct answer, and subscribes to
 * the Check and Next button streams. Check taps count attempts and ask the view to show the
 * answer. On the last step a Next tap hands the session score to HanziCalls.updateScore with a
 * callback that posts an IncreaseScoreEvent and opens the third exercise; on other steps it
 * advances. All subscriptions share one CompositeDisposable that onDestroy releases.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise

import android.content.Context

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.shuffleWithCheck

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class HanziGapPresenter(
    private val context: Context,
    private val view: HanziGapView,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val hanziCalls: HanziCalls,
    private val compositeDisposables: CompositeDisposable
) {

    /**
     * Counts accepted Check taps over this presenter's lifetime; only onCheckAnswerClicked changes
     * it.
     */
    var answerCount = 0

    fun onCreate() {
        populateExerciseDataRandomly()

        onCheckAnswerClicked()
        onNextClicked()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    fun populateExerciseDataRandomly() {
        view.populateWithExerciseData(
            SessionManager.hanziSession.selectedHanziLesson.exercise2.groups.shuffleWithCheck().toMutableList()
        )
        view.setCorrectAnswer(SessionManager.hanziSession.getCurrentHanziExample())
    }

    private fun onCheckAnswerClicked() {
        // throttleFirst lets one tap through and then drops further taps until its window ends.
        // Touch is blocked and the count raised before the view is told, so the first accepted tap
        // passes 1.
        view.actionCheckAnswer()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { view.blockTouch() }
            .doOnNext { answerCount++ }
            .doOnNext { view.showCorrectAnswerProcess(answerCount) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onNextClicked() {
        view.actionNext()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                if (SessionManager.hanziSession.isLastStep()) {
                    updateScore()
                } else {
                    view.goToNextStep()
                }
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun updateScore() {
        hanziCalls.updateScore(SessionManager.hanziSession.exerciseScore) {
            rxBus.send(IncreaseScoreEvent(SessionManager.hanziSession.getScoreDifferenceForExercise2()))
            view.goToThirdExercise()
        }
    }
}
