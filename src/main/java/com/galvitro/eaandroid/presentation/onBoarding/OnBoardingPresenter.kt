/*
 * Drives the on-boarding screen. On create it starts a background welcome-data prefetch, labels
 * the buttons, fetches the on-boarding pages from the API and hands them to the view, then
 * subscribes to the four button click streams. Every subscription goes into one
 * CompositeDisposable, and onDestroy clears it, so no callbacks reach the view after the activity
 * is gone. Skip and both lets-go controls end in showMainScreen, while next advances the pager.
 */
package com.galvitro.eaandroid.presentation.onBoarding

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.welcomeResponse.saveImagesForFirstLoad
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class OnBoardingPresenter(private val view: OnBoardingView,
                          private val rxSchedulers: RxSchedulers,
                          private val sharedPrefUtil: SharedPrefUtil,
                          private val studyApi: StudyApi,
                          private val welcomeDataRepository: OfflineWelcomeDataRepository,
                          private val compositeDisposables: CompositeDisposable
) {
    var user: User? = welcomeDataRepository.getUser()
    /**
     * Both fields are read once, at construction; the !! makes building the presenter throw when
     * no user is stored.
     */
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

    fun onCreate() {
        prefetchWelcomeData()
        view.translateButtons()
        UserExerciseDataSync.saveCareerPopover()

        checkIfOnBoardingOrCareerTutorial()
        onSkipClick()
        onNextClick()
        onLetsGoClick()
        onLetsGoBtnClick()
    }

    private fun prefetchWelcomeData() {
        WelcomeBackgroundCalls.getAllWelcomeDataForResponse {
            // Images from the welcome response are saved using the activity as context.
            it.saveImagesForFirstLoad(view.context)
        }
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun getOnBoardingContent() {
        studyApi.getOnBoardingContent()
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    when (ApplicationInfo.APP_TYPE) {
                        ApplicationInfo.ApplicationType.QIOZ -> view.initViews(it, isCareerTutorial = false)
                        else -> view.initViews(it, isCareerTutorial = false)
                    }
                }
                .subscribe(
                        {
                        },
                        {
                            // A failed fetch is only logged; initViews is not called, so the pager
                            // gets no adapter.
                            Timber.e(it)
                        }
                )
                .disposeBy(compositeDisposables)
    }

    private fun checkIfOnBoardingOrCareerTutorial() {
        getOnBoardingContent()
    }

    private fun onSkipClick() {
        view.actionOnSkip()
                .retry()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.showMainScreen()
                }
                .disposeBy(compositeDisposables)

    }

    private fun onNextClick() {
        view.actionNextClick()
                .retry()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    view.moveToNextOnboardingScreen()
                }
                .disposeBy(compositeDisposables)
    }

    private fun onLetsGoClick() {
        view.actionOnLetsGoClick()
                .retry()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.showMainScreen()
                }
                .disposeBy(compositeDisposables)
    }

    private fun onLetsGoBtnClick() {
        view.actionLetsGoBtnClick()
                .retry()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.showMainScreen()
                }
                .disposeBy(compositeDisposables)
    }

}
