/*
 * Inflates the student activity details screen and fills it from outside calls: role-dependent
 * summary texts, a line chart and a horizontally scrolling strip of chart labels. The strip and
 * the chart stay in step: when the strip's selected item changes, the chart highlights the
 * matching bar, the new label is darkened and the previously selected one is dimmed. lastPosition
 * carries that previous index between changes. Clicks on the two range toggles are exposed as
 * RxView observables, while their enabled state and the label scroll position are set by the
 * caller. initChartLabelsAdapter must run before the strip shows any labels.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails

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

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.StudentActivity
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter.ChartLabelsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.AssignmentActivityLineChart
import com.jakewharton.rxbinding2.view.RxView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class StudentActivityDetailsView(val fragment: StudentActivityDetailsFragment) {
    /**
     * Inflated without a parent, so the caller must attach layout; every lookup below searches
     * this tree.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_student_activity_details, null)
    /**
     * Index of the previously selected label, used to dim it when the selection moves.
     */
    private var lastPosition = 0
    /**
     * requireContext throws if the fragment is not attached, so this view must be built while it
     * is attached.
     */
    val context: Context = fragment.requireContext()

    private lateinit var chartLabelsAdapter: ChartLabelsAdapter

    init {
        // The handler runs before lastPosition is overwritten, so inside it lastPosition still
        // holds the old index.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).addOnItemChangedListener { _, position ->
            onItemChangedListener(position)
            lastPosition = position
        }
    }

    // Highlights the label at the selected position and dims the previously selected one
    private fun onItemChangedListener(position: Int) {
        layout.findViewById<AssignmentActivityLineChart>(R.id.assignmentActivityLineChart)
            .highLightChartBar(position)

        // The non-null assertion assumes the selected item's holder exists. The previous item may
        // be off screen and recycled, so its lookup below uses safe calls and is skipped when
        // absent.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .getViewHolder(position)!!.itemView
            .findViewById<TextView>(R.id.label)
            .setTextColor(ContextCompat.getColor(context, R.color.gray_dark))

        // Skipped when the selection does not move, for example position 0 with lastPosition 0 on
        // the first change, so the label just darkened is not dimmed again.
        if (lastPosition != position) {
            layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
                .getViewHolder(lastPosition)?.itemView
                ?.findViewById<TextView>(R.id.label)
                ?.setTextColor(ContextCompat.getColor(context, R.color.gray_filter))
        }
    }

    fun initChartLabelsAdapter(
        labels: List<String>,
        onBarChartClick: PublishSubject<Int>
    ) {
        // The labels are copied into a new mutable list, and the click subject is handed to the
        // adapter.
        chartLabelsAdapter = ChartLabelsAdapter(
            context,
            labels.toMutableList(), onBarChartClick, true
        )

        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).adapter = chartLabelsAdapter
        // Keeps three extra items laid out beyond the visible ones, so the strip scrolls smoothly.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOffscreenItems(3)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOverScrollEnabled(true)

        // The centered label is drawn at full size and its neighbours shrink toward 80%, scaling
        // around their own centers.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build()
            )

        // Starts the strip on the first label.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).scrollToPosition(0)
    }

    fun addSpaceChartLabelsAdapter() {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).spaceBetweenElementsHorizontal(
            context, fragment.resources.getDimensionPixelOffset(R.dimen.space_10dp)
        )
    }

    fun scrollToLabelPosition(position: Int) {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).smoothScrollToPosition(position)
    }

    /**
     * Builds "first: second". The prefix is bold and gray_dark. The value is blue_sky when
     * shouldBlue is set, otherwise gray_assignment. For example, ("Streak", "3 days", true) gives
     * a bold gray "Streak: " followed by a blue "3 days".
     */
    private fun setDifferentTypeOfText(
        firstText: String,
        secondText: String,
        shouldBlue: Boolean = false
    ): SpannableStringBuilder {
        val ss1 = SpannableString("${firstText}: ")
        ss1.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_dark)),
            0,
            ss1.length,
            0
        )
        ss1.setSpan(StyleSpan(Typeface.BOLD), 0, ss1.length, 0)

        val ss2 = SpannableString(secondText)
        ss2.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    if (shouldBlue) R.color.blue_sky else R.color.gray_assignment
                )
            ), 0, ss2.length, 0
        )

        val sConcat = SpannableStringBuilder()
        sConcat.append(ss1)
        sConcat.append(ss2)

        return sConcat
    }

    fun populateStudentActivity(activity: StudentActivity) {
        // Students see first-person wording. Every other role gets the third-person "student"
        // strings.
        val isSelfRole = isSelectedRole(UserRoles.STUDENT, SessionManager.userMainRole)
        layout.findViewById<TextView>(R.id.assignmentResults).text = activity.noOfBoostPoints.toString()

        when (isSelfRole) {
            true -> {
                setStringsByRole(
                    activity,
                    SessionManager.strings.have_practiced,
                    SessionManager.strings.my_activity,
                    SessionManager.strings.current_learning_streak
                )
            }
            else -> {
                setStringsByRole(
                    activity,
                    SessionManager.strings.student_has_learned,
                    SessionManager.strings.student_activity,
                    SessionManager.strings.student_learning_streak,
                )
            }
        }
    }

    private fun setTextLearning(numberDays: Int): String {
        return when (numberDays) {
            0 -> SessionManager.strings.zero_learning_days
            1 -> SessionManager.strings.one_learning_day
            else -> SessionManager.strings.x_learning_days.replaceFirst(
                "@count", numberDays.toString(), false
            )
        }
    }

    private fun setStringsByRole(
        activity: StudentActivity,
        first: String,
        second: String,
        third: String
    ) {
        // Sums the three learned counts. Only a total of exactly 1 takes the singular word, so 0
        // and 2 both use the plural.
        val total = activity.noOfLearnedVbExpr + activity.noOfLearnedPvExpr + activity.noOfLearnedRules
        layout.findViewById<TextView>(R.id.havePracticed).text =
            setDifferentTypeOfText(
                first,
                "$total ${if (total == 1) SessionManager.strings.expression else SessionManager.strings.expressions}"
            )
        layout.findViewById<TextView>(R.id.myActivity)
            .text =
            setDifferentTypeOfText(second, setTextLearning(activity.noOfLearningDays))
        // The streak is the only value drawn in blue, and it picks "day" or "days" with the same
        // exactly-1 rule.
        layout.findViewById<TextView>(R.id.currentLearning).text =
            setDifferentTypeOfText(third, "${activity.learningStreak} ${if (activity.learningStreak == 1) SessionManager.strings.day else SessionManager.strings.days}", true)
    }

    /**
     * Hands the same click subject to the chart that the label adapter receives.
     */
    fun populateAssignmentActivityLineChart(graphValues: FloatArray, onBarChartClick: PublishSubject<Int>) {
        layout.findViewById<AssignmentActivityLineChart>(R.id.assignmentActivityLineChart)
            .setLinearChartValues(graphValues, onBarChartClick)
    }

    fun updateAssignmentActivityLineChart(graphValues: FloatArray) {
        layout.findViewById<AssignmentActivityLineChart>(R.id.assignmentActivityLineChart)
            .updateChartData(graphValues)
    }

    fun updateEmptyDataAssignmentActivityLineChart() {
        layout.findViewById<AssignmentActivityLineChart>(R.id.assignmentActivityLineChart)
            .updateEmptyData()
    }

    /**
     * Emits once per click on the last-days toggle; changeStateLastDays toggles whether it can be
     * clicked.
     */
    fun actionLastDays(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.lastDays))
    }

    fun actionFromStart(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.fromStart))
    }

    /**
     * Returns the fragment's view lifecycle rather than the fragment's own, so observers scoped to
     * it end when the view is destroyed.
     */
    fun getLifecycleOwner(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }

    fun changeStateLastDays(state: Boolean) {
        layout.findViewById<TextView>(R.id.lastDays).isEnabled = state
    }

    fun changeStateFromStart(state: Boolean) {
        layout.findViewById<TextView>(R.id.fromStart).isEnabled = state
    }

    /**
     * Puts the remembered selection back to the first label, matching the scrollToPosition(0) in
     * initChartLabelsAdapter.
     */
    fun resetLastPosition() {
        lastPosition = 0
    }

    /**
     * Reads SessionManager.strings at call time, so calling it again re-applies whatever
     * translations are current.
     */
    fun translateInterface() {
        layout.findViewById<TextView>(R.id.lastDays).text = SessionManager.strings.last7days
        layout.findViewById<TextView>(R.id.fromStart).text = SessionManager.strings.from_start
        layout.findViewById<TextView>(R.id.points).text = SessionManager.strings.points
    }
}
