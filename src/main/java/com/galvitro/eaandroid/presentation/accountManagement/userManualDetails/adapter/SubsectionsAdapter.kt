/*
 * Shows a list of SimpleSectionBody items as rows, each with an optional icon and text.
 * QuestionAdapter uses it as the nested list inside a question row. onBindViewHolder passes the
 * item at each position to SubsectionViewHolder.bind.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManualDetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.userManual.SimpleSectionBody
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.bumptech.glide.Glide

/**
 * The list is read through the adapter's own reference and is never changed here.
 */
class SubsectionsAdapter(private val subsections: List<SimpleSectionBody>) :
    RecyclerView.Adapter<SubsectionsAdapter.SubsectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_subsection, parent, false)
        return SubsectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubsectionViewHolder, position: Int) {
        holder.bind(subsections[position])
    }

    override fun getItemCount(): Int = subsections.size

    class SubsectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(sectionBody: SimpleSectionBody) {
            // Both branches set the icon's visibility, so a recycled row whose icon was hidden
            // shows it again when its next item has an image.
            if (sectionBody.image.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(R.id.icon).hide()
            } else {
                itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                Glide.with(itemView.context)
                    .load(sectionBody.image)
                    .into(itemView.findViewById<ImageView>(R.id.icon))
            }

            // The text is assigned directly, without the HTML parsing and link handling that
            // QuestionAdapter applies to answer text.
            itemView.findViewById<TextView>(R.id.text).text = sectionBody.text
        }
    }
}
