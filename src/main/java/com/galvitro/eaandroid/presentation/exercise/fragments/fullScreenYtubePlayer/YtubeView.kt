/*
 * Builds the full-screen YouTube screen. The layout is inflated and the exit button wired during
 * construction. initVideoPlayer later configures the player widget, ties it to the activity
 * lifecycle and loads the video once the player reports ready. While playing, the listener keeps
 * currentTimeStamp at the latest reported second. The exit handler copies that value into
 * YtubeActivity.videoTimestamp before returning to the exercise screen.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class YtubeView(val activity: YtubeActivity) {

    val layout: View = View.inflate(activity, R.layout.activity_ytube, null)
    private var youTubePlayerView: YouTubePlayerView? = null

    /**
     * Starts at 0f and changes only when onCurrentSecond fires.
     */
    var currentTimeStamp : Float = 0f

    init {
        closeFullScreen()
    }

    fun initVideoPlayer(videoId: String) {
        // This looks in the activity rather than in layout, so it only finds the widget after
        // setContentView(layout) has run.
        youTubePlayerView = activity.findViewById(R.id.youtube_player_view)
        youTubePlayerView?.getPlayerUIController()?.showYouTubeButton(false)
        youTubePlayerView?.getPlayerUIController()?.showBufferingProgress(true)
        youTubePlayerView?.getPlayerUIController()?.showFullscreenButton(false)
        // Registering the widget as a lifecycle observer lets the player react to the activity's
        // lifecycle changes.
        activity.lifecycle.addObserver(youTubePlayerView as LifecycleObserver)
        youTubePlayerView?.initialize({ youTubePlayer ->
            youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    // The video is requested only after onReady, because the player cannot take
                    // commands before then.
                    loadVideo(youTubePlayer, videoId)
                }

                override fun onCurrentSecond(second: Float) {
                    super.onCurrentSecond(second)
                    currentTimeStamp = second
                }
            })
        }, true)
    }

    // Starts playback only while the activity is resumed; otherwise just cues the video.
    fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        if (activity.lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            youTubePlayer.loadVideo(videoId, YtubeActivity.videoTimestamp)
        } else {
            youTubePlayer.cueVideo(videoId, YtubeActivity.videoTimestamp)
        }
    }

    private fun closeFullScreen() {
        val fullScreenButton = layout.findViewById<ImageView>(R.id.exitFullScreen)
        fullScreenButton.setClickListenerWithDelay(duration = 1000) {
            // The last reported second is stored before finishing so the next reader of
            // videoTimestamp sees where playback stopped. For example, exiting at 42.5 stores
            // 42.5f. If no second has been reported yet, it stores 0f.
            YtubeActivity.videoTimestamp = currentTimeStamp
            ExerciseActivity.reorderToFront(activity)
            activity.finish()
        }
    }
}
