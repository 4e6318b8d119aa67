/*
 * Shows a list of tracks as rows of title and description, and reports a tapped row's track to the
 * caller through the given subject instead of handling the tap itself. Every row uses one layout,
 * so every view holder is a TracksViewHolder and binding casts to it.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.TrackModel

import io.reactivex.subjects.PublishSubject

class SkillBoosterTracksAdapter(
    private val context: Context,
    private var tracks: List<TrackModel>,
    private val itemClickSubject: PublishSubject<TrackModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return tracks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TracksViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.view_dasboards_template, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TracksViewHolder
        return holder.bind(tracks[position])
    }

    /**
     * Inner so that bind can reach the adapter's subject. The listener is set again on each bind,
     * so a recycled row always emits the track it currently shows.
     */
    inner class TracksViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: TrackModel) {
            itemView.apply {
                findViewById<TextView>(R.id.tvTitle).text = item.track_title
                findViewById<TextView>(R.id.tvDescription).text = item.description

                findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    itemClickSubject.onNext(item)
                }
            }
        }
    }
}
