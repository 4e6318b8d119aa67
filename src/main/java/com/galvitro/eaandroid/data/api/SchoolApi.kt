/*
 * Declares Retrofit endpoints for school and class management: listing and creating a teacher's
 * classes, editing their teacher and student lists, moving a student between classes, and joining
 * or leaving one. It also posts connected time, fetches the user manual, tooltips and dashboard
 * activity, reads stats and results at school, class and student level, and lists or marks
 * reassigned students. Every method returns an RxJava Observable, so nothing is sent until
 * subscription.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.request.teaching.classUser.ChangeStudentClassRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.CreateClassRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassStatusRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassStudentsRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassTeachersRequest
import com.galvitro.eaandroid.data.api.request.teaching.mission.MarkReassignedAsRead
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivityResponse
import com.galvitro.eaandroid.data.api.response.teaching.CreateClassResponse
import com.galvitro.eaandroid.data.api.response.teaching.ReassignedStudentsResponse
import com.galvitro.eaandroid.data.api.response.tooltipsInfo.TooltipsInfo
import com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse
import com.galvitro.eaandroid.data.database.entities.teachingV2.TeachingOrgResponse
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SchoolApi {

    @GET("coaching/my-classes/list")
    fun getMyClasses(): Observable<TeachingOrgResponse>

    /**
     * Creation parses a CreateClassResponse, unlike the edit calls that follow, which return a
     * StatusResponse.
     */
    @POST("coaching/my-classes/create")
    fun createCustomClass(@Body request: CreateClassRequest): Observable<CreateClassResponse>

    @POST("coaching/my-classes/edit-teachers-list")
    fun editTeachersList(@Body request: UpdateClassTeachersRequest): Observable<StatusResponse>

    @POST("coaching/my-classes/edit-students-list")
    fun editStudentsList(@Body request: UpdateClassStudentsRequest): Observable<StatusResponse>

    @POST("coaching/classManagement/changeStudentClass")
    fun changeStudentClass(@Body requestBody: ChangeStudentClassRequest): Observable<StatusResponse>

    /**
     * The database entity ActiveLogTimeSession is itself the request body, so renaming or adding
     * its serialized fields changes what this call sends.
     */
    @POST("coaching/timespent/update")
    fun postConnectedTime(@Body requestBody: ActiveLogTimeSession): Observable<StatusResponse>

    @POST("coaching/school-classes/edit-class-status")
    fun joinLeaveClass(@Body request: UpdateClassStatusRequest): Observable<StatusResponse>

    @GET("coaching/user-manual")
    fun getUserManual(): Observable<List<TopSection>>

    /**
     * The Long date is written into the query string as its decimal digits.
     */
    @GET("coaching/getDashboardActivity")
    fun getDashboardActivity(@Query("date") date: Long): Observable<DashboardActivityResponse>

    @GET("coaching/school/statsResults")
    fun getStatsResults(): Observable<StatsAndResultsResponse>

    /**
     * getStudentStatsAndResult and getStudentResult hit the same path. This one sends no query
     * parameters, while the other adds class_id and student_id.
     */
    @GET("coaching/school/studentResult")
    fun getStudentStatsAndResult(): Observable<ClassAndStudentResults>

    @GET("coaching/school/classResults")
    fun getClassResults(@Query("class_id") classId: String): Observable<ClassAndStudentResults>

    @GET("coaching/school/studentResult")
    fun getStudentResult(
        @Query("class_id") classId: String,
        @Query("student_id") studentId: String
    ): Observable<ClassAndStudentResults>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under any
     * path in the base URL.
     */
    @GET("/coaching/infoTooltips")
    fun getUserManualInfo(): Observable<TooltipsInfo>

    @GET("coaching/reassignedStudents/get")
    fun getTeacherReassignedStudents(): Observable<List<ReassignedStudentsResponse>>

    @POST("coaching/reassignedStudents/edit")
    fun editTeacherReassignedStudents(@Body body: MarkReassignedAsRead): Observable<StatusResponse>
}
