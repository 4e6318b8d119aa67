/*
 * Builds the student assignment details screen from an inflated layout and keeps a horizontal
 * label strip in step with a bar chart. initChartLabelsAdapter sets up the label adapter, scale
 * transformer and item-changed listener, so centring labels only drives highlighting once it has
 * run. Each newly centred label highlights the matching chart bar and recolours itself and the
 * previously centred label. populateView fills the titles for the student matching the session's
 * selected student id, populateScore writes both scores, and chart data is passed in first through
 * populateAssignmentsBarChart and later through updateAssignmentsBarChart.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter.ChartLabelsAdapter
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_assignments_student_details.view.*

class AssignmentsStudentDetailsView(val fragment: AssignmentsStudentDetailsFragment) {

    // View.inflate with a null root returns the view unattached, so the fragment has to add this
    // layout itself.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_assignments_student_details, null)

    val context: Context = fragment.requireContext()

    private lateinit var chartLabelsAdapter: ChartLabelsAdapter
    // Adapter position of the previously centred label, kept so its colour can be reset when
    // another label is centred; starts at 0.
    private var lastPosition = 0

    private fun addSpaceChartLabelsAdapter() {
        layout.chartLabelsRecycler.spaceBetweenElementsHorizontal(context,
            fragment.resources.getDimensionPixelOffset(R.dimen.space_55dp)
        )
    }

    fun initChartLabelsAdapter(
        labels: List<String>,
        onBarChartClick: PublishSubject<Int>
    ) {
        addSpaceChartLabelsAdapter()
        chartLabelsAdapter = ChartLabelsAdapter(
            context,
            labels.toMutableList(),
            onBarChartClick
        )
        layout.chartLabelsRecycler.adapter = chartLabelsAdapter
        layout.chartLabelsRecycler.setOffscreenItems(3)
        layout.chartLabelsRecycler.setOverScrollEnabled(true)
        // Off-centre labels shrink down to 80% size while the centred one stays at full size,
        // scaled about their middle.
        layout.chartLabelsRecycler.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1f)
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )
        // The highlight runs before lastPosition is updated, so onItemChangedListener still sees
        // the previously centred position.
        layout.chartLabelsRecycler.addOnItemChangedListener { _, adapterPosition ->
            onItemChangedListener(adapterPosition)
            lastPosition = adapterPosition
        }
        layout.chartLabelsRecycler.scrollToPosition(2)
    }

    // Only labels with a laid-out view holder are recoloured; getViewHolder gives null for the
    // rest and the safe calls skip them.
    private fun onItemChangedListener(adapterPosition: Int) {
        layout.barChart.highLightChartBar(adapterPosition)

        layout.chartLabelsRecycler.getViewHolder(adapterPosition)?.itemView?.findViewById<TextView>(R.id.label)?.setTextColor(ContextCompat.getColor(context, R.color.gray_dark))

        // Skipped when the same position is reported again, so the label just made dark is not
        // turned back to the faded colour.
        if (lastPosition != adapterPosition) {
            layout.chartLabelsRecycler.getViewHolder(lastPosition)?.itemView?.findViewById<TextView>(R.id.label)?.setTextColor(ContextCompat.getColor(context, R.color.gray_filter))
        }
    }

    fun scrollToLabelPosition(position: Int) {
        layout.chartLabelsRecycler.smoothScrollToPosition(position)
    }

    fun populateView(studentResults: ClassAndStudentResults) {
        // If no student's uid matches the selected student id, both titles keep their previous
        // text.
        studentResults.students.find { it.uid == SessionManager.selectedClassAndStudent.student_id }?.let {
            layout.levelTitle.text = it.name
            layout.classesTitle.text = studentResults.info.class_name
        }
    }

    fun populateScore(assignment: AssignmentClassResults) {
        // Two decimals, e.g. 7.456 becomes "7.46"; String.format uses the default locale, so the
        // separator may be a comma.
        layout.levelScore.text = String.format("%.2f", assignment.myScore.score)
        layout.classesScore.text = String.format("%.2f", assignment.classScore.score)
    }

    fun populateAssignmentsBarChart(
        studentResults: List<AssignmentClassResults>,
        onBarChartClick: PublishSubject<Int>
    ) {
        layout.barChart.setBarChartData(
            studentResults,
            onBarChartClick
        )
    }

    fun updateAssignmentsBarChart(
        studentResults: List<AssignmentClassResults>
    ) {
        layout.barChart.updateChartData(studentResults)
    }

}
