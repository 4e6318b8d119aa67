/*
 * Shows a list of exam sections in a RecyclerView, one row per ExamContent entry. The row count
 * follows the list size. Each row is inflated from adapter_certification_exam_details, and binding
 * fills in the title and a description rendered as HTML from the item's joined paragraphs.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.ExamContent

import kotlinx.android.synthetic.main.adapter_certification_exam_details.view.*

class CertificationExamAdapter(
    private val context: Context,
    private val examContent: List<ExamContent>
) :
    RecyclerView.Adapter<CertificationExamAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return examContent.size
    }

    // Inflating against the parent with attachToRoot false gives the row the right layout params,
    // while RecyclerView does the attaching itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_certification_exam_details, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(examContent[position])
    }


    inner class ViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ExamContent) {
            itemView.apply {
                val paragraph = StringBuilder()
                tvCertificationExamTitle.text = item.title
                // Paragraphs are joined with no separator, so ["<p>A</p>", "<p>B</p>"] becomes
                // "<p>A</p><p>B</p>", and any spacing must come from the markup itself.
                for (i in 0 until item.paragraph.size) { paragraph.append(item.paragraph[i].toString()) }
                // Html.fromHtml turns the tags into styled text, so the TextView does not show raw
                // markup.
                tvCertificationDescription.text = Html.fromHtml(paragraph.toString())
            }
        }
    }
}
