/*
 * Lists filter labels, each with a remove control, in a RecyclerView. Tapping remove passes the
 * bound position and label to OnLabelClick; the adapter does not change items itself. items is
 * public and mutable, so whoever replaces it must also notify the adapter to redraw.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.inflate

class SearchLabelsFilterAdapter(
    var items: List<String>,
    val context: Context,
    private val onLabelClick: OnLabelClick
) : RecyclerView.Adapter<SearchLabelsFilterAdapter.LabelEntitiesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelEntitiesViewHolder {
        return LabelEntitiesViewHolder(parent.inflate(R.layout.adapter_search_labels))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LabelEntitiesViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * Returns the same list object as items, not a copy.
     */
    fun getList(): List<String> {
        return items
    }

    interface OnLabelClick {
        /**
         * Receives the position the row was bound with and its label.
         */
        fun onLabelClick(position: Int, item: String)
    }

    inner class LabelEntitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: String, position: Int) = with(itemView) {
            findViewById<TextView>(R.id.labelFilter).text = item
            // The listener is set again on every bind, replacing the one from the row's previous
            // position.
            findViewById<FrameLayout>(R.id.removeFilter).setOnClickListener {
                onLabelClick.onLabelClick(position, item)
            }
        }
    }
}
