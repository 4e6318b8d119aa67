/*
 * Sets up process-wide services once at startup, then uses activity and memory callbacks to tell
 * ActiveLogTimer when the app returns to the foreground or goes to the background. onCreate stores
 * the instance and builds the component before logging, error handling, the network monitor, the
 * tracker and the offline checks run. Both companion fields are null until onCreate sets them.
 */
package com.galvitro.eaandroid.application

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import android.os.StrictMode

import com.galvitro.eaandroid.BuildConfig
import com.galvitro.eaandroid.application.builder.AppComponent
import com.galvitro.eaandroid.application.builder.AppModule
import com.galvitro.eaandroid.application.builder.DaggerAppComponent
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.InterfaceLanguageService
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.domain.repository.user.ActiveLogTimer
import com.galvitro.eaandroid.utils.ConnectionStateChangeMonitor

import io.reactivex.plugins.RxJavaPlugins

import timber.log.Timber

class EaApp : Application(), Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        super.onCreate()
        // Set first because ScreenTracker below reads it with !! and would throw if it were still
        // null.
        instance = this

        // Initialize the component requisite
        initComponent()

        // Initialize timber library
        initTimber()

        addErrorHandlerForRetrofit()
        startNetworkMonitor()

        initTestFairy()

        ScreenTracker.initMatomoTracker(instance!!)

        // Runs after initTimber so its language log is kept in debug builds; Timber drops it in
        // every other build because no tree is planted.
        otherChecks()

        registerActivityLifecycleCallbacks(this)
    }

    private fun initTimber() {
        if (BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)) {
            Timber.plant(Timber.DebugTree())
        }
    }

    /**
     * In debug builds only, logs thread-policy violations, and logs and then kills the process on
     * leaked SQLite or closable objects.
     */
    private fun initStrictMode() {
        if (BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build()
            )
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build()
            )
        }
    }

    /**
     * Reads the companion field with !!, so it throws a NullPointerException if it is used before
     * initComponent.
     */
    private val appComponent: AppComponent
        get() = EaApp.appComponent!!

    private fun initComponent() {
        EaApp.appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()


    }

    private fun addErrorHandlerForRetrofit() {
        // Replaces RxJava's default of rethrowing undeliverable errors, which would crash the app,
        // with two warnings: the message, then the stack trace.
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            Timber.w(e.localizedMessage)
            Timber.w(e)
        }
    }

    private fun otherChecks() {
        Timber.w("Language -> " + Utils.getDeviceLanguage())
        checkForInternetConnection()
    }


    /**
     * Loads the interface language strings from the local database when offline
     */
    private fun checkForInternetConnection() {
        if (!Utils.isNetworkConnected(this)) {
            InterfaceLanguageService.loadInterfaceLanguageStringsFromDB()
        }
    }

    private fun startNetworkMonitor() {
        ConnectionStateChangeMonitor(this, null).register()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.w("CREATED")
    }

    override fun onActivityStarted(activity: Activity) {}
    /**
     * Runs on every activity resume, not only on a return from the background, so both calls also
     * happen on each screen change.
     */
    override fun onActivityResumed(activity: Activity) {
        Timber.w("RESUMED")
        UserExerciseDataSync.initMembersFromAppComponent()

        ActiveLogTimer.appIsReopen()
    }

    override fun onActivityPaused(activity: Activity) {
        Timber.w("PAUSED")

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // This level arrives when all of the app's UI is hidden, and it is the background signal
        // that pairs with appIsReopen in onActivityResumed.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Timber.w("APP IN BACKGROUND")
            ActiveLogTimer.setAppInBackground()
        }
    }

    private fun initTestFairy() {
    }

    companion object {
        const val TEST_FAIRY_KEY = "YOUR_TEST_FAIRY_KEY"

        var appComponent: AppComponent? = null

        var instance: EaApp? = null
            /**
             * The setter is private, so only this class assigns the field.
             */
            @Synchronized get
            private set

        fun appComponent(context: Context): AppComponent {
            // Casts applicationContext to EaApp, so it throws ClassCastException if the
            // Application is a different class.
            return (context.applicationContext as EaApp).appComponent
        }

        fun appComponentGlobal(): AppComponent {
            return appComponent!!
        }
    }
}
