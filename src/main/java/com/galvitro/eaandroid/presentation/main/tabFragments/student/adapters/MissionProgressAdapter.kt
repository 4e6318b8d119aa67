/*
 * Binds a list of MissionInfo entries into rows of the shared test-results layout, showing each
 * mission's title, class title and creation date. bind first hides the optional widgets of that
 * layout and then runs the two node_type checks in turn. Because the checks compare node_type
 * against different strings, at most one of them reveals a reward image or a score out of 1000.
 * Learning-track missions also get a nested row of pass/fail dots built from their per-exercise
 * scores.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.teaching.MissionInfo
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearHorizontal
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.adapters.CareerDotsAdapter
import com.bumptech.glide.Glide

/**
 * Items are read only by adapter position; the list is neither copied nor changed here.
 */
class MissionProgressAdapter(
    private val context: Context,
    private val items: List<MissionInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type gets the same holder and the same row layout that assessment results
        // use, so bind must hide the parts that missions do not need.
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_test_results, parent, false)
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SampleViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }

    inner class SampleViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: MissionInfo, position: Int) {
            // Rows are recycled, so each optional widget is reset here before the type checks
            // decide what to reveal; otherwise a reward image, score or dots row from an earlier
            // item could stay visible.
            itemView.findViewById<FrameLayout>(R.id.optionLayout).hide()
            itemView.findViewById<TextView>(R.id.subtitle2).show()
            itemView.findViewById<ImageView>(R.id.studentAvatar).hide()
            itemView.findViewById<ImageView>(R.id.rewardImg).hide()
            itemView.findViewById<TextView>(R.id.scoreProgress).hide()
            itemView.findViewById<RecyclerView>(R.id.dotsRecycler).hide()
            itemView.findViewById<TextView>(R.id.studentName).text = item.content_title
            itemView.findViewById<TextView>(R.id.subtitle2).text = item.class_title
            // node_created must be non-null and convertible with toLong, otherwise binding throws;
            // the resulting number is formatted by DateUtil.
            itemView.findViewById<TextView>(R.id.className).text =
                DateUtil.getAssignmentDateTime(item.node_created!!.toLong())
            checkAndPopulateDataForSkillBooster(itemView, item)
            checkAndPopulateDataForLearningTracks(itemView, item)
        }

        fun checkAndPopulateDataForSkillBooster(
            view: View,
            item: MissionInfo
        ) {
            // Only skill booster missions are handled here, and for them auth_student_progress
            // must be non-null.
            if (item.node_type == "skill_booster_mission") {
                with(item.auth_student_progress!!) {
                    // A null badge_obtained counts as not obtained, so the score is shown instead
                    // of the badge.
                    if (badge_obtained == true) {
                        view.findViewById<ImageView>(R.id.rewardImg).show()
                        Glide.with(context).load(item.auth_student_progress!!.badge_url)
                            .into(view.findViewById(R.id.rewardImg))
                    } else {
                        view.findViewById<TextView>(R.id.scoreProgress)
                            .show()
                        // Shows the raw obtained_score over a fixed 1000; for example, 640 becomes
                        // 640/1000.
                        view.findViewById<TextView>(R.id.scoreProgress).text =
                            "${item.auth_student_progress!!.obtained_score}/1000"
                    }
                }
            }
        }

        fun checkAndPopulateDataForLearningTracks(view: View, item: MissionInfo) {
            if (item.node_type == "learning_track_mission") {
                with(item.auth_student_progress!!) {
                    // Same rule as the badge check, but the diploma image is a bundled drawable
                    // rather than a URL.
                    if (diploma_obtained == true) {
                        view.findViewById<ImageView>(R.id.rewardImg).show()
                        Glide.with(context).load(R.drawable.diploma_available)
                            .into(view.findViewById(R.id.rewardImg))
                    } else {
                        view.findViewById<TextView>(R.id.scoreProgress).show()
                        // Learning tracks show average_scores instead of a single score, again
                        // over a fixed 1000.
                        view.findViewById<TextView>(R.id.scoreProgress).text =
                            "${item.auth_student_progress!!.average_scores}/1000"
                    }
                }
                // The dots row is built whether or not the diploma was obtained.
                setupDotsForLearningTrack(view, item)
            }

        }

        fun setupDotsForLearningTrack(view: View, item: MissionInfo) {
            // Starts with five unpassed slots, and each exercise key fills the next slot in the
            // JSON object's key order.
            val dots = mutableListOf(false, false, false, false, false)
            // Starting at -1 makes the first increment index slot 0, so after the loop counter
            // equals the number of keys minus one.
            var counter = -1
            // An exercise counts as passed from a score of 750 upwards
            item.auth_student_progress!!.obtained_scores_per_exercises!!.keySet()
                .forEach { jsonObjectKey ->
                    counter++
                    with(item.auth_student_progress!!) {
                        if (obtained_scores_per_exercises!![jsonObjectKey].asInt >= 750) {
                            dots[counter] = true
                        }
                    }

                }
            // With exactly four exercises the unused fifth slot is dropped so that four dots are
            // shown; any other count keeps five entries.
            if (counter == 3) {
                dots.removeAt(4)
            }
            // false sorts before true, so passed dots move to the front and the sort keeps their
            // relative order; for example, with scores 800, 600, 750 and 900 the dots are
            // true,false,true,true and become true,true,true,false.
            val orderedDots = dots.sortedBy {
                it == false
            }.toMutableList()
            val rv = view.findViewById<RecyclerView>(R.id.dotsRecycler)
            rv.show()
            rv.setLayoutManagerLinearHorizontal()
            rv.adapter = CareerDotsAdapter(
                rv.context,
                orderedDots,
                19
                )
            rv.scaleX = .9F
            rv.scaleY = .9F
        }
    }
}
