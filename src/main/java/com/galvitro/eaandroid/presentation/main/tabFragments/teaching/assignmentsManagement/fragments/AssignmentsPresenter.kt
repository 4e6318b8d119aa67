/*
 * Loads assignments for one page and pushes them to AssignmentsView. onViewCreated first sets up
 * the adapters with the click handler, then tells the view the page type, then starts one load. On
 * ongoing pages the current user's class ids feed two zipped queries, assigned and unassigned,
 * while past pages use a single query. Results are cached in the two list fields and passed to the
 * view on the UI scheduler, and a failed load shows the empty text. Subscriptions are collected in
 * the CompositeDisposable and cleared by onDestroy.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments

import android.os.Bundle

import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class AssignmentsPresenter(
    private val view: AssignmentsView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable,
    private val organizationRepository: OrganizationRepository,
    private var isOngoing: Boolean
) {

    /**
     * Filled by the loads and read by updateView. Past pages set only assignedAssignments, so the
     * unassigned list stays null and the view gets an empty one.
     */
    private var assignedAssignments: List<OrgAssignment>? = null
    private var unassignedAssignments: List<OrgAssignment>? = null

    fun onViewCreated(arguments: Bundle?) {
        initAdapters()
        view.onViewCreated(isOngoing)
        loadAssignmentDataFromSchoolSessionManager()
    }

    private fun loadAssignmentDataFromSchoolSessionManager() {
        if (isOngoing) showOngoingAssignments() else showPastAssignments()
    }

    private fun showOngoingAssignments() {
        loadAssignments()
    }

    private fun showPastAssignments() {
        loadPastAssignments()
    }

    private fun loadAssignments() {
        organizationRepository.getMyClassesIdList()
            .toFlowable()
            .flatMap { classesIdList ->
                Flowable.zip(
                    organizationRepository.getAssignedAssignmentsWithExercises(classesIdList),
                    organizationRepository.getUnassignedAssignmentsWithExercises(classesIdList),
                    BiFunction { assigned, unassigned ->
                        assignedAssignments = assigned
                        unassignedAssignments = unassigned

                        // zip pairs one assigned result with one unassigned result. Both are
                        // cached and then joined with assigned first, so 3 assigned and 2
                        // unassigned give a list of 5.
                        mutableListOf<OrgAssignment>().apply {
                            addAll(assigned)
                            addAll(unassigned)
                        }
                    }
                )
            }
            .subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { updateView(it) },
                { view.showEmptyText() }
            ).disposeBy(compositeDisposable)
    }

    private fun loadPastAssignments() {
        organizationRepository.getPastAssignmentsWithExercises()
            .subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    assignedAssignments = it
                    updateView(it.toMutableList())
                },
                { view.showEmptyText() }
            ).disposeBy(compositeDisposable)
    }

    private fun updateView(allAssignments: MutableList<OrgAssignment>) {
        view.updateAssignedAdapter(assignedAssignments?.toMutableList() ?: mutableListOf())
        view.updateUnassignedAdapter(unassignedAssignments?.toMutableList() ?: mutableListOf())

        // The empty check uses the combined list, so 0 assigned and 1 unassigned still hides the
        // empty text.
        if (allAssignments.size == 0) view.showEmptyText() else view.hideEmptyText()
    }

    fun initAdapters() {
        view.initAdapters(::onAssignmentClicked)
    }

    private fun onAssignmentClicked(assignment: OrgAssignment) {

        // The dialog gets a copy, a separate top-level instance from the one held in the adapter
        // list.
        val assignmentClone = assignment.copy()

        val config = ScheduleAssignmentConfig()
            .setAssignment(assignmentClone)
            .setClassesList(arrayListOf())
            .setIsOngoing(isOngoing)
            .setDuplicateExercises(arrayListOf())

        view.showScheduleAssignmentDialog(config)
    }

    /**
     * clear, unlike dispose, leaves the container usable, so a later onViewCreated can add new
     * subscriptions.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
