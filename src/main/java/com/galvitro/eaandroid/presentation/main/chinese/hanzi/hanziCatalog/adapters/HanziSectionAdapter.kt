/*
 * Lists catalog sections, each showing its stroke-count title above a nested two-column grid that
 * HanziCatalogAdapter fills with that section's cards.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogSection

import kotlinx.android.synthetic.main.adapter_section_hanzi.view.*

class HanziSectionAdapter(
    private val context: Context,
    private var items: List<HanziCatalogSection>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.adapter_section_hanzi, parent, false)
        // The holder keeps the constructor's context, not parent.context, and passes it on to the
        // nested card adapter, which opens the details screen with it.
        return HanziViewHolder(context, inflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HanziViewHolder).bind(items[position], position)
    }

    inner class HanziViewHolder(
        val context: Context,
        view: View
    ) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: HanziCatalogSection,
            position: Int
        ) {
            with(itemView) {
                sectionTitle.text = item.number_of_strokes_text

                // Each bind builds a new adapter and layout manager, so a recycled row drops the
                // previous section's cards instead of reusing them.
                val adapter = HanziCatalogAdapter(this@HanziViewHolder.context, item.cards)
                recycler.apply {
                    // Two columns match the even/odd margin split in
                    // HanziCatalogAdapter.calculateMargins.
                    layoutManager = GridLayoutManager(context, 2)
                    this.adapter = adapter
                }
            }
        }
    }
}
