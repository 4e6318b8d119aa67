/*
 * Shows skill booster badges as a vertical list. Each row shows the badge title and an access
 * icon, which is visible only when at least one of the badge's URLs is enabled. Each row also
 * holds a nested horizontal list of up to three icons, drawn by BadgesIconsAdapter. Tapping a row
 * pushes its SkillBoosterBadge into the shared PublishSubject.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.SkillBoosterBadge
import com.galvitro.eaandroid.presentation._common.extension.show

import io.reactivex.subjects.PublishSubject

class BadgesDetailsAdapter(
    private val context: Context, private var items: MutableList<SkillBoosterBadge>,
    private val itemClickSubject: PublishSubject<SkillBoosterBadge>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemsViewHolder(
            context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_badges_details, parent, false)
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemsViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemsViewHolder).bind(items[position])
    }

    inner class ItemsViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: SkillBoosterBadge) {
            with(itemView) {
                itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
                // Both branches set visibility so a recycled row does not keep the previous
                // badge's state. For example, enabled flags [false, true] show the icon, and an
                // empty list hides it.
                if (item.badge_url.map { it.enabled }.contains(true)) {
                    findViewById<ImageView>(R.id.ivAccessOption).show()
                } else {
                    findViewById<ImageView>(R.id.ivAccessOption).visibility = View.GONE
                }

                // takeLast(3) keeps the final three URLs, so five URLs give the 3rd to 5th. Fewer
                // than three are all kept. Each bind builds a fresh adapter and layout manager.
                val iconsAdapter = BadgesIconsAdapter(this@ItemsViewHolder.context, item.badge_url.takeLast(3).toMutableList())
                findViewById<RecyclerView>(R.id.tvBadgesRecycler).layoutManager =
                    LinearLayoutManager(this@ItemsViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.tvBadgesRecycler).adapter = iconsAdapter

                // The listener is reset on every bind, so a reused row emits its current item. A
                // PublishSubject only reaches observers already subscribed.
                setOnClickListener {
                    itemClickSubject.onNext(item)
                }
            }
        }
    }
}
