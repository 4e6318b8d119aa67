/*
 * Shows a list of exams in a RecyclerView, one row per exam, and sends the tapped exam to the
 * supplied PublishSubject for whoever subscribes to it. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes the exam at that position and its index to the inner ViewHolder. The
 * ViewHolder reads the adapter's exams list to decide whether the row shows its divider.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Exam
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_certification_exam.view.*

class CertificationsAdapter(private val context: Context,
                            private val exams: List<Exam>,
                            private val selectCertificationExamSubject: PublishSubject<Exam>
):
    RecyclerView.Adapter<CertificationsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificationsAdapter.ViewHolder {
        return ViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_certification_exam, parent, false))
    }

    override fun getItemCount(): Int {
        return exams.size
    }

    override fun onBindViewHolder(holder: CertificationsAdapter.ViewHolder, position: Int) {
        holder.bind(exams[position], position)
    }

    inner class ViewHolder(val context:Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Exam, position: Int) = with(itemView) {
            // The divider is hidden on every row except the last: with 3 exams, positions 0 and 1
            // hide it and position 2 shows it.
            if (position < exams.size - 1) {
                dividerLanguage.hide()
            } else {
                dividerLanguage.show()
            }
            // Capitalises the first character and lowercases the rest, so "cERT EXAM" becomes
            // "Cert exam". The header needs at least one character, or substring(0,1) throws.
            tvTestTitle.text = item.header.substring(0,1).toUpperCase() + item.header.substring(1).toLowerCase()

            // The check icon shows only when showBtnFirst is false; invisible rather than hide
            // keeps its space, so titles stay aligned across rows.
            if(!item.showBtnFirst){
                ivOptionCheck.show()
            }else{
                ivOptionCheck.invisible()
            }


            // Each tap emits this row's exam, with no throttling at this level.
            setOnClickListener { selectCertificationExamSubject.onNext(item) }

        }
    }
}
