/*
 * Wraps the full-screen player layout for the presenter. It exposes the player widget, exit-button
 * clicks as an Observable, icon swaps for the slow-motion image and a way to close the screen. The
 * layout is inflated once when this object is built, so every lookup searches that single view
 * tree.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class ExoPlayerView(private val activity: ExoPlayerActivity) {

    val layout: View = View.inflate(activity, R.layout.activity_exo_player, null)
    val context get() = activity
    /**
     * This getter calls findViewById on each access instead of caching the widget.
     */
    val playerView: PlayerView get() = layout.findViewById<PlayerView>(R.id.video_player)
    /**
     * Each call creates a new click Observable; the presenter subscribes once and throttles it.
     */
    fun actionExitFullScreen(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.exitFullScreen))

    fun setSlowMotionActive(){
        layout.findViewById<ImageView>(R.id.imageView)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.slow_motion_active
                ))
    }

    fun setSlowMotionInactive(){
        layout.findViewById<ImageView>(R.id.imageView)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.turtle
                )
            )
    }


    fun closeActivity(){
        // ExerciseActivity is reordered to the front first, then this activity finishes, which
        // ends in the presenter's onDestroy.
        ExerciseActivity.reorderToFront(activity)
        activity.finish()
    }
}
