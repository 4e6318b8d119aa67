/*
 * Shows past assessments as RecyclerView rows, each with its result date, CEFR level text and a
 * background tint chosen from that level. onCreateViewHolder inflates adapter_past_test into a
 * PastTestsHolder, and onBindViewHolder passes the Assessment at that position to bind, which
 * fills the views, tints the background and sets the row click. Taps are not handled here: each
 * one pushes the tapped Assessment into the PublishSubject given to the constructor, and its
 * subscribers decide what follows.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Assessment
import com.galvitro.eaandroid.presentation._common.extension.setTintMode
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_past_test.view.*

class PastTestsAdapter(
    private val context: Context,
    private var pastTests: List<Assessment>,
    private val clickSubject: PublishSubject<Assessment>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return pastTests.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PastTestsHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_past_test, parent, false)
        )
    }

    // The cast holds because onCreateViewHolder only creates PastTestsHolder instances.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PastTestsHolder).bind(pastTests[position])
    }

    inner class PastTestsHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(pastTest: Assessment) {
            itemView.cefrDate.text = pastTest.result_date
            itemView.cefrType.text = pastTest.cefr_level

            setCefrLevelColor(pastTest)

            // The listener is set again on every bind, so a recycled row emits the assessment it
            // shows now, not the one it was first bound to.
            itemView.setOnClickListener {
                this@PastTestsAdapter.clickSubject.onNext(pastTest)
            }

        }

        fun setCefrLevelColor(pastTest: Assessment) {
            // The match is exact and case-sensitive, so "a1" or " A1" hits no branch and the tint
            // is left as it was.
            when (pastTest.cefr_level) {
                "A1" -> {
                    itemView.cefrBackground.setTintMode(context, R.color.cefr_a1)
                }
                "A2" -> {
                    itemView.cefrBackground.setTintMode(context, R.color.cefr_a2)
                }
                "B1" -> {
                    itemView.cefrBackground.setTintMode(context, R.color.cefr_b1)
                }
                "B2" -> {
                    itemView.cefrBackground.setTintMode(context, R.color.cefr_b2)
                }
                "C1" -> {
                    itemView.cefrBackground.setTintMode(context, R.color.cefr_c1)
                }
                "C2" -> {
                    itemView.cefrBackground.setTintMode(context, R.color.cefr_c2)
                }
            }
        }

    }

}
