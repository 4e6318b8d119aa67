/*
 * Declares Retrofit endpoints for class assessment tests: listing them, creating and removing one,
 * and fetching assessment test data. Each call returns an RxJava Observable, and each subscription
 * sends its own HTTP request.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.RemoveClassTestRequest
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.teaching.ClassTestsResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AssessmentApi {
    @GET("coaching/assessment/get")
    fun getClassTests(): Observable<ClassTestsResponse>

    /**
     * ClassTestsRequest is also the body for creating assignments and missions in the sibling
     * interfaces, so changing it affects all three calls.
     */
    @POST("coaching/assessment/create")
    fun createClassTest(@Body requestBody: ClassTestsRequest): Observable<StatusResponse>

    @POST("coaching/assessment/remove")
    fun removeClassTest(@Body requestBody: RemoveClassTestRequest): Observable<StatusResponse>

    @GET("coaching/assessmentTests")
    fun getAssessmentTestsData(): Observable<AssessmentTestsModel>
}
