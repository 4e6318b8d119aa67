/*
 * Drives the badge details screen: it reads the selected badge details from local storage and
 * fills the view, turns taps on skill boosters into opening their preview, and sends back taps to
 * the account management screen. A tapped booster is first looked up locally. If that fails, every
 * skill booster is fetched from the API and saved, and the lookup is retried a single time. All
 * subscriptions go into one shared container that onDestroy clears, and onCreate must run before
 * any tap or back event is handled.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.SkillBoosterBadge
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.database.entities.CarouselInfo
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.dashboard.SelectedBadgesDetails
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class BadgesDetailsPresenter(
    private val view: BadgesDetailsView,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val localDashboardRepository: LocalDashboardRepository,
    private val studyApi: StudyApi,
    private val compositeDisposables: CompositeDisposable,
) {
    /**
     * Read when Dagger builds the presenter. A null user throws here, so a user must already be
     * stored before the screen opens.
     */
    val user = welcomeDataRepository.getUser()
    val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
    /**
     * Handed to the view's adapter setup, and its emissions are consumed by onItemClickSubject.
     */
    val itemClickSubject = PublishSubject.create<SkillBoosterBadge>()

    companion object {
        // Throttle window, in seconds, for taps and back presses.
        const val DELAY_DURATION = 1L
    }

    fun onCreate() {
        getLocalSkillBoosterBadgesData()
        onItemClickSubject()
        onBackClicked()
    }

    private fun getLocalSkillBoosterBadgesData() {
        localDashboardRepository.getSelectedBadgesDetailsData()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                populateSkillBoosterBadgesView(it)
            }.disposeBy(compositeDisposables)
    }

    private fun populateSkillBoosterBadgesView(selectedBadgesDetails: SelectedBadgesDetails) {
        view.apply {
            populateInfoView(selectedBadgesDetails.selectedBadgesDetails.track_title)
            initSkillBoosterTracksAdapter(
                selectedBadgesDetails.selectedBadgesDetails.skill_boosters,
                itemClickSubject
            )
        }
    }

    private fun onItemClickSubject() {
        // Only the first tap in each one-second window passes. For example, taps at 0s, 0.4s and
        // 1.2s open the preview twice, for the first and third taps.
        itemClickSubject.throttleFirst(BadgesDetailsPresenter.DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // Passing true allows one API refresh if the local lookup fails.
                openSkillBoosterPreview(it.nid, true)
            }.disposeBy(compositeDisposables)
    }

    private fun openSkillBoosterPreview(nid: String, loadSkillBoosters: Boolean = false) {
        Observable.just(1)
            .observeOn(rxSchedulers.androidUI())
            .flatMapSingle {
                exerciseInfoRepository.getSkillBoosterInfo(
                    nid,
                    userPreferences.interfaceLanguage
                )
            }
            .doOnNext { skillBoosterInfo ->
                welcomeDataRepository.saveSelectedSkillBooster(
                    SelectedSkillBooster(
                        0,
                        skillBoosterInfo
                    )
                )
            }
            .subscribe({
                SessionManager.currentExerciseType = ExerciseType.valueOf(ExerciseType.SKILL_BOOSTER.name)
                view.navigateToPreview()
            }, {
                // The retry passes the default false, so a second failure is only logged and never
                // triggers another fetch.
                if (loadSkillBoosters) getSkillBostersFromApi { openSkillBoosterPreview(nid) }
                Timber.e("Open Skill Booster Preview:" + it.localizedMessage)
            }).disposeBy(compositeDisposables)
    }

    private fun getSkillBostersFromApi(success: () -> Unit) {
        studyApi.getAllSkillBoosters(userPreferences.uid.toInt())
            .observeOn(rxSchedulers.background())
            .doOnNext {
                val carouselInfo = CarouselInfo().apply {
                    carouselType = "sb"
                    id = 3
                }
                // Carousel keys are collected in response order, and each carousel's exercises are
                // saved before the carousel info itself.
                it.forEach { carouselItem ->
                    carouselInfo.carouselList.add(carouselItem.carouselKey)
                    saveSkillBooosterExercises(carouselItem)
                }

                exerciseInfoRepository.saveCarouselInfo(carouselInfo)
            }
            .subscribe {
                success()
            }.disposeBy(compositeDisposables)
    }

    private fun saveSkillBooosterExercises(it: SkillBoosterCarousel) {
        it.exercises.forEach { exercise ->
            exercise.roomID = exercise.nid.toLong()
            exercise.userID = userPreferences.uid
            exercise.lingua = userPreferences.lingua
            exercise.interfaceLanguage = userPreferences.interfaceLanguage
            exercise.carouselKey = it.carouselKey
            exercise.carouselName = it.carouselName
        }
        // Exercises are tagged in place with the user's ids, languages and carousel before the
        // list is saved.
        exerciseInfoRepository.saveSkillBoosterList(it.exercises)
    }

    private fun onBackClicked() {
        view.actionBack()
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.backToAccountManagement()
            }.disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear disposes every added subscription but leaves the container usable.
        compositeDisposables.clear()
    }
}
