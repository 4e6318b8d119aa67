/*
 * Sends each screen view to two Matomo trackers at once. initMatomoTracker must run first, and
 * until both trackers exist the two tracking calls return without doing anything. trackScreen
 * names the screen after the passed object's class, while trackMyScreen takes a title from the
 * caller and appends the Android tag.
 */
package com.galvitro.eaandroid.data.analyticsTracker

import android.content.Context
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import org.matomo.sdk.extra.TrackHelper
import timber.log.Timber

object ScreenTracker {

    val ANDROID_TAG = "Android"

    lateinit var tracker1: Tracker
    lateinit var tracker2: Tracker

    fun initMatomoTracker(context: Context) {
        // The second argument is the Matomo site id, so the two trackers report to different sites
        // on different servers.
        tracker1 = TrackerBuilder
            .createDefault("https://stats.example/matomo.php", 60)
            .build(Matomo.getInstance(context))


        tracker2 = TrackerBuilder
            .createDefault("https://analytics.example/matomo.php", 1)
            .build(Matomo.getInstance(context))
    }

    private fun trackersAreInitialized() =
        ::tracker1.isInitialized && ::tracker2.isInitialized

    fun trackScreen(myInstance: Any) {
        if (!trackersAreInitialized()) return

        Timber.d(
            "Screen -> ${myInstance::class.qualifiedName} -> ${myInstance::class.simpleName}"
        )
        TrackHelper.track()
            .screen(myInstance::class.qualifiedName)
            .title(myInstance::class.simpleName)
            .with(tracker1)

        TrackHelper.track()
            .screen(myInstance::class.qualifiedName)
            .title(myInstance::class.simpleName)
            .with(tracker2)
    }

    fun trackMyScreen(screenTitle: String) {
        if (!trackersAreInitialized()) return

        Timber.i("Screen -> $screenTitle")

        sendToTracker(tracker1, screenTitle)
        sendToTracker(tracker2, screenTitle)
    }

    private fun sendToTracker(tracker: Tracker, screenTitle: String) {
        // For example, the title Home becomes "Home Android", which is used as both the screen
        // path and its title.
        val screenName = screenTitle + " " + ANDROID_TAG
        TrackHelper.track()
            .screen(screenName)
            .title(screenName)
            .with(tracker)

    }

}
