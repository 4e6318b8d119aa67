/*
 * Exposes each REST API interface by asking one app-scoped Retrofit to create an implementation of
 * it. That Retrofit wraps the shared OkHttpClient, the injected Gson and an Rx call adapter, so
 * every API call goes through the same interceptors, cache and converters. The API providers
 * themselves are unscoped, so each injection gets a fresh proxy from Retrofit.create, but all of
 * these proxies share the one Retrofit behind them.
 */
package com.galvitro.eaandroid.application.builder

import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.LsfApi
import com.galvitro.eaandroid.data.api.MissionsApi
import com.galvitro.eaandroid.data.api.ResultsAndActivityApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.converter.emptyConverterFactory
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RestServiceModule {


    /**
     * This provider is scoped, so every API shares one Retrofit with the same client and
     * converters.
     */
    @AppScope
    @Provides
    fun provideRetrofit(gson: Gson,
                        okHttpClient: OkHttpClient,
                        rxSchedulers: RxSchedulers): Retrofit {
        // The call adapter subscribes each call on the network scheduler from RxSchedulers, so
        // callers need not add subscribeOn. Converter factories are asked in the order added, so
        // emptyConverterFactory gets the first chance at every body and Gson handles what it
        // declines. The base URL comes from the eaandroid.api.base system property, with the
        // default used when it is unset. Retrofit rejects a base URL that does not end in a slash.
        return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(rxSchedulers.network()))
                .addConverterFactory(emptyConverterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(System.getProperty("eaandroid.api.base", "https://api.example/"))
                .client(okHttpClient)
                .build()
    }

    @Provides
    fun assignmentApi(retrofit: Retrofit): AssignmentApi {
        return retrofit.create(AssignmentApi::class.java)
    }

    @Provides
    fun assessmentApi(retrofit: Retrofit): AssessmentApi {
        return retrofit.create(AssessmentApi::class.java)
    }

    @Provides
    fun hanziApi(retrofit: Retrofit): HanziApi {
        return retrofit.create(HanziApi::class.java)
    }

    @Provides
    fun languageApi(retrofit: Retrofit): LanguageApi {
        return retrofit.create(LanguageApi::class.java)
    }

    @Provides
    fun schoolApi(retrofit: Retrofit): SchoolApi {
        return retrofit.create(SchoolApi::class.java)
    }

    @Provides
    fun studyApi(retrofit: Retrofit): StudyApi {
        return retrofit.create(StudyApi::class.java)
    }

    @Provides
    fun userApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    fun missionApi(retrofit: Retrofit): MissionsApi {
        return retrofit.create(MissionsApi::class.java)
    }

    @Provides
    fun resultsAndActivity(retrofit: Retrofit): ResultsAndActivityApi {
        return retrofit.create(ResultsAndActivityApi::class.java)
    }

    @Provides
    fun lsfApi(retrofit: Retrofit): LsfApi {
        return retrofit.create(LsfApi::class.java)
    }

}
