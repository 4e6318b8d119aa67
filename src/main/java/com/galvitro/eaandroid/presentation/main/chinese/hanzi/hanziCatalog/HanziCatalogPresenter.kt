/*
 * Drives the catalog screen: subscribes to the back button on create, loads the catalog on each
 * resume and releases subscriptions on destroy. Loaded sections feed both the exercise count and
 * the list adapter.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogSection

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class HanziCatalogPresenter (private val view: HanziCatalogView,
                             private val rxSchedulers: RxSchedulers,
                             private val hanziCalls: HanziCalls,
                             private val compositeDisposable: CompositeDisposable){

    fun onCreate() {
        onToolbarBackClicked()
    }

    fun onResume() {
        // Runs on every resume, so returning to the screen fetches the catalog again and rebuilds
        // the adapter.
        hanziCalls.getHanziCatalog {
            calculateExerciseNumber(it)
            view.initSectionAdapter(it)
        }
    }

    /**
     * Total is the sum of card counts across sections, e.g. sections with 3 and 5 cards show 8; an
     * empty list shows 0.
     */
    fun calculateExerciseNumber(sections:List<HanziCatalogSection>) {
        var exerciseCounter = 0
        for (section in sections) {
            exerciseCounter += section.cards.size
        }
        view.showExerciseNumber(exerciseCounter)
    }

    private fun onToolbarBackClicked() {
        view.actionBack()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .doOnNext { view.closeCatalog() }
                .subscribe().disposeBy(compositeDisposable)
    }

    fun onDestroy() {
        hanziCalls.clearDisposable()
        // clear disposes the subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }
}
