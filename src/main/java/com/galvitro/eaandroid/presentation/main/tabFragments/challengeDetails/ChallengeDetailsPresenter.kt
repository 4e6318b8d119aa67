/*
 * Loads and shows the details of the currently selected challenge and handles the back and start
 * buttons. onCreate subscribes all three streams into one CompositeDisposable, and onDestroy
 * clears it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ChallengeDetailsPresenter(private val view: ChallengeDetailsView, private val rxSchedulers: RxSchedulers,
                                private val compositeDisposables: CompositeDisposable, private val studyApi: StudyApi,
                                private val welcomeDataRepository: OfflineWelcomeDataRepository, private val challengeRepository: ChallengeRepository, private val rxBus: RxBus
) {

    /**
     * Both values are read once, at construction. The !! throws NullPointerException if no user is
     * stored, so the presenter cannot be created without one.
     */
    val user: User = welcomeDataRepository.getUser()!!
    val userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    fun onCreate() {
        onBackClicked()
        onStartClicked()
        getChallengeDetails()
    }

    private fun getChallengeDetails() {
        challengeRepository.getSelectedChallenge()
            .observeOn(rxSchedulers.background())
            .flatMap {
                studyApi.getChallengeDetails(
                    userPreferences.translationLanguage,
                    it.localChallenge.id,
                    it.challengeType
                ).toFlowable(BackpressureStrategy.DROP)
            }
            .doOnError { Timber.e(it) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // Any error ends the whole stream after it is logged, so later challenge
                // selections are not loaded.
                view.populateChallengeDetails(it, user.hasTooltipsAccess(userPreferences), rxBus)
            }, {
                // errors are already logged in doOnError
            })
            .disposeBy(compositeDisposables)
    }


    private fun onBackClicked() {
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.closeFragment() }
            .disposeBy(compositeDisposables)
    }


    private fun onStartClicked() {
        view.actionStart()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.openObjectivesFragment() }
            .disposeBy(compositeDisposables)
    }

    /**
     * clear disposes every subscription but leaves the container usable, unlike dispose.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }
}
