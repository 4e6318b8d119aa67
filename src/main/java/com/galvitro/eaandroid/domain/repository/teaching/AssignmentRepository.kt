/*
 * Joins the Room database with the assignment API. getAssignments fetches assignments on the
 * network scheduler and saves them through OrganizationRepository before it re-emits the response
 * on the UI thread. saveAssignments flattens the response's three lists into one list and sets the
 * onGoing and assigned flags along the way. The other public methods are thin DAO reads or
 * deletes.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.response.teaching.AssignmentsResponse
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.models.AssignmentsWithExercises
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class AssignmentRepository(
        private val db: AppDatabase,
        private val assignmentApi: AssignmentApi,
        private val rxSchedulers: RxSchedulers,
        private val organizationRepo: OrganizationRepository) {


    /**
     * Wipes the assignment, exercise and join tables before saving, so the saved list replaces
     * what was stored instead of merging with it.
     */
    private fun insertAssignments(assignments: List<OrgAssignment>) {
        clearData()
        db.orgAssignmentDao().saveAssignments(assignments)
    }

    fun getAssignmentByID(id: String): List<AssignmentsWithExercises>? {
        return db.assignmentDao().getAssignmentById(id)
    }

    fun getAssignmentByClassID(id: String): Flowable<List<AssignmentsWithExercises>>? {
        return db.assignmentDao().getAssignmentByClassId(id)
    }

    fun removeAssignmentByID(id: String) {
        return db.assignmentDao().removeAssignmentByID(id)
    }

    private fun clearData() {
        db.assignmentDao().clear()
        db.exerciseDao().clear()
        db.assignmentWhitExerciseDao().clear()
    }

    fun getOrgAssignments(): Flowable<List<OrgAssignment>> {
        return db.orgAssignmentDao().loadAllStudentAssignments()
    }

    fun getAssignments(): Flowable<AssignmentsResponse> {
        // flatMap emits the response only after the save Completable finishes, so subscribers see
        // data that is already saved; if the save fails, the error goes downstream and no response
        // is emitted.
        return assignmentApi.getAssignments().toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(rxSchedulers.network())
                .flatMap({ it -> saveAssignments(it).andThen(Flowable.just(it)) })
                .observeOn(rxSchedulers.androidUI())
    }

    /**
     * Example: 2 ongoing assigned, 1 ongoing unassigned and 3 past assignments give a list of 6 in
     * that order; past items get onGoing = false and keep their assigned value as received.
     */
    private fun saveAssignments(learningTracks: AssignmentsResponse): Completable {
        val list = ArrayList<OrgAssignment>()

        for (assignment in learningTracks.ongoing.assigned) {
            assignment.onGoing = true
            assignment.assigned = true
            list.add(assignment)
        }

        for (assignment in learningTracks.ongoing.unassigned) {
            assignment.onGoing = true
            assignment.assigned = false

            list.add(assignment)
        }

        for (assignment in learningTracks.past) {
            assignment.onGoing = false

            list.add(assignment)
        }

        // The Completable is cold, so nothing is written until getAssignments subscribes to it
        // through andThen.
        val completable = organizationRepo.saveOrganizationAssignments(list)
                .subscribeOn(rxSchedulers.background())

        return completable
    }
}
