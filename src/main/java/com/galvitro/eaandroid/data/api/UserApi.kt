/*
 * Declares the Retrofit endpoints for account actions: login, registration, password change,
 * profile edits, account options, logout and session details. Each call returns an RxJava
 * Observable or Completable, so no request is sent until something subscribes.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.models.Defaults
import com.galvitro.eaandroid.data.api.models.PasswordModel
import com.galvitro.eaandroid.data.api.models.UserUpdateData
import com.galvitro.eaandroid.data.api.request.user.LoginRequest
import com.galvitro.eaandroid.data.api.request.user.UserRegisterRequest
import com.galvitro.eaandroid.data.api.response.LoginResponse
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.UserProfile
import com.galvitro.eaandroid.data.database.entities.User

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @POST("api/authenticate")
    fun login(@Body user: LoginRequest): Observable<LoginResponse>

    @POST("api/account/register")
    fun register(@Body user: UserRegisterRequest): Completable

    @POST("coaching/changePassword")
    fun changePassword(@Body passwordHash: PasswordModel): Observable<StatusResponse>

    @POST("coaching/user/edit")
    fun editUserProfile(@Body userUpdateData: UserUpdateData): Observable<StatusResponse>

    /**
     * This overloads the edit call by body type. The leading slash makes Retrofit resolve the path
     * from the host root instead of under the base URL's path.
     */
    @POST("/coaching/user/edit")
    fun editUserProfile(@Body userProfile: Defaults): Observable<StatusResponse>

    @GET("coaching/user/accountOptions")
    fun getUserAccountOptions(): Observable<UserProfile>

    @POST("user/logout")
    fun logout(@Body userProfile: UserRegisterRequest): Observable<Any>

    /**
     * Domain, lingua and interfaceLanguage are passed explicitly here, because the token
     * interceptor skips adding its defaults for this path.
     */
    @GET("coaching/userDetails")
    fun getUserSessionData(
        @Query("domain") domain: String,
        @Query("lingua") lingua: String,
        @Query("interfaceLanguage") language: String
    ): Observable<User>
}
