/*
 * Lists assessments grouped by date, with each row showing a date header above a nested list of
 * test results that a tap can expand or collapse. updateItems replaces the whole list. Each bind
 * builds a new TestResultsAdapter from the row's item through
 * AssesmentDetailsShort.studentToOrganizationEntity and attaches it with a fresh layout manager.
 * The expanded state lives only in view visibility: it is read from the inflated layout once per
 * holder and reset on every bind.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.isHidden
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults.entity.AssesmentDetailsShort
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults.adapter.TestResultsAdapter

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_test_results_per_date.view.*

class TestResultsPerDayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val assessments = mutableListOf<AssesmentDetailsShort>()


    fun updateItems(newItems: List<AssesmentDetailsShort>) {
        assessments.clear()
        assessments.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return assessments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(
            parent.context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_test_results_per_date, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(assessments[position], position)
    }


    inner class SampleViewHolder(var context: Context, containerView: View?) :
        RecyclerView.ViewHolder(containerView!!) {

        /**
         * Read once when the holder is created, so it reflects the layout's initial visibility of
         * the nested list and not any later toggle.
         */
        private val collapsedByDefault = itemView.testResultsRecycler.isHidden

        fun bind(item: AssesmentDetailsShort, position: Int) {
            itemView.date.text = item.dateTitle
            // The state is reset on every bind because a recycled holder keeps whatever visibility
            // a tap on a previous row left behind. viewVertical is shown only while the list is
            // collapsed; when expanded it is made invisible, so it still takes space.
            if (collapsedByDefault) {
                itemView.testResultsRecycler.hide()
                itemView.viewVertical.show()
            } else {
                itemView.testResultsRecycler.show()
                itemView.viewVertical.invisible()
            }
            // A new nested adapter is built on each bind. Its PublishSubject is created inline, so
            // nothing in this class observes what it emits.
            val testResultsAdapter =
                TestResultsAdapter(
                    context,
                    AssesmentDetailsShort.studentToOrganizationEntity(item),
                    PublishSubject.create()
                )
            itemView.testResultsRecycler.layoutManager =
                SpeedyLinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            itemView.testResultsRecycler.adapter = testResultsAdapter

            // Toggles by reading the nested list's current visibility instead of a stored flag, so
            // the next tap always flips whatever is on screen.
            itemView.clickableView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                if (itemView.testResultsRecycler.isHidden) {
                    itemView.testResultsRecycler.show()
                    itemView.viewVertical.invisible()
                } else {
                    itemView.testResultsRecycler.hide()
                    itemView.viewVertical.show()
                }
            }
        }
    }

}
