/*
 * Turns the support screen's click streams into navigation: onCreate subscribes to seven view
 * events, and onDestroy disposes all of them through one shared CompositeDisposable. Each stream
 * is throttled, so repeated taps within the button delay are dropped. Five options open the same
 * about screen with a different SupportContentType name, back returns to account management, and
 * the website option first loads support content from the repository.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.models.enums.SupportContentType
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class SupportPresenter(
    private val view: SupportView,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {

    /**
     * Read once at construction; the !! throws if the repository has no user, so the presenter
     * cannot be created without one.
     */
    val user = welcomeDataRepository.getUser()!!
    val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    /**
     * Each call adds one subscription per event stream.
     */
    fun onCreate() {
        onAboutOptionClick()
        onBackClicked()
        onLegalNoticesOptionClick()
        onTermsConditionsClick()
        onContactUsClick()
        onGoToWebSiteClick()
        onPersonalDataClick()
    }

    private fun onAboutOptionClick() {
        view.actionAboutOptionSelected()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.startAboutActivity(SupportContentType.ABOUT.toString())
            }.disposeBy(compositeDisposables)
    }

    private fun onLegalNoticesOptionClick() {
        view.actionLegalNoticesSelected()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.startAboutActivity(SupportContentType.LEGAL_NOTICES.toString())
            }.disposeBy(compositeDisposables)
    }

    private fun onTermsConditionsClick() {
        view.actionTermsConditionsSelected()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.startAboutActivity(SupportContentType.TERMS_AND_CONDITIONS.toString())
            }.disposeBy(compositeDisposables)
    }

    private fun onPersonalDataClick() {
        view.actionPersonalDataSelected()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.startAboutActivity(SupportContentType.PERSONAL_DATA.toString())
            }.disposeBy(compositeDisposables)
    }

    private fun onContactUsClick() {
        view.actionContactUsSelected()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.startAboutActivity(SupportContentType.CONTACT_US.toString())
            }.disposeBy(compositeDisposables)
    }

    private fun onGoToWebSiteClick() {
        view.actionGoToWebsiteSelected()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .flatMap {
                welcomeDataRepository.getSupportContent().toObservable()
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe {
                view.goToWebsite(it.goToParisRegionWebsite)
            }.disposeBy(compositeDisposables)
    }

    private fun onBackClicked(){
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION,TimeUnit.SECONDS)
            .subscribe {
                view.backToAccountManagement()
            }
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable.
        compositeDisposables.clear()
    }
}
