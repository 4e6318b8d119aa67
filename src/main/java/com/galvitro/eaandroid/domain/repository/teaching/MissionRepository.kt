/*
 * Keeps the teacher's missions in step between MissionsApi and the local OrgAssignment table, and
 * fetches student mission data. loadMissions fetches one mission type on the network scheduler,
 * stores it through saveMissions on the background scheduler and delivers the response on the UI
 * thread. Create, delete and the student loaders pick their own schedulers, while update,
 * duplicate, job and engagement calls leave threading to the caller. delete removes the mission on
 * the server first and only then removes it locally through organizationRepository.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.MissionsApi
import com.galvitro.eaandroid.data.api.interceptor.ErrorUtil
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentDeleteRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.request.teaching.mission.MissionDuplicateRequestMapper
import com.galvitro.eaandroid.data.api.request.teaching.mission.MissionUpdateRequest
import com.galvitro.eaandroid.data.api.response.AssignmentProgressResponse
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.AssignmentsResponse
import com.galvitro.eaandroid.data.api.response.teaching.MissionCreationStatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMissionsResponse
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students.MissionStudentDetails

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable

import timber.log.Timber

class MissionRepository(
    private val db: AppDatabase,
    private val missionsApi: MissionsApi,
    private val organizationRepository: OrganizationRepository,
    private val rxScheduler: RxSchedulers
) {

    /**
     * The response is passed on only after saveMissions completes, so the UI sees data that is
     * already stored. A failed save ends the stream with that error.
     */
    fun loadMissions(type: MissionType): Flowable<AssignmentsResponse> =
        missionsApi.getAll(type.value)
            .subscribeOn(rxScheduler.network())
            .observeOn(rxScheduler.background())
            .flatMap { saveMissions(it, type.value).andThen(Observable.just(it)) }
            .observeOn(rxScheduler.androidUI())
            .toFlowable(BackpressureStrategy.BUFFER)

    fun getAssignmentsByClassId(classID: String, type: String): Observable<List<OrgAssignment>> {
        // The DAO query runs right away on the calling thread when this method is called, not when
        // the Observable is subscribed.
        return Observable.just(db.orgAssignmentDao().getAssignmentsByClassIdAndType(classID, type))
    }

    fun create(classId: Long, selectedDate: Long, type: MissionType): Observable<MissionCreationStatusResponse> {
        val request = ClassTestsRequest(
            classId,
            selectedDate,
            type.value
        )

        // Only subscribeOn is set, so results are delivered on the network thread unless the
        // caller adds observeOn.
        return missionsApi.createMission(request)
            .doOnError { e -> Timber.e(e, "Could not create the mission") }
            .subscribeOn(rxScheduler.network())
    }

    fun update(request: MissionUpdateRequest): Observable<StatusResponse> {
        return missionsApi.updateMission(request)
            .doOnError { e -> Timber.e(e, "Could not update the mission") }
    }

    fun duplicateMission(mission: OrgAssignment): Observable<MissionCreationStatusResponse> {
        // The request is built from the stored mission's own fields, so the copy mirrors what is
        // saved locally.
        val request = MissionDuplicateRequestMapper.fromMission(mission)
        return missionsApi.duplicateMission(request)
            .doOnError { e -> Timber.e(e, "Could not duplicate the mission") }
    }

    /**
     * A null trackID throws right away, before any Observable exists, so the caller must catch it
     * outside the stream.
     */
    fun delete(trackID: Long?, type: MissionType): Observable<Unit> {
        if (trackID == null) {
            throw IllegalArgumentException()
        }

        // The server request carries trackID as an Int, while the local delete below uses its
        // decimal string, for example 42 becomes "42".
        val request = AssignmentDeleteRequest(0L, trackID.toInt(), type.value)

        return missionsApi.deleteMission(request)
            .doOnNext { ErrorUtil.checkForSuccess(it) }
            .flatMapMaybe {
                // The result of the local delete is not chained into the stream, and a Unit is
                // emitted to each subscriber once the server delete is confirmed.
                organizationRepository.deleteAssignmentById(trackID.toString())
                Maybe.just(Unit)
            }
            .doOnError { e -> Timber.e(e, "Could not delete the mission") }
            .subscribeOn(rxScheduler.network())
    }

    fun getJobById(jobId: Int): Observable<Job> {
        return missionsApi.getJobById(jobId)
            .doOnError { e -> Timber.e(e, "Could not duplicate the mission") }
    }

    fun getStudentEngagement(mission: MissionStudentDetails): Observable<AssignmentProgressResponse> {
        // The mission's id, type and duration are passed straight through as the query for that
        // mission's engagement data.
        return missionsApi.getStudentEngage(mission.missionId, mission.type, mission.duration)
            .doOnError { e -> Timber.e(e, "Could not load student") }
    }

    /**
     * Flattens the response into one list in this order: ongoing assigned, ongoing unassigned,
     * then past. For example, 2 assigned, 1 unassigned and 3 past give a list of 6 whose first
     * entry is an assigned mission. Past entries get onGoing = false but keep the assigned value
     * they came with.
     */
    fun saveMissions(assignmentsResponse: AssignmentsResponse, type: String): Completable {
        var list = mutableListOf<OrgAssignment>()
        for(assignment in assignmentsResponse.ongoing.assigned) {
            assignment.onGoing = true
            assignment.assigned = true
            list.add(assignment)
        }
        for(assignment in assignmentsResponse.ongoing.unassigned) {
            assignment.onGoing = true
            assignment.assigned = false
            list.add(assignment)
        }
        for(assignment in assignmentsResponse.past) {
            assignment.onGoing = false
            list.add(assignment)
        }

        // The first entry's node_type decides which stored missions are replaced, or the
        // requested type when all three lists are empty.
        val node_type = list.firstOrNull()?.node_type ?: type

        // Clearing and saving run together in one transaction when the returned Completable is
        // subscribed, so stored missions of this type stay if the save never runs or fails.
        return Completable.fromAction {
            db.runInTransaction(Runnable {
                db.orgAssignmentDao().clearMissionsByType(node_type)
                // blockingAwait makes the insert finish on this thread inside the transaction, and
                // its errors are rethrown, which makes Room roll back the clear.
                db.orgAssignmentDao().saveAssignments(list).blockingAwait()
            })
        }
    }

    fun getStudentMission(missionType: String): Flowable<StudentMissionsResponse> {
        // Fetches a single mission type and delivers it on the background scheduler. The Flowable
        // wrapper buffers every item if the consumer falls behind.
        return missionsApi.getStudentMissions(missionType)
            .subscribeOn(rxScheduler.network())
            .observeOn(rxScheduler.background())
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    fun getStudentAssignment(): Flowable<StudentMissionsResponse> {
        return missionsApi.getStudentAssignments()
            .subscribeOn(rxScheduler.network())
            .observeOn(rxScheduler.background())
            .toFlowable(BackpressureStrategy.BUFFER)
    }


    // Loads "sb" missions, then "lt" missions, then assignments, passing each response to onSuccessGet.
    fun getStudentMissions(onSuccessGet: (StudentMissionsResponse) -> Unit): Flowable<StudentMissionsResponse> {
        // The returned Flowable emits only the assignments responses. The "sb" and "lt" results
        // reach the caller only through onSuccessGet, which runs on the background scheduler. If
        // any request fails, the later ones never start, but the callbacks for earlier responses
        // have already run.
        return missionsApi.getStudentMissions("sb")
            .subscribeOn(rxScheduler.network())
            .observeOn(rxScheduler.background())
            .doOnNext { onSuccessGet(it) }
            .observeOn(rxScheduler.network())
            .flatMap { missionsApi.getStudentMissions("lt") }
            .observeOn(rxScheduler.background())
            .doOnNext { onSuccessGet(it) }
            .flatMap { missionsApi.getStudentAssignments() }
            .observeOn(rxScheduler.background())
            .doOnNext { onSuccessGet(it) }
            .toFlowable(BackpressureStrategy.BUFFER)

    }

}
