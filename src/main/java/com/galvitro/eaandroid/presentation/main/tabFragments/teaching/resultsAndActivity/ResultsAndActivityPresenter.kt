/*
 * Drives the results screen: it hides the bottom menu while the screen lives, wires the back
 * button and period changes, and loads class results. Every subscription goes into the shared
 * CompositeDisposable, and onDestroy clears it so no callback reaches the view afterwards.
 * onCreate must run before onViewCreated, because the adapter is attached in onCreate and loading
 * starts in onViewCreated.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ResultsAndActivityPresenter(
        private val rxBus: RxBus,
        private val view: ResultsAndActivityView,
        private val rxSchedulers: RxSchedulers,
        private val resultsRepo: ResultsAndActivityRepository,
        private val compositeDisposables: CompositeDisposable
) {

    fun onCreate() {
        rxBus.send(HideBottomMenuEvent(true))
        onToolbarBackClicked()
        view.initTestAdapter()
    }

    fun onViewCreated() {
        // Null bounds mark the initial load, which also fills in the default period from the
        // response.
        loadActivitiesAndResults(null, null)
        observerPeriodChanged()
    }

    private fun loadActivitiesAndResults(from: String?, to: String?) {
        // Emits once: it shows the loader on the UI thread, fetches on the network scheduler, then
        // updates the view on the UI thread; an error hides the loader and shows a toast.
        Flowable.just("")
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.displayLoader(true)
                }
                .observeOn(rxSchedulers.network())
                .flatMap {
                    resultsRepo.getResults(from, to)
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({results ->
                    if (from == null && to == null)
                        view.setFromToDefault(results.default_period)

                    view.updateActivities(results.classes)
                    view.displayLoader(false)
                }, { throwable ->
                    view.displayLoader(false)
                    Timber.e(throwable, "Could not load the classes results")
                    view.showError("Could not load the classes results")
                }).disposeBy(compositeDisposables)
    }

    private fun observerPeriodChanged() {
        view.actionPeriodChanged
                .subscribe {
                    // Reloads with the dates currently shown, which may still be the placeholders
                    // if no default period was ever set.
                    loadActivitiesAndResults(view.getFromPeriod(), view.getToPeriod())
                }
                .disposeBy(compositeDisposables)
    }

    private fun onToolbarBackClicked() {
        view.actionBack()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.goBack()
                }.disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        rxBus.send(HideBottomMenuEvent(false))
        compositeDisposables.clear()
    }
}
