/*
 * Loads missions of one type and pushes them to the view as assigned and unassigned lists,
 * toggling empty-state text. onViewCreated must run first: it sets isOngoing from the arguments,
 * wires the click handler, loads once and then reloads on MissionsUpdateEvent bus events. Ongoing
 * mode fetches both lists for the user's classes, while past mode fills only the assigned list.
 * Every subscription goes into compositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator

import android.os.Bundle

import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.MissionDetailsDialogModel
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator.event.MissionsUpdateEvent

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class MissionTypePresenter(
    private val missionType: MissionType,
    private val view: MissionTypeView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable,
    private val organizationRepository: OrganizationRepository,
    private val rxBus: RxBus) {

    /**
     * Defaults to true when no arguments are given; checkArguments overwrites it otherwise.
     */
    private var isOngoing = true
    private var assignedMissions: List<OrgAssignment>? = null
    private var unassignedMissions: List<OrgAssignment>? = null

    fun onViewCreated(arguments: Bundle?) {
        checkArguments(arguments)
        initAdapters()
        view.onViewCreated(isOngoing)
        loadAssignmentDataFromSchoolSessionManager()
        listenForMissionsUpdate()
    }

    private fun listenForMissionsUpdate() {
        // Only reloads in ongoing mode. throttleLast emits the latest event at the end of each
        // one-second window, so a burst of five events within one second triggers a single reload.
        rxBus.toObservable()
            .filter { it is MissionsUpdateEvent && isOngoing }
            .throttleLast(1, TimeUnit.SECONDS)
            .subscribe { loadAssignmentDataFromSchoolSessionManager() }
            .disposeBy(compositeDisposable)
    }

    private fun checkArguments(arguments: Bundle?) {
        if (arguments != null) {
            // getBoolean yields false when the key is absent, so a bundle without it selects past
            // mode.
            isOngoing = arguments.getBoolean(MissionTypeFragment.IS_ONGOING_KEY)
        }
    }

    private fun loadAssignmentDataFromSchoolSessionManager() {
        if (isOngoing) {
            showOngoingTrackMissions()
        } else {
            showPastTrackMissions()
        }
    }

    private fun showOngoingTrackMissions() {
        loadTrackMissions()
    }

    private fun showPastTrackMissions() {
        loadPastTrackMissions()
    }

    private fun loadTrackMissions() {
        // The class id list feeds two queries, and zip pairs their emissions one to one. The
        // fields are set inside the zip function before updateMissionsList runs on the UI
        // scheduler.
        organizationRepository.getMyClassesIdList().toFlowable().flatMap { klasses ->
            Flowable.zip(
                organizationRepository.getAssignedMissionsWithExercisesByType(klasses, missionType.value),
                organizationRepository.getUnassignedMissionsWithExercisesByType(klasses, missionType.value),
               { assigned, unassigned ->
                   assignedMissions = assigned
                   unassignedMissions = unassigned
                   val returnList = ArrayList<OrgAssignment>()
                   returnList.addAll(assigned)
                   returnList.addAll(unassigned)
                   returnList
               }
            )
        }.subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { updateMissionsList() },
                { error -> Timber.e(error, "Failed to load ongoing missions") })
            .disposeBy(compositeDisposable)
    }

    private fun loadPastTrackMissions() {
        // Past missions are not filtered by class and fill only assignedMissions;
        // unassignedMissions is not touched here.
        organizationRepository.getPastMissionsWithExercises(missionType.value).subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { missions ->
                    assignedMissions = missions
                    updateMissionsList()
                },
                { error -> Timber.e(error, "Failed to load past missions") })
            .disposeBy(compositeDisposable)
    }

    private fun updateMissionsList() {
        // Null lists become empty ones, so the adapters are always given a list.
        view.updateAssignedAdapter(assignedMissions?.toMutableList() ?: mutableListOf())
        view.updateUnassignedAdapter(unassignedMissions?.toMutableList() ?: mutableListOf())
        // A null list counts as neither empty nor full, because `?.isEmpty() == true` is false for
        // null, so its empty text is hidden. In past mode with no missions, only the past empty
        // text is shown.
        if (assignedMissions?.isEmpty() == true && !isOngoing) {
            view.showEmptyTextPast()
        } else {
            if (assignedMissions?.isEmpty() == true) {
                view.showEmptyTextAssigned()
            } else {
                view.hideEmptyTextAssigned()
            }
            if (unassignedMissions?.isEmpty() == true) {
                view.showEmptyTextUnassigned()
            } else {
                view.hideEmptyTextUnassigned()
            }
        }
    }

    fun initAdapters() {
        view.initAdapters { mission ->
            onLearningTrackClicked(mission)
        }
    }

    private fun onLearningTrackClicked(assignment: OrgAssignment) {
        val missionDeepCopy = MissionDetailsDialogModel.getMissionDeepCopy(assignment)
        // The dialog gets empty class and duplicate-exercise lists plus the current mode.
        val config = ScheduleAssignmentConfig().setAssignment(missionDeepCopy).setClassesList(ArrayList()).setIsOngoing(isOngoing).setDuplicateExercises(ArrayList())
        view.showMissionTypeDetailsDialog(config)
    }

    fun onDestroy() {
        // clear disposes the subscriptions but keeps the container usable, so a later
        // onViewCreated on the same presenter can subscribe again.
        compositeDisposable.clear()
    }
}
