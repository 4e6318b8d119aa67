/*
 * Fills and toggles the mission results screen for a class. It inflates one layout and drives the
 * stacked chart, the student list, the assessment list, the overview list and the pie-chart block
 * through it. The owning fragment builds the view, calls one of the hide methods and the matching
 * title setter for the result type, then calls the init methods before the matching update
 * methods. The student list and the assessment list share the same recycler and the same
 * empty-state tooltip, so only one of them can be shown at a time. Search text leaves the view
 * through a subject rather than a callback.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.SessionManager.strings
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.api.models.teaching.ResultsTeacherActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.StudentResults
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.px
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails.adapter.OverviewAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.StackChartManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.StudentMissionResultsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.TestResultsPerDayAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults.entity.AssesmentDetailsShort
import com.yuyakaido.android.cardstackview.internal.DisplayUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * resultType is passed to the student adapter and sent with every search emission.
 * activityArguments is handed to the student adapter on each list update.
 */
class MissionResultsView(private val testFragment: MissionResultsFragment, val resultType: Int?, var activityArguments: ResultsAndActivityArguments?) {
    /**
     * Inflated with no parent, so every later lookup searches this detached tree.
     */
    val layout: View = View.inflate(testFragment.context, R.layout.fragment_mission_results, null)
    /**
     * Assigned only in initStudentsAdapter; calling updateStudentsList before that throws because
     * the property is not yet initialized.
     */
    lateinit var studentsAdapter: StudentMissionResultsAdapter
    /**
     * Assigned only in initAssesmentResults, which must run before updateAssessmentResults.
     */
    lateinit var testResultsAdapter: TestResultsPerDayAdapter
    /**
     * requireContext throws if the fragment is not attached, so the view must be built while the
     * fragment has a context.
     */
    val context: Context = testFragment.requireContext()
    /**
     * Property initializers run in order, so layout already exists when the chart is bound to its
     * chartLayout child.
     */
    var chartManager: StackChartManager = StackChartManager(context, layout.findViewById(R.id.chartLayout))
    /**
     * A PublishSubject replays nothing, so subscribers only receive queries typed after they
     * subscribe.
     */
    var onSearchViewAction: PublishSubject<Pair<String, Int?>> = PublishSubject.create<Pair<String, Int?>>()

    /**
     * Runs after all property initializers above, so layout and chartManager are ready.
     */
    init {
        setInfoMissionContent()
    }

    /**
     * Assignment results drop the mission info block and the average-grade title inside the
     * overview.
     */
    fun hideContentForAssignments() {
        layout.findViewById<FrameLayout>(R.id.wrapperInfoMission).hide()
        layout.findViewById<View>(R.id.separatorTop).hide()
        layout.findViewById<View>(R.id.infoOverview).findViewById<TextView>(R.id.averageGradeTitle).hide()
    }

    /**
     * Learning tracks hide the overview block and the average-grade heading but keep the mission
     * info.
     */
    fun hideContentForLearningTrack() {
        layout.findViewById<FrameLayout>(R.id.wrapperOverview).hide()
        layout.findViewById<TextView>(R.id.missionRewardsTitle).hide()
    }
    /**
     * Hides the same views as the learning-track variant.
     */
    fun hideContentForSkillBooster() {
        layout.findViewById<FrameLayout>(R.id.wrapperOverview).hide()
        layout.findViewById<TextView>(R.id.missionRewardsTitle).hide()
    }
    /**
     * Assessment tests hide the chart, both headings, the info block and the overview, leaving
     * mainly the search and the list.
     */
    fun hideContentForAssessmentTest() {
        layout.findViewById<FrameLayout>(R.id.wrapperInfoMission).hide()
        layout.findViewById<View>(R.id.separatorTop).hide()
        layout.findViewById<View>(R.id.chartLayout).hide()
        layout.findViewById<TextView>(R.id.missionRewardsTitle).hide()
        layout.findViewById<FrameLayout>(R.id.wrapperOverview).hide()
        layout.findViewById<TextView>(R.id.missionRewardsTitleBottom).hide()
    }

    /**
     * Restyles the reused progress row inside infoMission: the title font and size, and a 130 by
     * 10 progress bar converted to pixels by the px extension.
     */
    fun setInfoMissionContent() {
        layout.findViewById<SearchView>(R.id.searchResults).queryHint = strings.search_placeholder
        val infoMissionView = layout.findViewById<View>(R.id.infoMission)
        infoMissionView.findViewById<TextView>(R.id.resultTitle).setTextAppearance(R.style.openSansSemiBoldStyle)
        infoMissionView.findViewById<TextView>(R.id.resultTitle).textSize=14f
        infoMissionView.findViewById<ProgressBar>(R.id.progress_value).layoutParams.width = 130.px
        infoMissionView.findViewById<ProgressBar>(R.id.progress_value).layoutParams.height = 10.px
        layout.findViewById<TextView>(R.id.missionRewardsTitleBottom).text = strings.students_stats.toString()
        layout.findViewById<TextView>(R.id.missionRewardsTitle).text = strings.average_grade.toString()

    }

