/*
 * Shows each MissionInfo as a reward row with the mission title, its creation date and a reward
 * image loaded with Glide. bind chooses the image from node_type.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.teaching.MissionInfo
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.bumptech.glide.Glide

class RewardsAdapter(
    private val context: Context,
    private val items: List<MissionInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_reward_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }

    inner class SampleViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: MissionInfo, position: Int) {
            itemView.findViewById<TextView>(R.id.title).text = item.content_title
            // node_created must be non-null and convertible with toLong, otherwise binding throws.
            itemView.findViewById<TextView>(R.id.date).text =
                DateUtil.getAssignmentDateTime(item.node_created!!.toLong())

            // Skill boosters load their own badge from badge_url and need a non-null
            // auth_student_progress. Any other node_type, including learning tracks, falls back to
            // the bundled diploma icon.
            if (item.node_type == "skill_booster_mission") {
                Glide.with(context).load(item.auth_student_progress!!.badge_url)
                    .into(itemView.findViewById<ImageView>(R.id.rewardImg))
            } else {
                Glide.with(context).load(R.drawable.ic_diploma_mission)
                    .into(itemView.findViewById<ImageView>(R.id.rewardImg))
            }
        }
    }
}
