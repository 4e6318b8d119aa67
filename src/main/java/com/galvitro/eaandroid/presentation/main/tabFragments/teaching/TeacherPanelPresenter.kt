/*
 * Drives the teacher panel screen from onCreate. It starts the panel's email call and refreshes
 * organization data behind a loader. It then subscribes to every option's click stream, routes
 * each throttled click to the matching open method on TeacherPanelView, and hides options the user
 * is restricted from. Every Rx subscription goes into the injected compositeDisposable, which
 * onDestroy clears together with schoolDataCallsPanel, so onCreate and onDestroy bracket the
 * screen's lifetime. The view already has its layout when onCreate runs, because TeacherPanelView
 * builds it in its constructor.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.hasLearningTracksInRestrictions
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterInRestrictions
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TeacherPanelPresenter(
        private val view: TeacherPanelView,
        private val compositeDisposable: CompositeDisposable,
        private val schoolDataCallsPanel: SchoolDataCallsPanel,
        private val welcomeDataRepo: OfflineWelcomeDataRepository,
        private val classesRepository: TeacherClassesRepository,
        private val rxSchedulers: RxSchedulers
) {

    /**
     * Read once when the presenter is built, so restriction changes made later are not reflected
     * until a new presenter is created.
     */
    val user = welcomeDataRepo.getUser()

    fun onCreate() {
        // Started before any subscription; onDestroy pairs it with schoolDataCallsPanel.clear().
        schoolDataCallsPanel.geTeacherEmail()
        loadClasses()
        onMyClassesAction()
        onSchoolClassesAction()
        onStudentManagementAction()
        onStatsAndResultsAction()
        onClassManagementAction()
        onScheduleAssessmentTest()
        onAssignmentsManagement()
        onResultsAndActivity()
        onLearningTracks()
        onSkillBooster()

        // Runs after all click subscriptions are set up; hiding an option does not remove its
        // subscription.
        hideRestrictedCategories(user)
    }

    private fun loadClasses() {
        // The single empty-string item only triggers the chain. showLoader runs on the UI
        // scheduler, updateLocalOrganizationData is subscribed on the network scheduler through
        // flatMap, and results come back to the UI scheduler, because view calls must happen on
        // the main thread.
        val disposable = Flowable.just("")
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { view.showLoader() }
                .observeOn(rxSchedulers.network())
                .flatMap {
                    classesRepository.updateLocalOrganizationData()
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    // Called for each item the repository emits, so the loader is hidden once the
                    // first update arrives.
                    view.hideLoader()
                }, {
                    // Errors are logged and swallowed so a failed refresh still leaves the panel
                    // usable.
                    view.hideLoader()
                    Timber.e(it, "Could not load classes")
                })
        // Registering with compositeDisposable lets onDestroy cancel an in-flight refresh.
        disposable.disposeBy(compositeDisposable)
    }

    private fun onMyClassesAction() {
        // throttleFirst passes the first click and drops the rest for BUTTON_DELAY_DURATION
        // seconds, so a double tap opens one screen; with a 1-second window, taps at 0.0s, 0.4s
        // and 1.2s open it twice. Every option below uses the same pattern.
        val disposable = view.actionMyClasses()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openMyClassesView()
                }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onSchoolClassesAction() {
        val disposable = view.actionSchoolClasses()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openSchoolClassesView()
                }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onStatsAndResultsAction() {
        // This option is titled and then passed to hide() in TeacherPanelView.setTextValues, yet
        // its subscription is still set up here.
        val disposable = view.actionStatsAndResults()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openStatsAndResults()
                }

        disposable.disposeBy(compositeDisposable)
    }

    private fun onStudentManagementAction() {
        val disposable = view.actionStudentManagement()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                     view.openStudentListView()
                }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onClassManagementAction() {
        val disposable = view.actionClassManagement()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                     view.openClassManagementView()
                }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onScheduleAssessmentTest() {
        val disposable = view.actionScheduleAssessmentTest()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                     view.openScheduleAssessmentTest()
                }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onAssignmentsManagement() {
        val disposable = view.actionAssignmentsManagement()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                     view.openAssignmentsManagement()
                }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onLearningTracks() {
        val disposable = view.actionLearningTracks()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openLearningTracks()
                }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onSkillBooster() {
        val disposable = view.actionSkillBooster()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openSkillBooster()
                }

        disposable.disposeBy(compositeDisposable)
    }

    private fun onResultsAndActivity() {
        // Same throttling as the other options, but the navigation runs in doOnNext and
        // subscribe() takes no callbacks.
        view.actionResultsAndActivity()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .doOnNext {
                    view.openResultsAndActivity()
                }
                .subscribe()
                .disposeBy(compositeDisposable)
    }


    /**
     * A null user hides nothing. Each restriction hides only its own option, and the missions
     * entry goes only when both are set: skill booster alone restricted hides one row, both
     * restricted hide three.
     */
    private fun hideRestrictedCategories(user: User?) {
        val isTryingToHideSkillBooster = user != null && user.hasSkillBoosterInRestrictions()
        val isTryingToHideLearningTracks = user != null && user.hasLearningTracksInRestrictions()

        if (isTryingToHideSkillBooster) {
            view.hideSkillBooster()
        }

        if (isTryingToHideLearningTracks) {
            view.hideLearningTracks()
        }

        // Missions are hidden only when both mission types are restricted
        if (isTryingToHideSkillBooster && isTryingToHideLearningTracks) {
            view.hideMissions()
        }
    }

    /**
     * clear() disposes the current subscriptions but, unlike dispose(), keeps the container
     * reusable, so a later onCreate on this presenter can subscribe again.
     */
    fun onDestroy() {
        compositeDisposable.clear()
        schoolDataCallsPanel.clear()
    }
}