    /**
     * Shows the count followed by the localized word for students.
     */
    fun setAssignmentTitle(totalStudents: Int) {
        chartManager.setTitle(strings.results_per_assignment)
        layout.findViewById<TextView>(R.id.numberOfStudents).text = "$totalStudents ${strings.students}"

    }

    fun setLearningTrackTitle(number: Int) {
        layout.findViewById<View>(R.id.infoMission).findViewById<TextView>(R.id.resultTitle).text =
            "$number ${strings.count_learning_tracks.replace("@count","")}"
        layout.findViewById<TextView>(R.id.missionRewardsTitleBottom).text = strings.diploma_earned.capitalize().toString()
        // Also relabels the bottom heading as the diplomas earned.
        chartManager.setTitle(SessionManager.strings.stats_per_track_mission)
    }

    /**
     * Same pattern as the learning-track title, using the skill-booster template and badges.
     */
    fun setSkillBoosterMissionTitle(number: Int) {
        layout.findViewById<View>(R.id.infoMission).findViewById<TextView>(R.id.resultTitle).text =
            "$number ${strings.count_skill_booster.replace("@count","")}"
        layout.findViewById<TextView>(R.id.missionRewardsTitleBottom).text = SessionManager.strings.badge_earned.toString()
        chartManager.setTitle(SessionManager.strings.stats_per_skill_mission)
    }

    /**
     * The disposable is set first so the subjects created in initPublishSubjects can be tracked.
     * Data is loaded before initDetails(type) runs.
     */
    fun initChartManager(compositeDisposable: CompositeDisposable, data: List<AssignmentClassResults>, type: Int) {
        chartManager.compositeDisposable = compositeDisposable
        chartManager.populateWithData(data)
        chartManager.initPublishSubjects()
        chartManager.initDetails(type)
    }

    /**
     * Replaces whatever adapter the shared recycler had, including the assessment one.
     */
    fun initStudentsAdapter() {
        studentsAdapter = StudentMissionResultsAdapter(resultType)
        val recycler = layout.findViewById<RecyclerView>(R.id.missionResultsRecycler)
        recycler.setLayoutManagerLinearVertical()
        recycler.adapter = studentsAdapter
    }

    /**
     * Wraps OverviewAdapter in a fade and then a scale animation. Items scale in over 1000 ms with
     * an overshoot of 2, and only the first time each position appears.
     */
    fun initOverviewAdapter(data: List<StatsAndResultsPlayed>) {
        val adapter = OverviewAdapter(data)
        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val animationAdapter = AlphaInAnimationAdapter(adapter)
        layout.findViewById<RecyclerView>(R.id.playedRecyclerView).layoutManager = layoutManager
        val recycler = layout.findViewById<RecyclerView>(R.id.playedRecyclerView)
        val scaleAdapter = ScaleInAnimationAdapter(animationAdapter)
        scaleAdapter.setDuration(1000)
        scaleAdapter.setInterpolator(OvershootInterpolator(2f))
        scaleAdapter.setFirstOnly(true)
        recycler.adapter = scaleAdapter
    }

    /**
     * Both bars use a max of 1000 and the helper's result multiplied by 100. A returned grade of
     * 7.5 gives 750 of 1000, three quarters full, so a full bar matches 10 out of 10.
     */
    fun initOverviewPieChart(data: ResultsTeacherActivityResponse, className: String) {
        val pieChart = layout.findViewById<FrameLayout>(R.id.wrapperOverview)
        val averageClasses = pieChart.findViewById<View>(R.id.averageGradeClassesLayout)
        averageClasses.show()
        val view = pieChart.findViewById<View>(R.id.separatorAverage)
        view.hide()
        pieChart.findViewById<ProgressBar>(R.id.classesProgress).max = 1000
        pieChart.findViewById<ProgressBar>(R.id.classesProgress).progress =
            (Utils.getMinValueThatCanBeRepresentedOnPieChart(data.average_grade_for_all_classes) * 100).toInt()
        pieChart.findViewById<ProgressBar>(R.id.myClassProgress).max = 1000
        pieChart.findViewById<ProgressBar>(R.id.myClassProgress).progress =
            (Utils.getMinValueThatCanBeRepresentedOnPieChart(data.average_grade_for_class) * 100).toInt()
        pieChart.findViewById<TextView>(R.id.averageGrade).setTextColor(pieChart.context.getColor(R.color.blue_sky))
        pieChart.findViewById<TextView>(R.id.averageGrade).text = className
        pieChart.findViewById<TextView>(R.id.allClasses).text = SessionManager.strings.all_classes
        // The label texts use the raw grades. Either grade being null throws here because of the
        // !!.
        pieChart.findViewById<TextView>(R.id.averageClasses).text =
            "${Utils.getDoubleWithTwoDecimalValue(data.average_grade_for_class!!)}/10"
        pieChart.findViewById<TextView>(R.id.averageNote).text =
            "${Utils.getDoubleWithTwoDecimalValue(data.average_grade_for_all_classes!!)}/10"
    }

