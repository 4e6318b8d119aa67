/*
 * Declares Retrofit endpoints for teacher assignments and a student's view of them. A teacher
 * lists, creates, updates and removes assignments and adds or removes items in them. Students
 * fetch their own list, and progress is read per assignment. Every method returns an RxJava
 * Observable that sends its request on subscription, and request bodies are serialized by whatever
 * converter the Retrofit instance is built with.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentDeleteRequest
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentItemRequest
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentUpdateRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.response.AssignmentProgressResponse
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.AssignmentCreationStatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.AssignmentsResponse
import com.galvitro.eaandroid.data.api.response.teaching.StudentAssignmentResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AssignmentApi {

    @GET("coaching/assignments/get")
    fun getAssignments(): Observable<AssignmentsResponse>

    /**
     * Creation reuses ClassTestsRequest, the same body type used for creating assessments and
     * missions, but parses its own creation status response.
     */
    @POST("coaching/assignments/create")
    fun createAssignment(@Body requestBody: ClassTestsRequest): Observable<AssignmentCreationStatusResponse>

    @POST("coaching/assignments/remove")
    fun deleteAssignment(@Body assignmentDeleteRequest: AssignmentDeleteRequest): Observable<StatusResponse>

    @POST("coaching/assignments/update")
    fun updateAssignment(@Body requestBody: AssignmentUpdateRequest): Observable<StatusResponse>

    /**
     * Adding and removing items share AssignmentItemRequest as the body and differ only by path.
     */
    @POST("coaching/assignments/addItemAssignments")
    fun addItemToAssignment(@Body requestBody: AssignmentItemRequest): Observable<StatusResponse>

    @POST("coaching/assignments/removeItemAssignments")
    fun removeItemFromAssignment(@Body requestBody: AssignmentItemRequest): Observable<StatusResponse>

    @GET("coaching/student/assignments")
    fun getStudentAssignments(): Observable<List<StudentAssignmentResponse>>

    /**
     * Both values go into the query string exactly as given. Here assignment_id is a String, while
     * the mission progress endpoint takes an Int id.
     */
    @GET("coaching/assignments/progress")
    fun getAssignmentsProgress(
        @Query("type") type: String,
        @Query("assignment_id") assignmentId: String,
    ): Observable<AssignmentProgressResponse>

}
