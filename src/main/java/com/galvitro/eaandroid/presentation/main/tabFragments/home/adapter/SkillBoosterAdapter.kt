/*
 * Lists SkillBoosterInfo items with one holder type. It uses the catalog layout when built for a
 * category catalog and the booster layout otherwise. updateItems swaps the list after creation,
 * and each bind passes the optional touch subject to the holder.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.SkillBoosterViewHolder
import io.reactivex.subjects.PublishSubject

class SkillBoosterAdapter(
    private val context: Context,
    private var skillBoosters: List<SkillBoosterInfo>,
    private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
    private val isFromCategoryCatalog: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SkillBoosterViewHolder(
            context,
            if (!isFromCategoryCatalog) LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_skill_booster, parent, false) else
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_skill_catalog, parent, false)
        )
    }

    /**
     * Stores the new list and redraws every row, so holders already on screen rebind against the
     * new items; an empty list leaves no rows.
     */
    fun updateItems(items: List<SkillBoosterInfo>) {
        skillBoosters = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return skillBoosters.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds SkillBoosterViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SkillBoosterViewHolder).bind(skillBoosters[position], recyclerSubject)
    }
}