    /**
     * Installs the test adapter on the same recycler the student list uses. Whichever init runs
     * last owns it.
     */
    fun initAssesmentResults() {
        testResultsAdapter = TestResultsPerDayAdapter()
        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val animationAdapter = AlphaInAnimationAdapter(testResultsAdapter)
        layout.findViewById<RecyclerView>(R.id.missionResultsRecycler).layoutManager = layoutManager
        val recycler = layout.findViewById<RecyclerView>(R.id.missionResultsRecycler)
        val scaleAdapter = ScaleInAnimationAdapter(animationAdapter)
        scaleAdapter.setDuration(1000)
        scaleAdapter.setInterpolator(OvershootInterpolator(2f))
        scaleAdapter.setFirstOnly(true)
        recycler.adapter = scaleAdapter
    }

    /**
     * The tooltip text is set each time, because updateStudentsList writes a different message
     * into the same view.
     */
    fun updateAssessmentResults(assessmentDetails: List<AssesmentDetailsShort>) {
        layout.findViewById<TextView>(R.id.noStudentsTooltip).text = strings.no_assessment_available
        if (assessmentDetails.isEmpty()) {
            layout.findViewById<TextView>(R.id.noStudentsTooltip).show()
        } else layout.findViewById<TextView>(R.id.noStudentsTooltip).hide()
        // Unlike the student update, this does not recompute the list height.
        testResultsAdapter.updateItems(assessmentDetails)
    }

    /**
     * The tooltip shows only for an empty list. The height is adjusted after the items are pushed,
     * so itemCount reflects the new list.
     */
    fun updateStudentsList(items: List<StudentResults>, maxProgress: Int?) {
        layout.findViewById<TextView>(R.id.noStudentsTooltip).text = strings.no_students_found
        if (items.isEmpty()) {
            layout.findViewById<TextView>(R.id.noStudentsTooltip).show()
        } else layout.findViewById<TextView>(R.id.noStudentsTooltip).hide()
        studentsAdapter.updateItems(items, activityArguments, maxProgress)
        setListMaxHeight()
    }


    // Sizes the list to at most ten rows of 45dp once it holds two or more items.
    private fun setListMaxHeight() {
        // With 0 or 1 items the height is left as it was.
        if ((layout.findViewById<RecyclerView>(R.id.missionResultsRecycler).adapter?.itemCount ?: 0) >= 2) {
            // The item count is capped at 10 and each row is 45 dp. For example, 3 items give 135
            // dp and 15 items give 450 dp.
            val height = (if (layout.findViewById<RecyclerView>(R.id.missionResultsRecycler).adapter?.itemCount ?: 0 > 10) 10 else layout.findViewById<RecyclerView>(R.id.missionResultsRecycler).adapter?.itemCount ?: 0) * 45f
            layout.findViewById<RecyclerView>(R.id.missionResultsRecycler).layoutParams.height = DisplayUtil.dpToPx(context, height)
        }
    }

    /**
     * Each keystroke and each submit emits the current text with resultType. Returning false
     * leaves SearchView's default handling in place.
     */
    fun initSearchListener() {
        layout.findViewById<SearchView>(R.id.searchResults)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    onSearchViewAction.onNext(Pair(query, resultType))
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    onSearchViewAction.onNext(Pair(newText, resultType))
                    return false
                }

            })
    }

    /**
     * A null passed explicitly throws at the !!, since the default applies only when the argument
     * is omitted. The label shows one decimal, while the bar gets the truncated integer, so 67.8
     * fills the bar to 67.
     */
    fun setMissionProgress(progress: Double? = 0.0) {
        layout.findViewById<View>(R.id.infoMission).findViewById<TextView>(R.id.progressPercentage).text = "${Utils.getDoubleWithOneDecimalValue(progress!!)}%"
        layout.findViewById<View>(R.id.infoMission).findViewById<ProgressBar>(R.id.progress_value).progress = progress.toInt()
    }

}
