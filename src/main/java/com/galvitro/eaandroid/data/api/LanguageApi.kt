/*
 * Declares Retrofit endpoints for interface and translation languages, linguas, lingua profiles,
 * interface string translations and single-word translation. Each returns an RxJava Observable,
 * and nothing is cached here, so every subscription repeats the request.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.data.api.models.WordTranslate
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.models.language.Lingua
import com.galvitro.eaandroid.data.api.models.language.TranslationLanguage
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.data.api.response.LinguaProfileResponse
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import com.galvitro.eaandroid.data.database.entities.LinguaProfileSelfAssessment
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LanguageApi {

    /**
     * Both language lists take a domain query parameter. Their paths, like the one for
     * getLanguageTranslationsNoToken, carry a NO-TOKEN suffix that separates them from the plain
     * variants.
     */
    @GET("coaching/interfaceLanguagesNO-TOKEN")
    fun getInterfaceLanguageList(@Query("domain") domain: String): Observable<List<InterfaceLanguage>>

    @GET("coaching/translationLanguagesNO-TOKEN")
    fun getTranslationLanguageList(@Query("domain") domain: String): Observable<List<TranslationLanguage>>

    @GET("coaching/linguas")
    fun getLinguas(): Observable<List<Lingua>>

    @POST("coaching/saveLinguaProfile")
    fun saveLinguaProfile(@Body linguaProfile: LinguaProfile): Observable<LinguaProfileResponse>

    /**
     * Posts to the same path as saveLinguaProfile, but with a self-assessment body. The two calls
     * differ only in the body type they serialize.
     */
    @POST("coaching/saveLinguaProfile")
    fun saveLinguaProfileSelfAssessment(@Body linguaProfile: LinguaProfileSelfAssessment):
            Observable<LinguaProfileResponse>

    @GET("getLanguageTranslations")
    fun getLanguageTranslations(): Observable<InterfaceTranslations>


    @GET("getLanguageTranslationsNO-TOKEN")
    fun getLanguageTranslationsNoToken(): Observable<InterfaceTranslations>

    @GET("coaching/getLinguaProfileSetup")
    fun getLinguaProfileSetup(): Observable<LinguaProfileSetup>

    /**
     * Sends sl, tl and w as query parameters in declaration order. For example, the word "bonjour"
     * from fr to en becomes ?sl=fr&tl=en&w=bonjour, with Retrofit URL-encoding each value.
     */
    @GET("coaching/translate")
    fun getTranslatedWord(
        @Query("sl") sourceLanguage: String,
        @Query("tl") translateLanguage: String,
        @Query("w") word: String
    ): Observable<WordTranslate>
}
