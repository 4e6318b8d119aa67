/*
 * Builds the one app-scoped OkHttpClient: three interceptors and a disk cache are provided
 * separately and passed in, with the cache's directory name and size coming from the two named
 * providers at the bottom. The other providers are unscoped and make a new object each time one is
 * requested.
 */
package com.galvitro.eaandroid.application.builder

import android.content.Context
import com.galvitro.eaandroid.data.api.interceptor.TokenInterceptor
import com.galvitro.eaandroid.data.api.interceptor.UnauthorizedInterceptor
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

@Module
class NetworkModule {

    @AppScope
    @Provides
    fun okHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                     tokenInterceptor: TokenInterceptor,
                     unauthorizedInterceptor: UnauthorizedInterceptor,
                     cache: Cache): OkHttpClient {
        // Application interceptors run in the order they are added, so the token interceptor sees
        // each request before the unauthorized one. Logging is added as a network interceptor, so
        // responses served from the cache are not logged.
        return OkHttpClient.Builder()
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(unauthorizedInterceptor)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cache(cache)
            .build()
    }

    @Provides
    fun cache(context: Context, @Named("OkHttpCacheDir") cacheDir: String, @Named("OkHttpCacheSize") cacheSize: Int): Cache {
        // With the named values below, this is filesDir/OkHttpCache, capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        return Cache(File(context.filesDir, cacheDir), cacheSize.toLong())
    }

    @Provides
    fun httpLoggingInterceptor(): HttpLoggingInterceptor {
        // BASIC logs only the request and response lines, not headers or bodies.
        return HttpLoggingInterceptor { message -> Timber.i(message) }
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    @Provides
    fun tokenInterceptor(pref: SharedPrefUtil): TokenInterceptor {
        return TokenInterceptor(pref)
    }

    @Provides
    fun unauthorizedInterceptor(rxBus: RxBus): UnauthorizedInterceptor {
        return UnauthorizedInterceptor(rxBus)
    }

    @Provides
    @Named("OkHttpCacheDir")
    fun cacheDir(): String = "OkHttpCache"

    @Provides
    @Named("OkHttpCacheSize")
    fun cacheSize(): Int = 10 * 1024 * 1024

}
