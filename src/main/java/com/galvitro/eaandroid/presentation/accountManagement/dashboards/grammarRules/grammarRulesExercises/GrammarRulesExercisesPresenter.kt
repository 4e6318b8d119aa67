/*
 * Drives the grammar-rule exercises screen with RxJava streams: it renders the selected rule,
 * turns exercise taps into opening a video booster preview, and maps back taps to navigation.
 * Exercise taps arrive through selectExerciseSubject, which goes to the view and from there to the
 * list adapter. All three subscriptions start in onCreate and are given to compositeDisposables
 * through disposeBy, and onDestroy clears that composite.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class GrammarRulesExercisesPresenter(
    private val view: GrammarRulesExercisesView,
    private val rxSchedulers: RxSchedulers,
    private val sharedPrefUtil: SharedPrefUtil,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val userApi: UserApi,
    private val compositeDisposables: CompositeDisposable,
) {
    /**
     * Carries video booster ids from exercise taps; it is created once per presenter, so the same
     * subject feeds every list that initViews builds.
     */
    private val selectExerciseSubject = PublishSubject.create<Long>()

    fun onCreate() {
        onBackClicked()
        getSelectedGrammarRule()
        onExerciseClick()
    }

    /**
     * clear() disposes the subscriptions added to the composite but leaves it usable, so onCreate
     * could subscribe again.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun getSelectedGrammarRule() {
        welcomeDataRepository.getSelectedGrammarRule()
            .observeOn(rxSchedulers.androidUI())
            .doOnError { exception -> Timber.e(exception.localizedMessage) }
            .doOnNext { el ->
                Timber.e("GrammarRulesExercisesPresenter -----> getSelectedGrammarRule() ----> doOnNext")
                // The view is built from the emitted rule before resetSelectedGrammarRules runs,
                // so the rule is rendered first.
                view.initViews(el, selectExerciseSubject)
                welcomeDataRepository.resetSelectedGrammarRules()
            }.subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onExerciseClick()  {
        selectExerciseSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { videoBoosterId ->
                Timber.e("GrammarRulesExercisesPresenter ----> onExerciseClick ----> videoBoosterId = $videoBoosterId")
                val videoBoosterInfo = exerciseInfoRepository.getVideoBoosterById(videoBoosterId)!!
                // The selection is saved before the preview activity is started.
                welcomeDataRepository.saveSelectedVideoBooster(SelectedVideoBooster(0L, videoBoosterInfo))
                view.openVideoBoosterPreviewNoAnimation()
            }
            .doOnError { exception -> Timber.e(exception.localizedMessage) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.backToGrammarRules() }
            .disposeBy(compositeDisposables)
    }
}
