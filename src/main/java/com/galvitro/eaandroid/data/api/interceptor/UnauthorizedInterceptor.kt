/*
 * Watches every response for HTTP 401 and posts an UnauthorizedEvent on the RxBus, except for
 * paths containing certifications. The response itself is always returned unchanged.
 */
package com.galvitro.eaandroid.data.api.interceptor

import com.galvitro.eaandroid.domain.entities.rx.RxBus

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(val rxBus: RxBus) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 401) {
            val path = chain.request().url().url().path
            if (!path.contains("certifications")) {
                rxBus.send(UnauthorizedEvent())
            }
        }
        return response
    }
}
