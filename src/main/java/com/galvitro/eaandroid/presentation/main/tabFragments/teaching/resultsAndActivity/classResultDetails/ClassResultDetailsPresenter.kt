/*
 * Runs the class results screen. It loads the teacher's class activity for the view's selected
 * period range from the repository and passes it to the view, and it wires the section buttons,
 * the back button and period changes. onCreate starts the first load and the click subscriptions,
 * and onViewCreated adds the period listener, which reloads on every change. The dataLoaded flag
 * gates section clicks around each load, and onInit lets the fragment wrapper be set up only once.
 * Every subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails

import com.galvitro.eaandroid.data.api.models.teaching.PeriodData
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.hasLearningTracksInRestrictions
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterInRestrictions
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ClassResultDetailsPresenter(
    private val view: ClassResultDetailsView,
    private val rxSchedulers: RxSchedulers,
    private val resultsRepo: ResultsAndActivityRepository,
    private val activityArguments: ResultsAndActivityArguments?,
    private val compositeDisposables: CompositeDisposable,
    welcomeDataRepository: OfflineWelcomeDataRepository
) {

    /**
     * Read once at construction; if it is null, no category buttons are hidden, because both
     * checks compare against true.
     */
    val user = welcomeDataRepository.getUser()

    /**
     * Stays true until the first successful load calls initFragmentWrapper, so later reloads skip
     * that setup.
     */
    var onInit = true
    /**
     * False while a load is in flight, and section clicks are filtered out until it turns true.
     */
    var dataLoaded = false


    fun onCreate() {
        loadActivitiesAndResults()
        hideRestrictedCategories(user)
        onSectionAssignments()
        onSectionAssessmentTests()
        onSectionLearningTracks()
        onSectionSkillBoosters()
        actionBackClick()
    }

    private fun hideRestrictedCategories(user: User?) {
        if (user?.hasSkillBoosterInRestrictions() == true) {
            view.hideSkillBoosterButton()
        }
        if (user?.hasLearningTracksInRestrictions() == true) {
            view.hideLearningTracksButton()
        }
    }

    fun onViewCreated() {
        observerPeriodChanged()
    }

    private fun onSectionAssignments() {
        // throttleFirst keeps the first click in each 500 ms window and drops quick repeats; the
        // empty error handler swallows stream errors.
        view.actionAssignments()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { dataLoaded }
            .subscribe(
                { view.showAssignmentsSection() },
                { }
            )
            .disposeBy(compositeDisposables)
    }

    private fun onSectionAssessmentTests() {
        view.actionAssessmentTests()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { dataLoaded }
            .subscribe(
                { view.showAssessmentTestsSection() },
                { }
            )
            .disposeBy(compositeDisposables)
    }

    private fun onSectionLearningTracks() {
        view.actionMissionLearningTrack()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { dataLoaded }
            .subscribe({ view.showLearningTracksSection() }, { })
            .disposeBy(compositeDisposables)
    }

    private fun onSectionSkillBoosters() {
        view.actionMissionSkillBooster()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { dataLoaded }
            .subscribe(
                { view.showSkillBoostersSection() },
                { }
            )
            .disposeBy(compositeDisposables)
    }

    private fun loadActivitiesAndResults() {
        // With no class id nothing is requested, so dataLoaded stays false and section clicks stay
        // ignored.
        if (activityArguments?.classId == null) return
        // The period is read once before the chain, so the request and the default_period written
        // later use the same range.
        val fromPeriod = view.getFromPeriod()
        val toPeriod = view.getToPeriod()

        // A single dummy item triggers the chain: the flag reset and loader run on the UI thread,
        // the request on the network scheduler, and the result comes back on the UI thread.
        Flowable.just("")
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { dataLoaded = false }
            .doOnNext { view.displayLoader(true) }
            .observeOn(rxSchedulers.network())
            .flatMap { _ ->
                resultsRepo.getTeacherClass(fromPeriod, toPeriod, activityArguments.classId!!)
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ response ->
                response.default_period = PeriodData(
                    DateUtil.formatLong(fromPeriod), DateUtil.formatLong(toPeriod)
                )
                // default_period was just overwritten with the formatted requested range, so the
                // view shows the range that was asked for.
                view.updateActivities(response)
                view.displayLoader(false)
                verifyInitPager()
                dataLoaded = true
            }, { error ->
                view.displayLoader(false)
                // Set even on failure, so the section buttons still respond after an error.
                dataLoaded = true
                Timber.e(error, "Could not load the classes results")
                view.showError("Could not load the classes results")
            }).disposeBy(compositeDisposables)
    }

    private fun verifyInitPager() {
        if (onInit) {
            view.initFragmentWrapper()
            onInit = false
        }
    }

    private fun actionBackClick() {
        // throttleLast emits the last click at the end of each 500 ms window, so closing can lag
        // by up to half a second.
        view.actionBackClick()
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .subscribe { view.closeActivity() }
            .disposeBy(compositeDisposables)
    }

    private fun observerPeriodChanged() {
        // Every period change starts a new load, and earlier requests are not cancelled.
        view.actionPeriodChanged
            .subscribe { loadActivitiesAndResults() }
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the composite usable.
        compositeDisposables.clear()
    }
}
