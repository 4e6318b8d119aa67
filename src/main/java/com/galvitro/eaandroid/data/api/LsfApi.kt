/*
 * Declares one Retrofit endpoint that fetches the LSF intro as an RxJava Observable.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.domain.models.lsf.IntroLsfResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface LsfApi {

    @GET("coaching/get-lsf-intro")
    fun getLsfIntro(): Observable<IntroLsfResponse>
}
