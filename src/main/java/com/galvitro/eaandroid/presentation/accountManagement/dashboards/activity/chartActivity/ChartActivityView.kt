/*
 * Drives an activity dashboard screen inflated from one layout: a line chart, a snapping scroll
 * list of chart labels under it, a horizontal list of periods and five styled summary rows. The
 * owning fragment calls the public methods to fill and update these views, and click events leave
 * through the PublishSubjects it passes into the chart and adapters. When the label list settles
 * on a new item, labelChangedListener highlights the matching chart bar and recolors the labels,
 * keeping the previous index in lastPosition. initChartPeriodsAdapter must run before
 * updateSelectedPeriod, because chartPeriodsAdapter is lateinit.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.GraphValues
import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivity
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity.adapter.ChartPeriodsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter.ChartLabelsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.AssignmentActivityLineChart
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import io.reactivex.subjects.PublishSubject

class ChartActivityView(private val fragment: ChartActivityFragment) {

    /**
     * Inflated with no parent view, so every findViewById in this class searches only this
     * detached tree.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_chart_activity, null)
    val context: Context = fragment.requireContext()

    private lateinit var chartLabelsAdapter: ChartLabelsAdapter
    private lateinit var chartPeriodsAdapter: ChartPeriodsAdapter
    /**
     * Index of the label highlighted most recently, which onItemChangedListener needs so it can
     * gray out the old label; it starts at 0.
     */
    private var lastPosition = 0
    /**
     * The handler runs before lastPosition is updated, so it still sees the old index; doing the
     * assignment first would make both indices equal and leave the old label dark.
     */
    private val labelChangedListener =
        DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> { _, position ->
            onItemChangedListener(position)
            lastPosition = position
        }

    init {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .addOnItemChangedListener(labelChangedListener)
    }

    /**
     * Highlights the chart bar at position and darkens that label; the not-null assertion throws
     * if the new current item has no laid-out holder.
     */
    private fun onItemChangedListener(position: Int) {

        layout.findViewById<AssignmentActivityLineChart>(R.id.activityLineChart)
            .highLightChartBar(position)

        val currentHolder = layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .getViewHolder(position)!!
        currentHolder.itemView.findViewById<TextView>(R.id.label)
            .setTextColor(ContextCompat.getColor(context, R.color.gray_dark))

        // For example, going from 2 to 5 darkens label 5 and grays label 2. The old holder may
        // already have been recycled off screen, so the safe calls skip it when it is missing.
        if (lastPosition != position) {
            //disable prevValue
            layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
                .getViewHolder(lastPosition)?.itemView?.findViewById<TextView>(R.id.label)
                ?.setTextColor(ContextCompat.getColor(context, R.color.gray_filter))
        }
    }

    /**
     * Joins "first: " in bold dark gray with second in blue_sky for practice rows or
     * gray_assignment otherwise, so ("Points", "12") shows as "Points: 12" in two styles.
     */
    private fun setDifferentTypeOfText(
        firstString: String,
        secondString: String,
        isStudentPractice: Boolean = false
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        val complete = SpannableString("$firstString: ")
        complete.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.gray_dark)
            ), 0, complete.length, 0
        )
        complete.setSpan(StyleSpan(Typeface.BOLD), 0, complete.length, 0)
        builder.append(complete)

        val model = SpannableString(secondString)
        model.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    if (isStudentPractice) R.color.blue_sky else R.color.gray_assignment
                )
            ),
            0,
            model.length,
            0
        )
        builder.append(model)
        return builder
    }

    /**
     * Text before the first colon, or the whole string if it has no colon.
     */
    private fun getFirstString(string: String): String {
        return string.substringBefore(":")
    }

    /**
     * Text after the first colon with the span tags removed, so "Time:<span> 3h</span>" gives "
     * 3h"; with no colon the whole string is kept.
     */
    private fun crateSecondString(string: String, value: Int): String {
        return string.substringAfter(":").replace("<span>", "").replace("</span>", "")
    }

    /**
     * Only the learning time row takes its value from the server text, while the other rows show
     * their numeric fields. The last two rows are passed true and so use the blue practice color.
     */
    fun setActivityInPeriodStrings(response: DashboardActivity) {
        layout.findViewById<TextView>(R.id.learnTime).text = setDifferentTypeOfText(
            getFirstString(response.learning_time_text),
            crateSecondString(response.learning_time_text, response.learning_time_minutes)
        )

        layout.findViewById<TextView>(R.id.activeDays).text = setDifferentTypeOfText(
            getFirstString(response.active_days_text),
            response.active_days.toString()
        )

        layout.findViewById<TextView>(R.id.pointsEarned).text = setDifferentTypeOfText(
            getFirstString(response.points_earned_text),
            response.points_earned.toString()
        )

        layout.findViewById<TextView>(R.id.practicedExpressions).text = setDifferentTypeOfText(
            getFirstString(response.practiced_expressions_text),
            response.practiced_expressions.toString(),
            true
        )

        layout.findViewById<TextView>(R.id.practicedGrammar).text = setDifferentTypeOfText(
            getFirstString(response.practiced_grammar_rules_text),
            response.practiced_grammar_rules.toString(),
            true
        )
    }

    fun populateActivityLineChart(
        graphValues: FloatArray,
        onBarChartClick: PublishSubject<Int>,
        isTime: Boolean,
        labels: List<String>,
        max: GraphValues?
    ) {
        layout.findViewById<AssignmentActivityLineChart>(R.id.activityLineChart)
            .setLinearChartValues(
                graphValues,
                onBarChartClick,
                true,
                isTime,
                labels,
                max
            )
    }

    fun updateAssignmentActivityLineChart(
        graphValues: FloatArray,
        isTime: Boolean,
        labels: List<String>
    ) {
        layout.findViewById<AssignmentActivityLineChart>(R.id.activityLineChart)
            .updateChartData(graphValues, true, isTime, labels)
    }

    fun updateEmptyDataAssignmentActivityLineChart() {
        layout.findViewById<AssignmentActivityLineChart>(R.id.activityLineChart).updateEmptyData()
    }

    /**
     * Keeps three items rendered on each side and scales the centered label to full size and the
     * others down to 0.8. The list opens on label index 3.
     */
    fun initChartLabelsAdapter(labels: List<String>, onBarChartClick: PublishSubject<Int>) {
        chartLabelsAdapter = ChartLabelsAdapter(context, labels, onBarChartClick, true)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .adapter = chartLabelsAdapter
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOffscreenItems(3)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOverScrollEnabled(true)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.0f)
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).scrollToPosition(3)
    }

    fun initChartPeriodsAdapter(
        labels: List<String>,
        onPeriodChartClick: PublishSubject<Pair<Int, String>>
    ) {


        // The labels are copied into a new mutable list, so the adapter does not hold the caller's
        // list.
        chartPeriodsAdapter =
            ChartPeriodsAdapter(context, labels.toMutableList(), onPeriodChartClick, true)
        layout.findViewById<RecyclerView>(R.id.chartTimeRecycler).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layout.findViewById<RecyclerView>(R.id.chartTimeRecycler).adapter = chartPeriodsAdapter
    }

    /**
     * Adds horizontal spacing of space_25dp between the period items.
     */
    fun addChartTimeRecyclerSpace() {
        layout.findViewById<RecyclerView>(R.id.chartTimeRecycler).spaceBetweenElementsHorizontal(
            context,
            context.resources.getDimensionPixelOffset(R.dimen.space_25dp)
        )
    }

    /**
     * Marks the period in the adapter first and then scrolls to it. Calling this before
     * initChartPeriodsAdapter throws, because the adapter is lateinit.
     */
    fun updateSelectedPeriod(position: Int) {
        chartPeriodsAdapter.updateSelected(position)
        layout.findViewById<RecyclerView>(R.id.chartTimeRecycler).smoothScrollToPosition(position)
    }

    /**
     * When the scroll settles on the new item, labelChangedListener runs and highlights the
     * matching bar.
     */
    fun scrollToLabelPosition(position: Int) {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .smoothScrollToPosition(position)
    }

    /**
     * The fragment itself serves as the lifecycle owner.
     */
    val lifecycleOwner: LifecycleOwner
        get() = fragment

    /**
     * The next item change then treats label 0 as the previous label and grays that one.
     */
    fun resetLastPosition() {
        lastPosition = 0
    }

    /**
     * Sets the period heading from the strings kept in SessionManager.
     */
    fun translateInterface() {
        layout.findViewById<TextView>(R.id.activityPeriod).text =
            SessionManager.strings.activity_in_period
    }
}
