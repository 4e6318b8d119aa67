/*
 * A singleton that wraps the assignment network API and pulls its dependencies from the global app
 * component the first time the object is used. Callback-style methods subscribe themselves, run
 * the caller's lambda on success, and add their subscriptions to one shared CompositeDisposable.
 * The plain methods return the raw Observable, so the caller subscribes and picks the schedulers.
 * getAssignmentProgress stores its response in SessionManager before calling back, so its callback
 * reads the data from there rather than getting it as an argument.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentDeleteRequest
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentItemRequest
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentUpdateRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.AssignmentCreationStatusResponse
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

object AssignmentCalls {

    /**
     * Shared by every callback-style method here, so one clear() cancels all pending requests at
     * once.
     */
    var compositeDisposable = CompositeDisposable()
    var userApi: UserApi
    var assignmentApi: AssignmentApi
    var rxSchedulers: RxSchedulers
    var welcomeRepo: OfflineWelcomeDataRepository
    var userPreferences : UserPreferences
    var teacherClassesRepo: TeacherClassesRepository
    var organizationRepo: OrganizationRepository

    /**
     * Runs on first access to the object, so the EaApp component must already exist by then;
     * userPreferences is read once here and never refreshed.
     */
    init {
        userApi = EaApp.appComponentGlobal().userApi()
        assignmentApi = EaApp.appComponentGlobal().assignmentApi()
        rxSchedulers = EaApp.appComponentGlobal().rxSchedulers()
        welcomeRepo = EaApp.appComponentGlobal().welcomeDataRepository()
        teacherClassesRepo = EaApp.appComponentGlobal().teacherClassRepository()
        organizationRepo = EaApp.appComponentGlobal().organizationRepository()
        userPreferences = welcomeRepo.getCurrentUserPreferences()
    }

     /**
      * The API's assignment_id is turned into a Long and handed to myFunction on the UI scheduler;
      * failures are logged in doOnError, and the error lambda in subscribe keeps them from
      * reaching RxJava's global error handler.
      */
     fun createAssignment(request: ClassTestsRequest, myFunction: (Long) -> Unit){

        val signInDisposable = assignmentApi.createAssignment(request)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { response ->
                    myFunction(response.assignment_id.toLong())
                }
                .doOnError { error -> Timber.e(error) }
                .subscribe({
                }, {

                })

        signInDisposable.disposeBy(compositeDisposable)
    }

    /**
     * There is no observeOn here, so myFunction runs on whatever thread the API Observable emits
     * on; the request is logged at warn level before it is sent.
     */
    fun updateAssignment(request: AssignmentUpdateRequest, myFunction: () -> Unit){

        Timber.w(request.objectToString().toString())
        val signInDisposable = assignmentApi.updateAssignment(request)
                .subscribe({

                    myFunction()
                }, { error ->
                    Timber.e(error)
                })

        signInDisposable.disposeBy(compositeDisposable)
    }

    /**
     * The plain methods that follow add nothing to the API call, and each request starts only when
     * the caller subscribes.
     */
    fun createNewAssignment(request: ClassTestsRequest): Observable<AssignmentCreationStatusResponse> {
        return assignmentApi.createAssignment(request)
    }


    fun updateAssignment(request: AssignmentUpdateRequest): Observable<StatusResponse> {
        return assignmentApi.updateAssignment(request)
    }

    fun deleteAssignment(assignmentDeleteRequest: AssignmentDeleteRequest): Observable<StatusResponse> {
        return assignmentApi.deleteAssignment(assignmentDeleteRequest)
    }

    fun addExerciseToAssignment(request: AssignmentItemRequest): Observable<StatusResponse> {
        return assignmentApi.addItemToAssignment(request)
    }

    fun removeExercise(request: AssignmentItemRequest): Observable<StatusResponse> {
        return assignmentApi.removeItemFromAssignment(request)
    }



    fun getAssignmentProgress( assignmentWithExercise: OrgAssignment, assignmentId: String, myFunction: () -> Unit) {


        // Maps the assignment type to the API's state parameter: "1" gives "assigned", "0" gives
        // "unassigned", and any other value, null included, gives "past".
        val state =  if (assignmentWithExercise.type == "1") "assigned" else if (assignmentWithExercise.type == "0") "unassigned" else "past"

        val signInDisposable = assignmentApi.getAssignmentsProgress(state, assignmentId)
                .subscribeOn(rxSchedulers.background())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ response ->
                    SessionManager.assignmentProgressResponse = response

                    // Runs after the response has been stored in SessionManager, so the callback
                    // can read it there.
                    myFunction()
                }, { error ->
                    Timber.w("Error on getting assignment progress data: ${error.localizedMessage}")
                })

        signInDisposable.disposeBy(compositeDisposable)

    }

    /**
     * clear() disposes the tracked subscriptions but leaves the container usable, so later calls
     * can still add to it.
     */
    fun clear(){
        compositeDisposable.clear()
    }
}
