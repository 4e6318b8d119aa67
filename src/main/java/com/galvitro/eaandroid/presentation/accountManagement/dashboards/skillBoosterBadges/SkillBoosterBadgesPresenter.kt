/*
 * Drives the badges screen: it reads stored badge data, fills the view, and reacts to track taps
 * and back taps. onCreate must run once after construction, which the fragment does right after
 * injection. Every subscription goes into the shared CompositeDisposable, and onDestroy clears it.
 * Track taps reach the presenter through itemClickSubject, which the view hands to the list
 * adapter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges

import com.galvitro.eaandroid.data.api.models.TrackModel
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges
import com.galvitro.eaandroid.data.database.entities.dashboard.SelectedBadgesDetails
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SkillBoosterBadgesPresenter(
    private val view: SkillBoosterBadgesView,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val localDashboardRepository: LocalDashboardRepository,
    private val compositeDisposables: CompositeDisposable
) {
    // data
    val user: User = welcomeDataRepository.getUser()!!
    /**
     * Reads user.id, so it must stay below user; user uses !!, so building the presenter throws if
     * no user is stored.
     */
    val userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    /**
     * Shared with the adapter; a PublishSubject delivers only to current subscribers, so taps
     * before onCreate subscribes are dropped.
     */
    val itemClickSubject: PublishSubject<TrackModel> = PublishSubject.create<TrackModel>()

    /**
     * Populating and click wiring are independent, but the adapter that feeds itemClickSubject
     * exists only after the data arrives.
     */
    fun onCreate() {
        getLocalSkillBoosterBadgesData()
        onItemClickSubject()
        onBackClicked()
    }

    // observers
    private fun getLocalSkillBoosterBadgesData() {
        localDashboardRepository
            .getLocalSkillBoosterBadgesData()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // Runs on the UI scheduler because it touches views.
                populateSkillBoosterBadgesView(it)
            }.disposeBy(compositeDisposables)
    }

    private fun populateSkillBoosterBadgesView(localSkillBoosterBadges: LocalSkillBoosterBadges) {
        view.populateInfoView(localSkillBoosterBadges.info)
        view.initSkillBoosterTracksAdapter(localSkillBoosterBadges.tracks)
    }

    private fun onItemClickSubject() {
        // throttleFirst lets the first tap through and drops the rest for DELAY_DURATION seconds;
        // taps at 0.0s and 0.4s open details once. Each passing tap is saved with id 0L before the
        // details screen opens.
        itemClickSubject.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // local data
                localDashboardRepository
                    .saveSelectedBadgesDetailsData(SelectedBadgesDetails(0L, it))

                // open Badge Details
                view.openBadgesDetails()
            }.disposeBy(compositeDisposables)
    }

    /**
     * No observeOn here, unlike the data and item streams.
     */
    private fun onBackClicked() {
        view.actionBack()
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // back to account management
                view.backToAccountManagement()
            }.disposeBy(compositeDisposables)
    }

    /**
     * clear() disposes all held subscriptions but leaves the container usable.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }

    // companion
    companion object {
        /**
         * Throttle window in seconds for both tap streams.
         */
        const val DELAY_DURATION = 1L
    }
}
