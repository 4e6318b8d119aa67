/*
 * Drives the congratulations screen from shared SessionManager.hanziSession state. onCreate
 * subscribes to the replay, see-all and next clicks, requests the catalog to decide whether a next
 * set exists, and loads the finished lesson's score for the view. The catalog arrives through a
 * callback into hanziCatalog, which the next-click handler later searches. onDestroy clears both
 * disposable containers.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations

import android.content.Context

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogSection

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class HanziCongratulationsPresenter constructor(private val context: Context,
                                                private val view: HanziCongratulationsView,
                                                private val rxSchedulers: RxSchedulers,
                                                private val hanziCalls: HanziCalls,
                                                private val compositeDisposables: CompositeDisposable) {

    /**
     * Empty until getHanziCatalog answers; a next tap before then finds no card and does nothing.
     */
    var hanziCatalog: List<HanziCatalogSection> = mutableListOf()

    fun onCreate() {
        onSeeAllSets()
        onReplay()
        onNextSet()
        determineIfLastQuartet()
        // Stores the loaded lesson in the session and copies its score onto the selected card
        // before filling the screen.
        hanziCalls.getHanziLesson(SessionManager.hanziSession.selectedHanziCard.nid) {
            SessionManager.hanziSession.selectedHanziLesson = it
            SessionManager.hanziSession.selectedHanziCard.score = it.score_screen.score.score
            view.initScreen(it)
        }
    }


    fun determineIfLastQuartet() {
        hanziCalls.getHanziCatalog {
            hanziCatalog = it
            it.forEach {
                it.cards.forEach {
                    // A next set exists when some card's number is one above the selected card's.
                    // For example, with card 4 selected, the button shows only if a card numbered
                    // 5 is in any section; the labeled return then skips the hide call.
                    if (it.number.toInt() == SessionManager.hanziSession.selectedHanziCard.number.toInt() + 1) {
                        view.showGoToNextButton()
                        return@getHanziCatalog
                    }
                }
            }
            view.hideGoToNextButton()
        }
    }

    /**
     * Clears both containers, ending the click subscriptions and whatever HanziCalls holds.
     */
    fun onDestroy() {
        hanziCalls.clearDisposable()
        compositeDisposables.clear()
    }

    private fun onSeeAllSets() {
        view.actionAllSets()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext { view.closeExerciseScreen() }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onReplay() {
        view.actionReplay()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext { view.reopenThisSet() }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    /**
     * throttleFirst passes the first tap and drops taps for the next second, so a quick double tap
     * cannot advance two sets.
     */
    private fun onNextSet() {
        view.actionNext()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .doOnNext {
                    determineNextStep()
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    fun determineNextStep() {
        hanziCatalog.forEach {
            it.cards.forEach {
                if (it.number.toInt() == SessionManager.hanziSession.selectedHanziCard.number.toInt() + 1) {
                    SessionManager.hanziSession.selectedHanziCard = it
                    view.reopenDetailsForNextSet()
                    return
                }
            }
        }
    }
}
