/*
 * Builds and drives the assignments UI: it inflates the layout, sets up a horizontal label
 * carousel, a stacked bar chart and an animated vertical list of assignment results, and offers
 * methods to fill and refresh them. The chart and labels receive the same onBarChartClick subject,
 * and when the carousel settles on an item the matching bar is highlighted and its label
 * recoloured. The init methods must run before the update methods, since the adapters are
 * lateinit.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter.ChartLabelsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.adapter.AssignmentsClassAdapter
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import io.reactivex.subjects.PublishSubject
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import kotlinx.android.synthetic.main.fragment_assignmnets_class_details.view.*

class AssignmentsClassDetailsView(val fragment: AssignmentsClassDetailsFragment) {

    // Inflated with no parent root, so the fragment must add it to its own hierarchy.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_assignmnets_class_details, null)
    // requireContext throws if the fragment is not attached, so this object must be built after
    // attachment.
    val context: Context = fragment.requireContext()
    private lateinit var assignmentsClassAdapter: AssignmentsClassAdapter
    // Index of the label that was centred before the current one; starts at 0 and is updated by
    // the carousel listener.
    private var lastPosition = 0


    private fun addSpaceChartLabelsAdapter(){
        layout.chartLabelsRecycler.spaceBetweenElementsHorizontal(context, fragment.resources
                .getDimensionPixelOffset(R.dimen.space_33dp))
    }

    // Highlights the bar at position and darkens its label, then greys the previous label unless
    // it is the same item. getViewHolder gives null for labels not laid out, and the safe calls
    // then skip the recolour. Example: moving from 2 to 4 darkens label 4 and greys label 2.
    private fun onItemChangedListener(position : Int){
        layout.assignmentClassStackedChart.highLightChartBar(position)
        layout.chartLabelsRecycler.getViewHolder(position)?.itemView?.findViewById<TextView>(R.id.label)?.setTextColor(ContextCompat.getColor(context, R.color.gray_dark))
        if ( lastPosition !=position){
            layout.chartLabelsRecycler.getViewHolder(lastPosition)?.itemView?.findViewById<TextView>(R.id.label)?.setTextColor(ContextCompat.getColor(context, R.color.gray_filter))
        }
    }

    private lateinit var chartLabelsAdapter: ChartLabelsAdapter
    fun initChartLabelsAdapter(labels: List<String>, onBarChartClick: PublishSubject<Int>) {
        addSpaceChartLabelsAdapter()
        chartLabelsAdapter = ChartLabelsAdapter(context, labels.toMutableList(), onBarChartClick, true)
        layout.chartLabelsRecycler.adapter = chartLabelsAdapter
        layout.chartLabelsRecycler.setOffscreenItems(3)
        layout.chartLabelsRecycler.setOverScrollEnabled(true)
        // The centred label keeps full size while the others shrink toward 80 percent around their
        // centre.
        layout.chartLabelsRecycler.setItemTransformer(ScaleTransformer.Builder()
                .setMaxScale(1f)
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build())

        layout.chartLabelsRecycler.addOnItemChangedListener { viewHolder, position ->
            onItemChangedListener(position);
            // Set only after the call above, which needs the old value to grey the previous label.
            lastPosition = position
        }
        // The carousel starts centred on label index 2.
        layout.chartLabelsRecycler.scrollToPosition(2)
    }

    fun scrollToLabelPosition(position: Int) {
        layout.chartLabelsRecycler.smoothScrollToPosition(position)
    }

    fun initAssignmentsClassAdapter(assignments: List<StatsAndResultsPlayed>) {
        assignmentsClassAdapter = AssignmentsClassAdapter(context, assignments)
        layout.assignmentRecycler.layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Wraps the list adapter for a fade plus scale entrance, animated only the first time each
        // item shows, over 1000 ms with overshoot tension 2.
        val adapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(assignmentsClassAdapter))
        adapter.setDuration(1000)
        adapter.setInterpolator(OvershootInterpolator(2f))
        adapter.setFirstOnly(true)
        layout.assignmentRecycler.adapter = adapter

    }

    fun populateAssignmentsBarChart(studentResults: List<AssignmentClassResults>, onBarChartClick: PublishSubject<Int>) {
        layout.assignmentClassStackedChart.setChartData(studentResults, onBarChartClick)
    }

    fun updateAssignmentsBarChart(studentResults: List<AssignmentClassResults>){
        layout.assignmentClassStackedChart.updateChartData(studentResults)
    }

    fun updateAdapterList(students: List<StatsAndResultsPlayed>){
        // Needs initAssignmentsClassAdapter to have run first, or the lateinit field throws.
        assignmentsClassAdapter.updateAdapterList(students)
    }

    fun hideChartLabelsRecycler(){
        layout.view.hide()
    }

    fun translateInterface(){
        layout.assignmentResults.text = SessionManager.strings.results_per_assignment
    }
}
