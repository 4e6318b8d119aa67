/*
 * Drives the assignment stats screen. It subscribes to the class click stream in onCreate. Once
 * the view exists, it translates labels and starts two repository loads whose results, on the UI
 * thread, fill the average progress bar, the played exercise list and the classes list. All
 * subscriptions go into one CompositeDisposable that onDestroy clears. Clicks reach it through a
 * PublishSubject handed to the classes adapter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.database.models.AssignmentStatsClasses
import com.galvitro.eaandroid.data.local.StatsResultsLocal
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AssignmentStatsPresenter(
    private val view: AssignmentStatsView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val statsAndResultsRepository: StatsAndResultsRepository,
) {
    /**
     * Shared with ClassesAdapter through initClassesAdapter. A PublishSubject delivers only to
     * current subscribers, so onActionClassItemClick must subscribe before any click can occur.
     */
    private val onClassItemClick = PublishSubject.create<Info>()

    fun onCreate() {
        onActionClassItemClick()
    }

    fun onViewCreated() {
        view.translateInterface()
        // The two loads run independently, so the lists may be filled in either order, and errors
        // from either are only logged.
        getAssignmentsStatsData()
        getTestResultData()
    }

    private fun getAssignmentsStatsData() {
        statsAndResultsRepository.getAssignmentStatsClasses()
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    populateAdapters(it)
                },
                {
                    Timber.e("Error loading local assignments:" + it.localizedMessage)
                }
            ).disposeBy(compositeDisposables)
    }

    private fun getTestResultData() {
        statsAndResultsRepository.getAllStatsAndResults()
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { response ->
                    view.initClassesAdapter(response.assignmentStats.classes, onClassItemClick)
                },
                {
                    Timber.e("Error on loading test results:" + it.localizedMessage)
                }
            ).disposeBy(compositeDisposables)
    }

    private fun populateAdapters(
        assignmentStatsClasses: List<AssignmentStatsClasses>,
    ) {
        val statsResultsLocal = StatsResultsLocal()
        // Selects the entry whose assignmentStats id is "0"; first throws NoSuchElementException
        // when the list has no such entry.
        val assignmentsStatsClass = assignmentStatsClasses.first { it.assignmentStats.id == "0" }
        val assignmentStats = statsResultsLocal.getAssignmentStats(assignmentsStatsClass.assignmentStats)

        view.populateProgressBar(assignmentStatsClasses.first { it.assignmentStats.id == "0" }.assignmentStats.average)
        view.initAssignmentStatsAdapter(assignmentStats)
    }

    private fun onActionClassItemClick() {
        onClassItemClick
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Stores the clicked Info in SessionManager before the details fragment is shown.
                SessionManager.selectedClassAndStudent = it
                view.openStudentDetailsFragment()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable, unlike dispose.
        compositeDisposables.clear()
    }
}
