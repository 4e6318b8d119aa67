/*
 * Drives the my-classes screen. onViewCreated starts a repository refresh behind a loader and sets
 * up the pager, tabs and title. It also hides the bottom menu and subscribes to button clicks,
 * refresh requests and database class changes. Every subscription goes into one
 * CompositeDisposable, which onDestroy clears. The tab indicator's width and position live in
 * fields shared by the tab layout callbacks, and the create-class view reports back through
 * refreshDataSubject.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses

import android.os.Handler
import android.widget.FrameLayout

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.globalDataManagers.MainClassType
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.google.android.material.tabs.TabLayout

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class MyClassesPresenter(
    private val view: MyClassesView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val teacherClassesRepo: TeacherClassesRepository,
    private val organizationRepo: OrganizationRepository,
    private val compositeDisposable: CompositeDisposable
) {

    companion object {
        /**
         * Passed to hideLoadingWithDelay each time the class list in the database emits.
         */
        const val DELAY_LOADER_DURATION = 2000L
    }

    /**
     * Index of the last selected tab; initTabLayout selects it again and onTabSelected updates it.
     */
    private var indicatorPosition: Int = 0
    /**
     * Width of one tab's share of the tab layout; it stays 0 until the posted measurement in
     * initTabLayout runs.
     */
    private var indicatorWidth: Int = 0
    private var isMyClasses: Boolean = true
    /**
     * Handed to the create-class view; each value emitted makes onRefreshClassList show the
     * overlay loader.
     */
    private val refreshDataSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun onViewCreated() {
        loadMyClasses()
        populateLocalData()
        hideBottomMenu()
        onCreateCustomClassAction()
        onTopBackPressed()
        onTooltipClick()
        onRefreshClassList()
        onClassChanges()
    }

    private fun populateLocalData() {
        view.apply {
            addViewPagerAdapter()
            initTabLayout()
        }

        // The title follows the global SchoolSessionManager type, not isMyClasses; for any other
        // type neither branch runs and no title is set.
        if (SchoolSessionManager.currentMainClassType == MainClassType.MY_CLASSES) initMyClasses()
        if (SchoolSessionManager.currentMainClassType == MainClassType.SCHOOL_CLASSES) initSchoolClasses()
    }

    private fun initMyClasses() {
        view.apply {
            setTitle(SessionManager.strings.my_classes)
            hideCreateCustomClassButton()
        }

    }

    private fun initSchoolClasses() {
        view.apply {
            setTitle(SessionManager.strings.school_classes)
            hideCreateCustomClassButton()
        }
    }

    private fun hideBottomMenu() { rxBus.send(HideBottomMenuEvent(true)) }

    private fun onCreateCustomClassAction() {
        // throttleFirst lets only the first tap in each BUTTON_DELAY_DURATION-second window
        // through, so rapid taps open one view.
        view.actionCreateCustomClass()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                view.openCreateCustomClassView(refreshDataSubject)
            }
            .subscribe().disposeBy(compositeDisposable)
    }

    private fun onTopBackPressed() {
        view.actionTopBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                backPressProcess()
            }
            .subscribe().disposeBy(compositeDisposable)
    }

    private fun onTooltipClick() {
        view.actionTooltip()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Failures showing the dialog are logged instead of ending the stream, so later
                // taps still reach this handler.
                try {
                    view.showTooltipDialog(UserManualTooltipDialog.Companion.TooltipsActions.CLASS_MANAGEMENT.getAction())
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .subscribe({},{})
            .disposeBy(compositeDisposable)
    }

    private fun initTabLayout() {
        view.getTabLayout().apply {
            // Posted so the tab layout has been measured: with a width of 1080 and 2 tabs,
            // indicatorWidth becomes 540 and the indicator is sized to one tab.
            post {
                indicatorWidth = width / tabCount

                val indicatorParams = (view.getIndicator().layoutParams as FrameLayout.LayoutParams).apply {
                    width = indicatorWidth
                }

                view.setIndicatorParams(indicatorParams)
            }

            addOnTabSelectedListener(addOnTabSelectedListener())
        }

        // Queued after the listener is added; a tab must exist at indicatorPosition or the !!
        // throws.
        Handler().post { view.getTabLayout().getTabAt(indicatorPosition)!!.select() }
    }

    private fun addOnTabSelectedListener() : TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { }
            override fun onTabSelected(tab: TabLayout.Tab) {
                val indicatorParams = (view.getIndicator().layoutParams as FrameLayout.LayoutParams).apply {
                    // Slides the indicator under the chosen tab: with indicatorWidth 540, tab 1
                    // gets a start margin of 540 and tab 0 gets 0.
                    marginStart = indicatorWidth * tab.position
                }

                indicatorPosition = tab.position
                // Tab 0 gets the in-from-right animation and any other tab the out-to-right one.
                view.getIndicator().animation = if (indicatorPosition == 0)
                    Utils.inFromRightAnimation() else Utils.outToRightAnimation()
                checkCreateCustomClassButton(indicatorPosition)

                view.setIndicatorParams(indicatorParams)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) { }
        }
    }

    fun checkCreateCustomClassButton(position: Int) {
        // For school classes the button is left as it is; otherwise tab 0 hides it and any other
        // tab shows it.
        if (SchoolSessionManager.currentMainClassType == MainClassType.SCHOOL_CLASSES) return
        if (position == 0) {
            view.hideCreateCustomClassButton()
        } else {
            view.showCreateCustomClassButton()
        }
    }

    private fun loadMyClasses() {
        // A single empty item serves only as a trigger, so showLoading runs before flatMap starts
        // the repository update.
        Flowable.just("")
            .doOnNext {
                view.showLoading()
            }
            .flatMap {
                teacherClassesRepo.updateLocalOrganizationData(true)
            }
            .subscribe({
                view.hideLoading()
            },{
                Timber.e(it)
            })
            .disposeBy(compositeDisposable)
    }

    private fun onClassChanges() {
        // Each emission from the database query, the first one included, hides the loader after
        // DELAY_LOADER_DURATION; errors are ignored.
        organizationRepo.loadAllClassesFromDB()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.hideLoadingWithDelay(DELAY_LOADER_DURATION)
            },{
            })
            .disposeBy(compositeDisposable)
    }

    /**
     * Called by the fragment with its argument before onViewCreated.
     */
    fun setMainClassType(mainClassType: Boolean) {
        isMyClasses = mainClassType
    }

    fun onRefreshClassList() {
        refreshDataSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.showOverlayLoading()
            }, {

            })
            .disposeBy(compositeDisposable)
    }

    private fun backPressProcess() {
        // Shows the bottom menu again, undoing hideBottomMenu, before leaving the screen.
        rxBus.send(HideBottomMenuEvent(false))
        view.goBack()
    }

    fun onDestroy() {
        // clear disposes every subscription but, unlike dispose, leaves the container usable for
        // new ones.
        compositeDisposable.clear()
    }

}
