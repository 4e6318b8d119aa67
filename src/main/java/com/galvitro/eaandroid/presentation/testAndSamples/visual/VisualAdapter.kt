/*
 * RecyclerView adapter that turns each URL in items into a grid cell with its own paused player.
 * Every bind creates a fresh NewMediaPlayer, releases whatever player the recycled PlayerView
 * still held, loads the item and seeks the new player to the shared videoTimestamp.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.presentation.testAndSamples.visual.VisualActivity.Companion.videoTimestamp

class VisualAdapter(
    private val context: Context,
    private val items: MutableList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return SampleViewHolder(
            context,
            (LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_visual, parent, false))
        )
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to SampleViewHolder holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }


    inner class SampleViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {


        fun bind(item: String, position: Int) {


            val player = NewMediaPlayer(context)
            val playerView = itemView.findViewById<PlayerView>(R.id.video_player)
            // A recycled cell may still hold the previous item's player, so it is released and
            // detached before the new one is attached.
            playerView.player?.release()
            playerView.player = null
            player.initPlayer(playerView, item)
            player.jumpTo(videoTimestamp)
            player.pause()
        }

    }
}
