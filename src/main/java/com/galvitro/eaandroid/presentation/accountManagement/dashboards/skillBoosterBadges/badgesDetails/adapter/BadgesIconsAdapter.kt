/*
 * Draws one badge's icons in a horizontal row. Each BadgeUrl's web URL is looked up in the local
 * image repository, and Glide loads the result into the icon view. Only enabled entries have their
 * alpha set to fully opaque.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.BadgeUrl
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.bumptech.glide.Glide

class BadgesIconsAdapter(
    private val context: Context, private var tracks: MutableList<BadgeUrl>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is resolved from the app-wide component each time the adapter is built, which happens
     * on every row bind in BadgesDetailsAdapter.
     */
    var localImageRepository: LocalImageRepository = EaApp.appComponentGlobal().localImageRepository()


    override fun getItemCount(): Int = tracks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TracksViewHolder(
            context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_badges_icons, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TracksViewHolder).bind(tracks[position])
    }

    inner class TracksViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: BadgeUrl) {
            with(itemView) {

                // Glide loads whatever getImageByWebURL returns for this web URL, tied to the
                // holder's context.
                Glide.with(this@TracksViewHolder.context).load(localImageRepository.getImageByWebURL(item.url))
                    .into(itemView.findViewById<ImageView>(R.id.badgeIcon))

                if (item.enabled) {
                    findViewById<ImageView>(R.id.badgeIcon).alpha = 1f
                }

            }
        }
    }
}
