/*
 * Declares Retrofit endpoints for results and activity at school, class and student scope. Each
 * scope narrows the previous one by one more id, and all of them return RxJava Flowable streams.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.models.teaching.ResultsActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.ResultsStudentActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.ResultsTeacherActivityResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

interface ResultsAndActivityApi {
    /**
     * Only this call takes nullable dates. Retrofit leaves out a query parameter whose value is
     * null, so passing null for both sends no date range at all.
     */
    @GET("coaching/school/resultsActivity")
    fun getAll(@Query("start_date") from: String?, @Query("end_date") to: String?):
            Flowable<ResultsActivityResponse>

    @GET("coaching/school/resultsActivityClass")
    fun getForTeacher(
        @Query("start_date") from: String,
        @Query("end_date") to: String,
        @Query("class_id") classId: String
    ): Flowable<ResultsTeacherActivityResponse>

    @GET("coaching/school/resultsActivityStudent")
    fun getForStudent(
        @Query("start_date") from: String,
        @Query("end_date") to: String,
        @Query("class_id") classId: String,
        @Query("student_id") studentId: String
    ): Flowable<ResultsStudentActivityResponse>
}
