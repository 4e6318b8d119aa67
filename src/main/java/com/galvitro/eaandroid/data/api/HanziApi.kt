/*
 * Declares Retrofit endpoints for a Hanzi lesson by nid, the intro lesson, the catalog and score
 * updates, each returning an RxJava Observable.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.response.chinese.HanziLessonResponse
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogSection
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziLesson
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziScoreModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HanziApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike hanziQuartet below.
     */
    @GET("/coaching/get-hanzi-lesson")
    fun getHanziLesson(@Query("nid") nid: String): Observable<HanziLesson>

    @GET("/coaching/get-hanzi-lesson-intro")
    fun getHanziIntroLesson(): Observable<HanziLessonResponse>

    @GET("/coaching/hanzi-catalog")
    fun getHanziCatalog(): Observable<List<HanziCatalogSection>>

    @POST("coaching/hanziQuartet")
    fun updateHanziScore(@Body requestBody: HanziScoreModel): Observable<Any>

}
