/*
 * Drives the stats-and-results screen. On creation it wires throttled back and CSV clicks; once
 * the view exists, it loads data and sets up the view. Every subscription goes into one
 * CompositeDisposable that onDestroy clears. The user and preferences are read from the welcome
 * data repository when the presenter is constructed, during injection.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class StatsAndResultsPresenter(
    private val view: StatsAndResultsView,
    private val rx: RxBus,
    private val statsResultsRepo: StatsAndResultsRepository,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {

    var user: User? = welcomeDataRepository.getUser()
    /**
     * Requires a stored user: if getUser returns null, the non-null assertion throws while the
     * component is being built.
     */
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

    fun onCreate() {
        onBackClicked()
        onCSVClicked()
    }

    fun onViewCreated() {
        loadStatsAndResults()
        view.translateInterface()
        view.initStatsAndResultsView(user.hasTooltipsAccess(userPreferences), rx)
    }

    private fun onBackClicked() {
        // throttleFirst lets the first click through and drops the rest for BUTTON_DELAY_DURATION
        // seconds, so a double tap closes the screen once.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.closeFragment()
            }
            .disposeBy(compositeDisposables)
    }

    private fun onCSVClicked() {
        view.actionCSV()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openCSVFileDialog()
            }.disposeBy(compositeDisposables)
    }

    private fun loadStatsAndResults() {
        // A single dummy item starts the chain, so the loader shows on subscribe; each repository
        // emission hides it, and an error hides it and is logged.
        Flowable.just("")
            .doOnNext {
                view.showLoading()
            }
            .flatMap {
                statsResultsRepo.loadStatsAndResults()
            }.subscribe({
                view.hideLoading()
            }, {
                view.hideLoading()
                Timber.e("Error on receiving stats and results:${it.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }
}
