/*
 * Drives the assignments management screen. On view creation it starts loading assignments, hides
 * the bottom menu through the RxBus, sets up the view and its tab indicator, and subscribes to the
 * back and schedule buttons. Every subscription goes into one CompositeDisposable that onDestroy
 * clears, and onDestroy also shows the bottom menu again. The indicator's width and selected
 * position live in two fields written by the layout callback and the tab listener.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.google.android.material.tabs.TabLayout
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AssignmentsManagementPresenter(
    private val view: AssignmentsManagementView,
    private val rxBus: RxBus,
    private val assignmentRepository: AssignmentRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposable: CompositeDisposable
) {
    /**
     * Set in the init block; getUser must return a user there or user!! throws.
     */
    var user: User?
    var userPreferences: UserPreferences
    /**
     * Index of the selected tab; starting at 0 means the first tab is selected on load.
     */
    private var indicatorPosition = 0
    /**
     * Tab layout width divided by tab count, in pixels; stays 0 until the posted layout block
     * runs.
     */
    private var indicatorWidth = 0

    fun onViewCreated() {
        // With no scheduler applied, showLoading runs synchronously on subscribe, before the rest
        // of the setup.
        loadAssignments()

        rxBus.send(HideBottomMenuEvent(true))
        view.initView(rxBus, user.hasTooltipsAccess(userPreferences))
        initTabLayout()

        onBackPress()
        onScheduleAssignment()
    }

    private fun onBackPress() {
        // throttleFirst passes only the first tap in each BUTTON_DELAY_DURATION-second window, so
        // a double tap cannot go back twice.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe(
                {
                    // Undoes the HideBottomMenuEvent(true) sent in onViewCreated before leaving
                    // the screen.
                    rxBus.send(HideBottomMenuEvent(false))
                    view.goBack()
                },
                {

                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun loadAssignments() {
        // The single item only starts the chain, so showLoading runs before the repository call.
        Flowable.just("")
            .doOnNext {
                view.showLoading()
            }
            .flatMap {
                assignmentRepository.getAssignments()
            }
            .subscribe(
                {
                    view.hideLoading()

                },
                {
                    // Loading ends on error as well as on success; the error is only logged.
                    view.hideLoading()
                    Timber.e("Get assignments error:${it.localizedMessage}")
                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun initTabLayout() {
        val tabLayout = view.getTabLayout()
        // Posted so the width is read after measurement; a width of 1080 with 2 tabs gives an
        // indicator 540 wide.
        tabLayout.post {
            indicatorWidth = tabLayout.width / tabLayout.tabCount

            // The cast requires the indicator to sit in a FrameLayout; changed params are applied
            // through setIndicatorParams.
            val params = view.getIndicator().layoutParams
            (params as FrameLayout.LayoutParams).width = indicatorWidth

            view.setIndicatorParams(params)
        }

        tabLayout.addOnTabSelectedListener(
            addOnTabSelectedListener()
        )

        // Posted to the main thread so selection happens after the listener above is attached;
        // tab!! throws if no tab exists at indicatorPosition.
        Handler(Looper.getMainLooper()).post {
            val tab = view.getTabLayout().getTabAt(indicatorPosition)
            tab!!.select()
        }
    }

    private fun addOnTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Moves the indicator under the selected tab: with indicatorWidth 540, tab 1 gets
                // a start margin of 540.
                val params = view.getIndicator().layoutParams
                (params as FrameLayout.LayoutParams).marginStart = tab.position * indicatorWidth

                indicatorPosition = tab.position

                // Tab 0 gets inFromRightAnimation and any other tab gets outToRightAnimation; the
                // animation is set before the new params are applied.
                val indicatorAnimation =
                    if (indicatorPosition == 0) Utils.inFromRightAnimation()
                    else Utils.outToRightAnimation()

                view.getIndicator().animation = indicatorAnimation
                view.setIndicatorParams(params)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        }
    }

    private fun onScheduleAssignment() {
        // Throttled like the back button, so one tap opens at most one dialog per delay window.
        view.actionScheduleAssignment()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe(
                {
                    showCreateAssignment()
                },
                {

                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun showCreateAssignment() {
        // No existing assignment, empty class and duplicate-exercise lists, and ongoing set to
        // true.
        val config = ScheduleAssignmentConfig()
            .setAssignment(null)
            .setClassesList(ArrayList())
            .setIsOngoing(true)
            .setDuplicateExercises(ArrayList())

        view.showScheduleAssignmentDialog(config)
    }

    fun onDestroy() {
        // Sent even if the back button already showed the menu.
        rxBus.send(HideBottomMenuEvent(false))
        // clear disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }

    /**
     * Runs at construction, before onViewCreated; preferences are looked up by the user's id.
     */
    init {
        user = welcomeDataRepository.getUser()
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
    }
}
