/*
 * Drives the assignment picker. It loads the user's class assignments, tracks which ones the user
 * toggles, and on the add button sends one request per selected assignment to attach the exercise.
 * The load and click subscriptions are held in compositeDisposable, which onDestroy clears.
 * onViewCreated must run after the view exists, because it registers the selection callback and
 * the click stream before it loads the lists. When every request succeeds, the exercise is added
 * to each local assignment copy and the dialog closes.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog

import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentItemRequest
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AssignmentSelectionPresenter(
    private val view: AssignmentSelectionView,
    private val assignmentRepo: AssignmentRepository,
    private val organizationRepository: OrganizationRepository,
    private val welcomeRepo: OfflineWelcomeDataRepository,
    private val assignmentApi: AssignmentApi,
    private val rxSchedulers: RxSchedulers,
    private val selectedExercise: Exercise,
    private val compositeDisposable: CompositeDisposable
) {
    /**
     * Read once, when the presenter is constructed.
     */
    var userPreferences: UserPreferences = welcomeRepo.getCurrentUserPreferences()
    /**
     * Results of the last load are kept split, so each adapter gets its own group.
     */
    private var assignedAssignments = listOf<OrgAssignment>()
    private var unassignedAssignments = listOf<OrgAssignment>()
    /**
     * Assignments the user has toggled on; they set the button state and decide which assignments
     * get the exercise.
     */
    private var selectedAssignments: MutableList<OrgAssignment> = mutableListOf()


    fun onViewCreated() {
        view.onViewCreated { onAssignmentSelected(it) }
        onAddExerciseClick()
        loadAssignments()
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }

    private fun loadAssignments() {
        // Class ids are fetched first, and both assignment queries are then run with that id list.
        val orgs = organizationRepository.getMyClassesIdList().toFlowable()
        orgs
            .flatMap { list ->
                Flowable.zip(
                    organizationRepository.getAssignedAssignmentsWithExercises(list),
                    organizationRepository.getUnassignedAssignmentsWithExercises(list),
                    BiFunction { assigned: List<OrgAssignment>, unassigned: List<OrgAssignment> ->
                        assignedAssignments = assigned
                        unassignedAssignments = unassigned
                        ArrayList<OrgAssignment>().apply {
                            addAll(assigned)
                            addAll(unassigned)
                        }
                    })
            }.subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // toMutableList passes copies, so the adapters don't hold the presenter's own
                // lists.
                view.updateUnassignedAdapter(unassignedAssignments.toMutableList())
                view.updateAssignedAdapter(assignedAssignments.toMutableList())
            }, {})
            .disposeBy(compositeDisposable)
    }

    internal fun onAssignmentSelected(assignment: OrgAssignment) {
        // This is a toggle: the first tap on an assignment adds it, and the next tap removes it.
        val selectedIds = mutableListOf<Long>().apply {
            selectedAssignments.forEach {
                add(it.assignment_id.toLong())
            }
        }
        if (selectedIds.contains(assignment.assignment_id.toLong())) selectedAssignments.remove(assignment)
        else {
            selectedAssignments.add(assignment)
        }

        // The add button is active exactly when at least one assignment is selected.
        if (selectedAssignments.isEmpty()) view.deactivateButton()
        else view.activateButton()
    }


    private fun onAddExerciseClick() {
        // Taps that follow a tap within 500 ms are dropped, and an empty selection shakes the
        // button instead of sending anything.
        view.onAddExerciseClick()
            .throttleFirst(AssignmentListSelectionDialog.LISTENER_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .filter { areAssignmentsSelected() }
            .flatMap { addItemToAssignment().onErrorReturnItem(false) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (it) view.dismiss()
            }
            .disposeBy(compositeDisposable)
    }


    private fun addItemToAssignment(): Observable<Boolean> {
        // Takes a snapshot of the selection, so toggles made during the send don't change the
        // batch; one request is sent per assignment on the network scheduler.
        return Observable.fromIterable(selectedAssignments.toList())
            .observeOn(rxSchedulers.network())
            .flatMap { assignment ->
                assignmentApi.addItemToAssignment(
                    AssignmentItemRequest(
                        assignment.assignment_id.toLong(),
                        selectedExercise.nid.toLong()
                    )
                )
                    .doOnNext {
                        // Adds the exercise to the local assignment only if its nid is not already
                        // there, then saves it, so repeated adds leave no duplicates.
                        val listIds = assignment.exercises.map { it.nid }
                        if (!listIds.contains(selectedExercise.nid)) {
                            assignment.exercises.add(selectedExercise)
                            organizationRepository.saveOrganizationAssignment(assignment).subscribe()
                        }
                    }
            }
            .toList()
            .map { true }
            .toObservable()
    }

    /**
     * Has a side effect: it shakes the button when nothing is selected.
     */
    private fun areAssignmentsSelected(): Boolean {
        if (selectedAssignments.isEmpty()) {
            view.shakeAssignBtn()
            return false
        }
        return true
    }

}
