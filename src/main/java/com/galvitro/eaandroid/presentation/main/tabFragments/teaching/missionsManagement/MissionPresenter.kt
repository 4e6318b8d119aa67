/*
 * Drives the missions screen. onViewCreated starts loading missions behind a loading indicator,
 * hides the bottom view, loads the user and preferences to set up the view and tabs, and
 * subscribes to the back and create clicks. Every subscription is added to the shared
 * CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import timber.log.Timber

class MissionPresenter(private val view: MissionView,
                       private val rxBus: RxBus,
                       private val welcomeDataRepository: OfflineWelcomeDataRepository,
                       private val rxSchedulers: RxSchedulers,
                       private val missionRepo: MissionRepository,
                       private val compositeDisposable: CompositeDisposable,
                       private val type: MissionType) {

    /**
     * Both fields are filled by loadUserDetails inside its chain and stay null until that chain
     * runs.
     */
    var user: User? = null
    var userPreferences: UserPreferences? = null

    fun onViewCreated() {
        loadMissions()
        view.sendHideBottomView(true)

        loadUserDetails()
        onBackPress()
        onScheduleAssignment()
    }

    private fun loadUserDetails() {
        // Observable.just evaluates getUser() right away on the calling thread. Only the
        // preferences lookup inside flatMap runs on the network scheduler.
        val singleSubscribe = Observable.just(welcomeDataRepository.getUser())
                .doOnNext { user = it }
                .flatMap {
                    Observable.just(welcomeDataRepository
                            .getUserPreferencesSimple(user!!.id))
                }
                .doOnNext { userPreferences = it }
                .subscribeOn(rxSchedulers.network())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    // This relies on both doOnNext steps having set the fields. Any failure,
                    // including a null user or preferences, goes to Timber instead.
                    view.initView(rxBus, user.hasTooltipsAccess(userPreferences!!))
                    view.initTabLayout()
                }, { throwable -> Timber.e(throwable) })


        singleSubscribe.disposeBy(compositeDisposable)
    }

    private fun loadMissions() {
        // The single item only starts the chain. showLoading and the loadMissions call run on the
        // subscribing thread because no scheduler is set, and hideLoading runs for each item
        // loadMissions emits or on error.
        val disposable = Flowable.just("")
                .doOnNext { view.showLoading() }
                .flatMap { missionRepo.loadMissions(type) }
                .subscribe({ view.hideLoading() },
                        { throwable ->
                            view.hideLoading()
                            Timber.e("Could not load missions, %s", throwable) })

        disposable.disposeBy(compositeDisposable)
    }

    private fun onBackPress() {
        val disposable = view.actionBack()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    // Shows the bottom view again before leaving, undoing the hide from
                    // onViewCreated.
                    view.sendHideBottomView(false)
                    view.goBack()
                }

        disposable.disposeBy(compositeDisposable)
    }

    private fun onScheduleAssignment() {
        val disposable = view.actionCreateMissionType()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { createMissionType() }

        disposable.disposeBy(compositeDisposable)
    }

    private fun createMissionType() {
        // Config for a new ongoing assignment, with no existing assignment and empty class and
        // duplicate-exercise lists.
        val config = ScheduleAssignmentConfig()
                .setAssignment(null)
                .setClassesList(ArrayList())
                .setIsOngoing(true)
                .setDuplicateExercises(ArrayList())

        view.showCreateMissionTypeDialog(config)
    }

    fun onDestroy() {
        view.sendHideBottomView(false)
        // clear disposes every subscription but leaves the container usable.
        compositeDisposable.clear()
    }
}
