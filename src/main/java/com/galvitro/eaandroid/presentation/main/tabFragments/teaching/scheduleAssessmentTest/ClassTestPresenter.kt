/*
 * Drives the class-test screen once the fragment's view exists. onViewCreated hides the bottom
 * menu, sets up the view and tab indicator, starts a load, and subscribes to the bus and to three
 * view actions. Every subscription goes into one CompositeDisposable, which onDestroy clears after
 * showing the bottom menu again. The schedule path chains a dialog's result into a create request
 * and, on success, reloads the tests. Tab indicator state lives in two fields shared by the layout
 * callback and the tab listener.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.response.isStatusError
import com.galvitro.eaandroid.data.api.response.teaching.getSingleList
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.google.android.material.tabs.TabLayout

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Loads the teacher's class tests (coaching/assessment/get) into the database, which the ongoing
 * and past pages observe, and schedules a new test (coaching/assessment/create) from
 * ScheduleTestAssesmentDialog's request.
 */
class ClassTestPresenter(
    private val view: ClassTestView,
    private val assessmentApi: AssessmentApi,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val classTestRepo: ClassTestRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposable: CompositeDisposable
) {
    /**
     * Read once, at construction. The next line's !! throws NullPointerException when no user is
     * stored, so the presenter cannot be built without one.
     */
    var user: User? = welcomeDataRepository.getUser()
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

    /**
     * The selected tab index and the width of one tab's indicator in pixels. The width stays 0
     * until the posted layout callback in initTabLayout runs.
     */
    private var indicatorPosition = 0
    private var indicatorWidth = 0

    fun onViewCreated() {
        // Hides the bottom menu for this screen; the back action and onDestroy send the opposite
        // event.
        rxBus.send(HideBottomMenuEvent(true))
        view.initView(user.hasTooltipsAccess(userPreferences), rxBus)
        initTabLayout()
        loadClassTests()
        onScheduleActionEnabled()
        onBackPress()
        onScheduleTest()
        onPreviewTest()
    }

    private fun loadClassTests() {
        // The request runs on the network scheduler and the database save on the background
        // scheduler. Both finish before the UI scheduler handles the response.
        assessmentApi.getClassTests()
            .subscribeOn(rxSchedulers.network())
            .observeOn(rxSchedulers.background())
            .doOnNext { response ->
                SessionManager.globalExamLink = response.global_exam_link ?: ""
                classTestRepo.saveClassTests(response.getSingleList())
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { response ->
                    view.hideLoader()
                    // Only an explicit true disables the button. False or a null flag leaves it as
                    // it was, because the comparison is against a nullable Boolean.
                    if (response.all_classes_have_a_schedule == true) view.disableScheduleTestButton()
                },
                {
                    // On failure the loader is hidden and the error logged; the schedule button is
                    // not touched.
                    view.hideLoader()
                    Timber.e("Get class tests error:${it.localizedMessage}")
                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun onScheduleActionEnabled() {
        // Three cases come from the bus event. Enable also hides the all-classes-assigned text.
        // Disable with text passes that text on. Disable without text calls the no-argument
        // variant.
        rxBus.toObservable()
            .filter { it is SetScheduleTestActionEnabledEvent }
            .map { it as SetScheduleTestActionEnabledEvent }
            .observeOn(rxSchedulers.androidUI())
            .subscribe { event ->
                if (event.enable) {
                    view.enableScheduleTestButton()
                    view.hideAllClassesAssignedText()
                } else if (event.text != null) {
                    view.disableScheduleTestButton(event.text)
                } else {
                    view.disableScheduleTestButton()
                }
            }
            .disposeBy(compositeDisposable)
    }

    private fun onBackPress() {
        // throttleFirst drops taps for Constants.BUTTON_DELAY_DURATION seconds after the first
        // one, so a double tap sends one event and one goBack. Errors are ignored.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe(
                {
                    rxBus.send(HideBottomMenuEvent(false))
                    view.goBack()
                },
                {
                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun onScheduleTest() {
        // Throttled the same way, so a double tap opens one dialog and creates one subject.
        view.actionScheduleTest()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe(
                {
                    // A fresh subject per tap. It is subscribed before the dialog is shown because
                    // a PublishSubject does not replay, and an emission made before subscribing
                    // would be lost.
                    val dismissSubject = PublishSubject.create<ClassTestsRequest>()
                    onScheduleTestRequest(dismissSubject)
                    // The dialog receives only classes that view.getOnlyUnselectedClasses returns,
                    // and reports its request back through the subject.
                    view.showScheduleTestDialog(dismissSubject, view.getOnlyUnselectedClasses())
                },
                {
                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun onScheduleTestRequest(dismissSubject: PublishSubject<ClassTestsRequest>) {
        // take(1) ends the chain after the first request, so each dialog leads to at most one
        // create call. The call itself is made on the network scheduler because of the observeOn
        // before flatMap.
        dismissSubject
            .take(1)
            .observeOn(rxSchedulers.network())
            .flatMap { request -> assessmentApi.createClassTest(request) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { response ->
                    if (!response.isStatusError()) loadClassTests()
                },
                {
                    // Failures are only logged and nothing is reloaded. A response with an error
                    // status also skips the reload, without logging.
                    Timber.e("Create class test error:${it.localizedMessage}")
                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun onPreviewTest() {
        view.actionPreviewTest()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe(
                {
                    view.showPreviewTestScreen()
                },
                {
                }
            )
            .disposeBy(compositeDisposable)
    }

    private fun initTabLayout() {
        val tabLayout = view.getTabLayout()
        tabLayout.post {
            // Runs after layout, when the width is known. For example, a 720-pixel layout with 2
            // tabs gives each indicator 360 pixels.
            indicatorWidth = tabLayout.width / tabLayout.tabCount
            val params = view.getIndicator().layoutParams
            (params as FrameLayout.LayoutParams).width = indicatorWidth
            view.setIndicatorParams(params)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Moves the indicator by whole tab widths. With a width of 360, tab 1 gets
                // marginStart 360 and tab 0 gets 0.
                val params = view.getIndicator().layoutParams
                (params as FrameLayout.LayoutParams).marginStart = tab.position * indicatorWidth
                indicatorPosition = tab.position
                // Tab 0 uses the slide-in-from-right animation; every other tab uses
                // slide-out-to-right.
                view.getIndicator().animation =
                    if (indicatorPosition == 0) Utils.inFromRightAnimation()
                    else Utils.outToRightAnimation()
                view.setIndicatorParams(params)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // Posted to the main looper, so the selection happens on a later pass of the UI thread,
        // after the listener above is registered, rather than during setup.
        Handler(Looper.getMainLooper()).post {
            view.getTabLayout().getTabAt(indicatorPosition)?.select()
        }
    }

    fun onDestroy() {
        // clear() disposes every subscription made above but leaves the container usable, unlike
        // dispose().
        rxBus.send(HideBottomMenuEvent(false))
        compositeDisposable.clear()
    }
}
