/*
 * Activity that shows a video player above a two-column grid of sample videos, with shared
 * playback settings in the companion that the presenter and adapter read directly. onCreate tracks
 * the screen, builds the Dagger graph with this activity, sets the view's layout, then starts the
 * presenter. onDestroy stops the presenter before the activity itself is torn down.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class VisualActivity : BaseActivity() {

    companion object {
        /**
         * Mutable and global; VisualPresenter loads this link into the main player when it starts.
         */
        var videoLink =
            "https://cdn.example/sites/default/files/lsf/00098.mp4"
        val videoList = listOf(
            "https://cdn.example/sites/default/files/lsf/00098.mp4",
            "https://cdn.example/sites/default/files/lsf/00088.mp4",
            "https://cdn.example/sites/default/files/lsf/fenetrer_v_1.mp4",
            "https://cdn.example/sites/default/files/lsf/cheval_nm_1_1.mp4",
            "https://cdn.example/sites/default/files/lsf/ours_nm_1_1.mp4",
            "https://cdn.example/sites/default/files/lsf/2_table_1__nf_2td001-encoded.mp4",
            "https://cdn.example/sites/default/files/lsf/table_nf_3_6.mp4",
            "https://cdn.example/sites/default/files/lsf/00278-2.mp4"
        )
        /**
         * Start position passed to jumpTo for the main player and for each grid item before they
         * are paused.
         */
        var videoTimestamp: Long = 2000

        fun simpleStart(activity: Context) {
            val starter = Intent(
                activity,
                VisualActivity::class.java
            )
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application.
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(starter)
        }
    }

    @Inject
    lateinit var presenter: VisualPresenter

    @Inject
    lateinit var view: VisualView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VideoPlayer")
        DaggerVisualComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .visualModule(VisualModule(this))
            .build()
            .inject(this)
        // view exists only after inject, so setContentView has to follow it.
        setContentView(view.getLayout())
        presenter.onCreate()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

}
