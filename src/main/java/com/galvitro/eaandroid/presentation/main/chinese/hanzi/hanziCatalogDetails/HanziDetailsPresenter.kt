/*
 * Drives the hanzi details screen. It loads the selected card's lesson, then fills the view, and
 * wires the back, start, previous and next controls to view actions. Each click stream is
 * throttled, and its subscription is added to the shared CompositeDisposable, which onDestroy
 * clears.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class HanziDetailsPresenter(
    private val view: HanziDetailsView,
    private val rxSchedulers: RxSchedulers,
    private val hanziCalls: HanziCalls,
    private val compositeDisposable: CompositeDisposable
) {

    fun onCreate() {
        // selectedHanziCard must already be set, as HanziCatalogAdapter does before starting this
        // screen. The lesson is saved to the session before the layout and pager are built.
        hanziCalls.getHanziLesson(SessionManager.hanziSession.selectedHanziCard.nid) {
            SessionManager.hanziSession.selectedHanziLesson = it
            view.initLayout()
            view.initViewPager()
            view.hideLoader()
        }
        SessionManager.currentExerciseType = ExerciseType.HANZI
        onToolbarBackClicked()
        onStartClicked()
        onPreviousClicked()
        onNextClicked()
    }

    private fun onToolbarBackClicked() {
        // throttleFirst passes the first tap and drops further taps for BUTTON_DELAY_DURATION
        // seconds, so a double tap closes the screen once.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { view.closeDetails() }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    private fun onStartClicked() {
        view.actionStart()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                // The exercise order and score model are reset in the session before startExercise
                // runs.
                SessionManager.hanziSession.randomizeExercise1Order()
                SessionManager.hanziSession.initScoreModelForExercise1()

                view.startExercise()
            }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    private fun onPreviousClicked() {
        view.actionPrevious()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnNext { view.goToPreviousPage() }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    private fun onNextClicked() {
        view.actionNext()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnNext { view.goToNextPage() }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
