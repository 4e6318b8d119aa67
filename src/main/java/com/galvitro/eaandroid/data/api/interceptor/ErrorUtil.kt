/*
 * Turns failed calls into messages. parseHttpError reads the server's error JSON, and
 * checkForSuccess turns an unsuccessful status body into a thrown exception.
 */
package com.galvitro.eaandroid.data.api.interceptor

import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.isSuccess
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import java.io.IOException

object ErrorUtil {
    fun parseHttpError(throwable: Any): String? {
        return throwable.run {
            if (throwable is HttpException) {
                try {
                    val errorJsonString = throwable.response().errorBody()?.string()
                    // A missing body, malformed JSON, a non-object or a missing localizedMessage
                    // all throw runtime errors, which end as null below. Only read failures return
                    // their message.
                    JsonParser().parse(errorJsonString).asJsonObject.get("localizedMessage").asString
                } catch (e: IOException) {
                    e.message
                } catch (e: RuntimeException) {
                    null
                }
            } else null
        }
    }

    @Throws(Exception::class)
    fun checkForSuccess(response: StatusResponse) {
        if (!response.isSuccess()) {
            throw Exception(response.message)
        }
    }
}
