/*
 * Runs the congratulations screen. onCreate connects translated interface text, the current
 * booster, the selected starter lab and two close actions to the view, and unlocks the next
 * starter lab by step. Rx subscriptions go into one CompositeDisposable that onDestroy clears.
 * LiveData observers are bound to the view's lifecycle owner instead.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class StarterLabCongratulationsPresenter(
        private val viewStarterLab: StarterLabCongratulationsView,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val starterLabRepository: LocalStarterLabRepository,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        private val exerciseInfoRepository: ExerciseInfoRepository

) {

    fun onCreate() {
        translateInterface()
        getLocalStarterLabData()
        getSelectedExercise()
        onCloseClick()
        onCloseButtonClick()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    /**
     * throttleFirst keeps the first click in each BUTTON_DELAY_DURATION-second window and drops
     * the rest, so fast repeated taps close the screen only once.
     */
    private fun onCloseClick() {
        viewStarterLab.actionClose()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    viewStarterLab.closeActivity()
                }.disposeBy(compositeDisposables)
    }

    /**
     * A second close control with the same throttle; both paths end in closeActivity.
     */
    private fun onCloseButtonClick() {
        viewStarterLab.actionButtonClose()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    viewStarterLab.closeActivity()
                }.disposeBy(compositeDisposables)
    }

    private fun getLocalStarterLabData() {
        // Each booster emission is moved to the UI thread before the strings observer is
        // registered inside it, since LiveData observe has to be called on the main thread. A null
        // strings value skips the populate step.
        starterLabRepository.getCurrentLocalStarterBooster().observeOn(rxSchedulers.androidUI())
                .subscribe { booster ->
                    welcomeDataRepository.getInterfaceLanguageStrings().observe(viewStarterLab.getLifecycleOwner(), {
                        it?.let { strings ->
                            viewStarterLab.populateCongratsView(booster, strings)

                        }
                    })
                }.disposeBy(compositeDisposables)
    }

    private fun getSelectedExercise() {
        // There is no observeOn here, so this handler runs on whatever thread the repository emits
        // on. Every emission unlocks the next lab for that step and fills the toolbar.
        welcomeDataRepository.getSelectedStarterLab().subscribe {
            unlockNextStarterLab(it.starterLabsExercise.step.toInt())
            viewStarterLab.populateToolBar(it.starterLabsExercise.title.toString(), it.starterLabsExercise.subtitle)
        }.disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        // Bound to the view's lifecycle owner rather than added to compositeDisposables, so
        // onDestroy does not clear it.
        welcomeDataRepository.getInterfaceLanguageStrings().observe(viewStarterLab.getLifecycleOwner(), {
            it?.let { strings ->
                viewStarterLab.translateInterface(strings)
            }
        })
    }

    private fun unlockNextStarterLab(starterLabStep: Int) {
        // The stored user preferences supply the uid, lingua and interface language that are sent
        // along with the step.
        val userPreferences = welcomeDataRepository.getCurrentUserPreferences()
        exerciseInfoRepository.unlockNextStarterLab(starterLabStep, userPreferences.uid,
                userPreferences.lingua, userPreferences.interfaceLanguage)
    }
}
