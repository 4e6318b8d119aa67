/*
 * Rewrites every outgoing URL before it is sent. Paths that need a token get the stored API hash
 * as a query parameter, and all others have the NO-TOKEN marker removed from the path. In both
 * cases checkAddMissingDefaultParams may append domain, lingua and interfaceLanguage from
 * SessionManager's user preferences. All query changes go onto the builder before build, so they
 * take effect before proceed.
 */
package com.galvitro.eaandroid.data.api.interceptor

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(val preferences: SharedPrefUtil) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url()
        val originalPath = originalUrl.url().path
        if (callRequiresToken(originalPath)) {
            // A token call with no stored hash fails here with an IOException, before any network
            // request is made.
            if (preferences.getApiHash().isNullOrEmpty()) throw IOException()
            val urlWithToken = originalRequest.url()
                .newBuilder()
                .addQueryParameter(SharedPrefUtil.API_HASH, preferences.getApiHash())
            checkAddMissingDefaultParams(originalPath, urlWithToken)
            val newUrl = urlWithToken.build()
            return chain.proceed(originalRequest.newBuilder().url(newUrl).build())
        }
        // Resolves the cleaned path and query against the original URL. newBuilder returns null
        // for an unparsable link, which the !! below turns into an exception.
        val urlWithoutToken = originalRequest.url().newBuilder(removeTokenMark(originalUrl))
        // The whole URL string is checked here, not just the path, so an existing domain query
        // parameter stops the defaults being added twice.
        checkAddMissingDefaultParams(urlWithoutToken.toString(), urlWithoutToken!!)
        return chain.proceed(originalRequest.newBuilder().url(urlWithoutToken.build()).build())
    }

    private fun checkAddMissingDefaultParams(urlPath:String?, urlWithToken: HttpUrl.Builder){
        if(addQueryParams(urlPath)) {
            if(urlPath?.contains("domain") == false) {
                urlWithToken
                        .addQueryParameter("domain", SessionManager.userPreferences.domain)
                        .addQueryParameter("lingua", SessionManager.userPreferences.lingua)
                        .addQueryParameter("interfaceLanguage", SessionManager.userPreferences.interfaceLanguage)
            }
        }
    }
    /**
     * Returns false only when the given string is a substring of a listed endpoint, e.g. the path
     * /coaching/userDetails. A full URL string never matches, so it returns true.
     */
    private fun addQueryParams(url: String?): Boolean {
        val endPoints = listOf(
            "/api/authenticate",
            "/api/account/register",
            "/user/logout",
            "/coaching/userDetails"
        ).firstOrNull { it.contains(url.toString()) }
        return endPoints == null
    }

    /**
     * A token is added unless the path contains "NO-TOKEN" or contains a listed endpoint.
     */
    private fun callRequiresToken(url: String): Boolean {
        val endPoints = listOf(
            "account-register",
            "user/register",
            "user/password",
            "user/login",
            "sign-in-with-linkedin"
        ).firstOrNull { url.contains(it) }
        return !url.contains("NO-TOKEN") && endPoints == null
    }

    private fun removeTokenMark(httpUrl: HttpUrl): String {
        val newUrl =
            httpUrl.url().path.replace("NO-TOKEN", "") + "?" + (httpUrl.url().query ?: "")
        return newUrl
    }
}
