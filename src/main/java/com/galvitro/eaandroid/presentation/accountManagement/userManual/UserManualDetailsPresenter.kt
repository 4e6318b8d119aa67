/*
 * Drives the user manual pager. onCreate hides the bottom menu, subscribes to the close, next,
 * previous and back inputs, then loads the sections and opens the pager at the chosen page. Values
 * stored by the fragment beforehand decide the starting page and whether closing sends a menu
 * event. All subscriptions collect in one CompositeDisposable that onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.mainUtils.CentralMenuHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class UserManualDetailsPresenter(
    private val view: UserManualDetailsView,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val userManualRepository: UserManualRepository,
    private val compositeDisposables: CompositeDisposable,
) {

    private var pagerPosition = 0
    private var sendEvent = false
    private var pageTitle = ""
    private var pageSection = ""
    private var menuTab = -1

    /**
     * Stays empty until loadUserManual emits.
     */
    private var topSections: List<TopSection> = mutableListOf()

    /**
     * throttleFirst drops repeat taps within BUTTON_DELAY_DURATION seconds. The event carrying
     * menuTab is sent only when the fragment asked for it.
     */
    private fun observeCloseAction() = view.onCloaseAction()
        .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
        .observeOn(rxSchedulers.androidUI())
        .subscribe {
            if (sendEvent) rxBus.send(HideBottomMenuEvent(false, menuTab))
            view.cloaseAction()
        }.disposeBy(compositeDisposables)

    /**
     * Always shows the bottom menu again and returns to a new UserManualFragment.
     */
    private fun onBackPressAction() = view.onBackIconAction()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                rxBus.send(HideBottomMenuEvent(false))
                MainFragmentTransitionHelper.backToParent(UserManualFragment())
            }.disposeBy(compositeDisposables)

    private fun onNextPressAction() = view.onNextPress()
        .observeOn(rxSchedulers.androidUI())
        .subscribe {
            // Clamped to the last page, so with a count of 5 a press at position 4 stays at 4.
            // onPageSelected is still called.
            if (pagerPosition < view.pagerAdapter.count - 1) pagerPosition ++
            view.onPageSelected(pagerPosition)
        }.disposeBy(compositeDisposables)

    private fun onPreviousPressAction() = view.onPreviousPress()
        .observeOn(rxSchedulers.androidUI())
        .subscribe {
            // Clamped at 0, so the first page stays selected.
            if (pagerPosition > 0) pagerPosition --
            view.onPageSelected(pagerPosition)
        }.disposeBy(compositeDisposables)

    fun onCreate() {
        // Hides the bottom menu before anything else happens.
        rxBus.send(HideBottomMenuEvent(true))
        observeCloseAction()
        onNextPressAction()
        onPreviousPressAction()
        onBackPressAction()

        // Sections keyed "career-tracks" are dropped unless CentralMenuHelper reports career
        // tracks.
        userManualRepository.loadUserManual()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { sections ->
                topSections = if (CentralMenuHelper.getHasCareerTracks()) sections.toMutableList()
                else sections.filter { it.key != "career-tracks" }.toMutableList()

                // Both title and section must be set. The title is matched against header titles
                // ignoring case: for example, with titles Intro and Billing, "billing" gives index
                // 1. If there is no match, the position from the arguments is kept.
                if (pageTitle.isNotEmpty() && pageSection.isNotEmpty()) {
                    val index = topSections.indexOfFirst { it.header.title.equals(pageTitle, true) }
                    if (index != -1) pagerPosition = index
                }

                // Both adapters are built before onPageSelected, so the selection applies to the
                // filtered list.
                view.initStepsDotsAdapter(topSections)
                view.initPagerAdapter(topSections, pagerPosition, rxBus, pageSection)

                view.onPageSelected(pagerPosition)
            }.disposeBy(compositeDisposables)
    }
    
    /**
     * When updateView is true, position must be a valid index into the loaded topSections.
     */
    fun updateTopSectionHeader(position: Int, updateView: Boolean = true) {
        pagerPosition = position
        if (updateView) view.updateTopSectionHeader(topSections[position])
    }

    /**
     * Only stores the values, so it must run before onCreate for the load and close handlers to
     * use them.
     */
    fun updatePageTitleAndSubsection(
        title: String,
        section: String,
        menuTab: Int,
        sendEvent: Boolean,
    ) {
        this.pageTitle = title
        this.pageSection = section
        this.menuTab = menuTab
        this.sendEvent = sendEvent
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable.
        compositeDisposables.clear()
    }
}
