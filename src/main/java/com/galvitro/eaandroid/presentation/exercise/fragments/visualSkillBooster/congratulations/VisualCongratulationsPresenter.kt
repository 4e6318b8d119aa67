/*
 * Drives the congratulations screen from the shared visual skill booster session. onCreate fills
 * the congratulation texts, toolbar and exercise table, applies translations, and subscribes to
 * two close controls that both close the activity. All subscriptions go into one
 * CompositeDisposable that onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class VisualCongratulationsPresenter  constructor(
    private val view: VisualCongratulationsView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val studyApi: StudyApi
) {

    /**
     * Read once when the presenter is constructed.
     */
    val user = welcomeDataRepository.getUser()

    fun onCreate() {
        // SessionManager must already hold the finished skill booster when the activity opens.
        view.populateCongratsView(SessionManager.visualSkillBoosterSession.skillBooster.congratulations)
        view.populateToolBar(SessionManager.visualSkillBoosterSession.skillBooster)
        view.populateCongratsTable(SessionManager.visualSkillBoosterSession.skillBooster.congratulations.exercises_titles,SessionManager.visualSkillBoosterSession.skillBooster)
        translateInterface()
        onCloseClick()
        onCloseButtonClick()
    }

    private  fun onCloseClick(){
        // throttleFirst passes the first tap and drops others for BUTTON_DELAY_DURATION seconds,
        // so a double tap closes only once.
        view.actionClose()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.closeActivity()

            }.disposeBy(compositeDisposables)
    }

    private  fun onCloseButtonClick(){
        view.actionButtonClose()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.closeActivity()

            }.disposeBy(compositeDisposables)
    }

    private fun translateInterface(){
        view.translateInterface()
    }


    fun onDestroy() {
        // clear disposes every click subscription while keeping the container reusable.
        compositeDisposables.clear()
    }

}
