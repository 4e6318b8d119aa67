/*
 * Wraps the activity's inflated layout. It hands the presenter the player view and the exit-button
 * clicks, closes the activity after calling ExerciseActivity.reorderToFront, and builds the video
 * grid.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual

import android.view.View
import android.widget.ImageView

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class VisualView(private val activity: VisualActivity) {
    /**
     * Inflated once when Dagger constructs the view, and every findViewById below searches this
     * same tree.
     */
    private val layout = View.inflate(activity, R.layout.activity_visual, null)


    fun getContext() = activity

    fun getLayout() = layout

    fun getPlayerView(): PlayerView {
        return layout.findViewById(R.id.video_player)
    }

    fun actionExitFullScreen(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.exitFullScreen))
    }

    fun closeActivity() {
        ExerciseActivity.reorderToFront(activity)
        activity.finish()
    }

    fun initAdapter() {
        val numberOfColumns = 2

        // A copy of the companion list, so the adapter's MutableList never changes the shared one.
        val videoList = VisualActivity.videoList.toMutableList()

        val adapter = VisualAdapter(
            activity, videoList
        )
        val recycler = layout.findViewById<ShimmerRecyclerView>(R.id.recycler)
        recycler.setAdapter(adapter)
        // Two columns means the eight URLs in videoList fill four rows.
        recycler.layoutManager =
            GridLayoutManager(activity, numberOfColumns)
    }

}
