/*
 * Shows a list of sectors, each as a titled section holding its own vertical list of jobs driven
 * by CareerSectionAdapter. Binding a sector stamps its translated title onto every one of its
 * jobs, then hands the jobs, the shared rxBus and the isMission flag to a fresh nested adapter, so
 * a tap on any job row is posted on the same bus.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import kotlinx.android.synthetic.main.adapter_career_section.view.*

class CareerMainAdapter(
        private val context: Context,
        private var list: List<Sector>,
        private val rxBus: RxBus,
        private val isMission: Boolean
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CareerMainViewHolder(
                context,
                LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_career_section,
                        parent,
                        false
                )
        )
    }

    // One section per Sector.
    override fun getItemCount(): Int {
        return list.size
    }

    // The cast holds because onCreateViewHolder only creates CareerMainViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CareerMainViewHolder).bind(list[position])
    }

    inner class CareerMainViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        @SuppressLint("SetTextI18n")
        fun bind(sector: Sector) {

            // This writes into the Job objects themselves, so the same Job later sent on rxBus by
            // CareerSectionAdapter already carries its sector title.
            sector.jobs.forEach { it.sector_title = sector.translated_title }

            itemView.careerSectionName.text = sector.translated_title

            // Layout manager and adapter are set again on every bind because a recycled section
            // view may now show a different sector.
            itemView.recyclerCareerList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            val adapter = CareerSectionAdapter(context, sector.jobs, rxBus, isMission)

            itemView.recyclerCareerList.adapter = adapter

        }

    }

}
