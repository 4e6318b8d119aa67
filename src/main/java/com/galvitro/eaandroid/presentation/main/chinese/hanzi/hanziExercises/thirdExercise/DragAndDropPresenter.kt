/*
 * Wires the drag-and-drop exercise's buttons when created. Back taps are consumed, Reset asks the
 * view to reset unblocked adapter items, and Check counts an attempt and has the view verify the
 * order. Next hands the session score to HanziCalls.updateScore with a callback that posts an
 * IncreaseScoreEvent and opens the congratulations screen. Every stream is throttled so rapid
 * repeat taps are dropped, and all subscriptions share one CompositeDisposable that onDestroy
 * clears.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class DragAndDropPresenter(
    private val view: DragAndDropView,
    private val rxBus: RxBus,
    private val hanziCalls: HanziCalls,
    private val compositeDisposables: CompositeDisposable
) {

    var answerCount = 0

    fun onCreate() {
        onCloseClicked()
        onResetClicked()
        onCheckAnswerClicked()
        onNextClicked()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun onCloseClicked() {
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                // back clicks are consumed without further action
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onResetClicked() {
        view.actionReset()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                view.resetUnblockedItemsInAdapters()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        // The counter rises before the view sees it, so the first accepted check reports 1.
        view.actionCheckAnswer()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                answerCount++
                view.checkIfOrderIsCorrect(answerCount)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onNextClicked() {
        // Uses a fixed two-second window: taps at 0 s, 0.5 s and 2.5 s let through only 0 s and
        // 2.5 s. Each tap that passes submits the score, with no last-step check.
        view.actionNext()
            .throttleFirst(2, TimeUnit.SECONDS)
            .doOnNext {
                updateScore()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun updateScore() {
        hanziCalls.updateScore(SessionManager.hanziSession.exerciseScore) {
            rxBus.send(IncreaseScoreEvent(SessionManager.hanziSession.getScoreDifferenceForExercise3()))
            view.goToCongratulationsScreen()
        }
    }
}
