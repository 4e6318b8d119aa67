/*
 * Declares Retrofit endpoints for missions. Teachers list missions by mission type, create,
 * update, remove and duplicate them, and read student progress. Students fetch their missions or
 * all their assignments, and a career-track job can be fetched by id. Each call is an RxJava
 * Observable that sends its request on subscription.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentDeleteRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.request.teaching.mission.MissionDuplicateRequest
import com.galvitro.eaandroid.data.api.request.teaching.mission.MissionUpdateRequest
import com.galvitro.eaandroid.data.api.response.AssignmentProgressResponse
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.AssignmentsResponse
import com.galvitro.eaandroid.data.api.response.teaching.MissionCreationStatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMissionsResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MissionsApi {
    /**
     * The mission_type value is sent as given; getStudentMissions and getStudentEngage take the
     * same parameter.
     */
    @GET("coaching/missions/get")
    fun getAll(@Query("mission_type") type: String): Observable<AssignmentsResponse>

    @POST("coaching/missions/create")
    fun createMission(@Body requestBody: ClassTestsRequest): Observable<MissionCreationStatusResponse>

    /**
     * Removal reuses AssignmentDeleteRequest, the same body as AssignmentApi.deleteAssignment.
     */
    @POST("coaching/missions/remove")
    fun deleteMission(@Body assignmentDeleteRequest: AssignmentDeleteRequest): Observable<StatusResponse>

    @POST("coaching/missions/update")
    fun updateMission(@Body requestBody: MissionUpdateRequest): Observable<StatusResponse>

    /**
     * The period argument is sent under the query name type, while the mission type goes under
     * mission_type. Swapping the two String arguments still compiles but sends each value under
     * the wrong name.
     */
    @GET("coaching/missions/students-progress")
    fun getStudentEngage(
        @Query("mission_id") missionId: Int,
        @Query("mission_type") type: String,
        @Query("type") period: String
    ): Observable<AssignmentProgressResponse>

    @GET("coaching/careerTracksJob")
    fun getJobById(
        @Query("jobId") jobId: Int
    ): Observable<Job>

    @GET("coaching/student/all-assignments")
    fun getStudentAssignments(): Observable<StudentMissionsResponse>

    @GET("coaching/missions/student")
    fun getStudentMissions(@Query("mission_type") type: String): Observable<StudentMissionsResponse>

    @POST("coaching/missions/duplicate")
    fun duplicateMission(@Body requestBody: MissionDuplicateRequest): Observable<MissionCreationStatusResponse>

}
