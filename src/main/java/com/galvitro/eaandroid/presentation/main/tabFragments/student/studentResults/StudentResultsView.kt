/*
 * Builds and drives one student results screen: it inflates a single layout, fills its labels from
 * SessionManager.strings with teacher or student wording, and exposes taps as RxJava click
 * Observables for a caller to subscribe to. The caller answers those taps by calling back into the
 * selection, populate and init methods, which recolor section titles, swap recycler adapters, fill
 * progress bars and forward data to the line and bar chart managers. Three fields hold selection
 * state (fromStartActive, badgesActive and lastHomeworkSelected), and each selector returns early
 * when the already-selected item is chosen again. Both chart managers must get a
 * CompositeDisposable through initChartManager and initBarChartManager before they are driven.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssessmentTestInfo
import com.galvitro.eaandroid.data.api.models.teaching.GradesGraph
import com.galvitro.eaandroid.data.api.models.teaching.MissionInfo
import com.galvitro.eaandroid.data.api.models.teaching.ResultsStudentActivityResponse
import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivityResponse
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.student.adapters.MissionProgressAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.student.adapters.RewardsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.student.adapters.StudentAssessmentTestAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.student.charts.LineChartManager
import com.galvitro.eaandroid.presentation.main.tabFragments.student.charts.TwoBarsChartManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails.adapter.OverviewAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.testData.TestDataProvider
import com.galvitro.eaandroid.views.highlightView.HighlightView
import com.galvitro.eaandroid.views.highlightView.ViewTarget
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * Construction needs a non-null activityArguments, because init runs initTexts, which dereferences
 * it with !! and would throw a NullPointerException otherwise.
 */
class StudentResultsView(private val activity: StudentResultsActivity, private val activityArguments: ResultsAndActivityArguments?) {
    /**
     * Read only by populateAverageGradeForStudentAndClass, so the caller must set it before that
     * call for the single-class label to replace the class picker.
     */
    var studentHasOnlyOneClass = false
    /**
     * Inflated with no parent, so the caller must attach this root itself; every view lookup in
     * the class searches from this root.
     */
    val layout: View = View.inflate(activity, R.layout.fragment_student_results, null)
    /**
     * Used as the Context for the adapters and for the color lookup in showShimmerLayout; the !!
     * throws if the activity has no base context yet.
     */
    var context: Context = activity.baseContext!!
    var lineChartManager = LineChartManager(activity, layout.findViewById<View>(R.id.lineChartLayout))
    var twoBarsChartManager = TwoBarsChartManager(activity, layout.findViewById<View>(R.id.barChartLayout))
    /**
     * Starts true, so an activityRewardsSelected(true) call before any switch to diplomas changes
     * nothing.
     */
    private var badgesActive = true
    /**
     * Starts true, so an activityIntervalSelected(true) call before any switch to last 7 days
     * neither recolors anything nor redraws the line chart.
     */
    private var fromStartActive = true
    /**
     * One dialog instance is reused; showOrderDialog overwrites its subjects, title and list on
     * every call.
     */
    private val orderDialog = OrderDialog()
    private val highlightedView = HighlightView(activity)
    /**
     * Holds the title of the homework section currently highlighted; the four section methods
     * compare against it and replace it, so exactly one title is tracked at a time.
     */
    private var lastHomeworkSelected: TextView

    /**
     * lastHomeworkSelected is assigned last, and none of the three calls before it reads that
     * field; starting on the assignments title makes populateAssignmentSection a no-op until
     * another section has been picked.
     */
    init {
        initTexts()
        setSectionTitles()
        initOverviewPieChart()
        lastHomeworkSelected = layout.findViewById(R.id.sectionAssignment)
    }

    private fun setSectionTitles() {
        layout.findViewById<TextView>(R.id.sectionAssignment).text = SessionManager.strings.assignments
        layout.findViewById<TextView>(R.id.sectionAssessmentTest).text = SessionManager.strings.assessment_tests
        layout.findViewById<TextView>(R.id.sectionLearningTracks).text = SessionManager.strings.learning_track_mission
        layout.findViewById<TextView>(R.id.sectionSkillBoosters).text = SessionManager.strings.skill_booster_mission
        // Fall back to the "earned" label when the plural label is missing
        layout.findViewById<TextView>(R.id.sectionBadges).text = (if (SessionManager.strings.badges.isNullOrEmpty()) SessionManager.strings.badge_earned else SessionManager.strings.badges).capitalize()
        layout.findViewById<TextView>(R.id.sectionDiplomas).text = (if (SessionManager.strings.diplomas.isNullOrEmpty()) SessionManager.strings.diploma_earned else SessionManager.strings.diplomas).capitalize()
    }

    /**
     * Each call returns a new Observable; RxView.clicks installs the view's click listener on
     * subscription, so a second subscription to the same view replaces the first one's listener.
     */
    fun last7DaysClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.last7days))

    fun fromStartClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.fromStart))

    fun badgesClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.sectionBadges))

    fun diplomasClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.sectionDiplomas))

    fun assignmentsClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.sectionAssignment))

    fun assessmentTestClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.sectionAssessmentTest))

    fun learningTracksMissionsClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.sectionLearningTracks))

    fun skillBoosterMissionsClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.sectionSkillBoosters))

    fun seeAllClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.showAll))

    fun classPickerClick(): Observable<Any> = RxView.clicks(layout.findViewById<ConstraintLayout>(R.id.pickerLayout))

    fun topBackClick(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarBack))

    /**
     * Only title, practicedTitle, myActivityTitle and the streak label differ between teacher and
     * student; everything after the if/else is shared, including the bar chart legend, which pairs
     * the student name with the class name.
     */
    fun initTexts() {
        if (activityArguments!!.teacher) {
            layout.findViewById<TextView>(R.id.title).text = activityArguments?.studentName
            layout.findViewById<TextView>(R.id.practicedTitle).text = SessionManager.strings.practiced
            layout.findViewById<TextView>(R.id.myActivityTitle).text = SessionManager.strings.activity
            layout.findViewById<TextView>(R.id.myActivityLearningStreak).text = SessionManager.strings.student_learning_streak + ": "
        } else {
            layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.results
            layout.findViewById<TextView>(R.id.practicedTitle).text = SessionManager.strings.have_practiced
            layout.findViewById<TextView>(R.id.myActivityTitle).text = SessionManager.strings.my_activity
            layout.findViewById<TextView>(R.id.myActivityLearningStreak).text = SessionManager.strings.current_learning_streak + ": "
        }
        layout.findViewById<TextView>(R.id.subtitle2).text = activityArguments?.className
        // subtitle1 is hidden in both modes, so subtitle2 alone carries the class name, and
        // updateClassTitle later keeps it in step with the picker.
        layout.findViewById<TextView>(R.id.subtitle1).hide()
        layout.findViewById<View>(R.id.infoOverview).findViewById<TextView>(R.id.averageGradeTitle).text = SessionManager.strings.average_grade
        layout.findViewById<TextView>(R.id.last7days).text = SessionManager.strings.last7days
        layout.findViewById<TextView>(R.id.fromStart).text = SessionManager.strings.from_start
        layout.findViewById<TextView>(R.id.showAll).text = SessionManager.strings.see_all
        layout.findViewById<View>(R.id.barChartLayout).findViewById<TextView>(R.id.meText).text = activityArguments?.studentName
        layout.findViewById<View>(R.id.barChartLayout).findViewById<TextView>(R.id.classText).text = activityArguments?.className
    }

    fun initTopGeneralData(response: ResultsStudentActivityResponse) {
        layout.findViewById<TextView>(R.id.pointsNumber).text = if (response.learning_activity!!.noOfBoostPoints == 0L) SessionManager.strings.zero_points else SessionManager.strings.x_points.replace("@count", response.learning_activity!!.noOfBoostPoints.toString())
        // Phrasal-verb and vocabulary expression counts are summed into one figure: 3 learned plus
        // 4 learned shows "7 " followed by the expressions label.
        val practicedExpr = response.learning_activity!!.noOfLearnedPvExpr + response.learning_activity!!.noOfLearnedVbExpr
        layout.findViewById<TextView>(R.id.practicedExpressions).text = "$practicedExpr " + SessionManager.strings.expressions
        layout.findViewById<TextView>(R.id.practicedGrammarRules).text = "${response.learning_activity!!.noOfLearnedRules} ${SessionManager.strings.grammarRules}"

        // Only a value of exactly 1 uses the singular string, so 0 days goes through
        // x_learning_days and shows "0" in place of @count.
        layout.findViewById<TextView>(R.id.myActivityLearningDays).text = if (response.learning_activity!!.noOfLearningDays == 1) SessionManager.strings.one_learning_day else SessionManager.strings.x_learning_days.replace("@count", response.learning_activity!!.noOfLearningDays.toString())
        // The streak reuses the learning-day strings; its label prefix was already set by
        // initTexts, so this line sets only the number text.
        layout.findViewById<TextView>(R.id.myActivityStreakNumber).text = if (response.learning_activity!!.learningStreak == 1) SessionManager.strings.one_learning_day else SessionManager.strings.x_learning_days.replace("@count", response.learning_activity!!.learningStreak.toString())
        layout.findViewById<TextView>(R.id.myActivityConnectedTime).text = SessionManager.strings.connected_time + ": " + response.student_connected_time
    }

    /**
     * The active interval label turns blue_sky and the other gray_light, and only then is the line
     * chart redrawn for that interval; repeated clicks on the active label return before any of
     * this.
     */
    fun activityIntervalSelected(fromStartClicked: Boolean) {
        if (fromStartClicked == fromStartActive) {
             return
        }
        fromStartActive = fromStartClicked
        if (fromStartClicked) {
            layout.findViewById<TextView>(R.id.fromStart).setTextColor(ContextCompat.getColor(activity, R.color.blue_sky))
            layout.findViewById<TextView>(R.id.last7days).setTextColor(ContextCompat.getColor(activity, R.color.gray_light))
            setupLineGraphFromStart()
        }
        else {
            layout.findViewById<TextView>(R.id.last7days).setTextColor(ContextCompat.getColor(activity, R.color.blue_sky))
            layout.findViewById<TextView>(R.id.fromStart).setTextColor(ContextCompat.getColor(activity, R.color.gray_light))
            setupLineGraphForLast7Days()
        }
    }
    /**
     * Only recolors the badges and diplomas titles and flips badgesActive; filling the reward list
     * is a separate call to initRewardsAdapter.
     */
    fun activityRewardsSelected(badgesClicked: Boolean) {
        if (badgesClicked == badgesActive) {
             return
        }
        badgesActive = badgesClicked
        if (badgesClicked) {
            highlightSelection(layout.findViewById(R.id.sectionBadges))
            disableSelection(layout.findViewById(R.id.sectionDiplomas))
        } else {
            highlightSelection(layout.findViewById(R.id.sectionDiplomas))
            disableSelection(layout.findViewById(R.id.sectionBadges))
        }
    }

    fun populateAssignmentSection() {
        // The comparison is by reference, which holds because findViewById returns the same
        // TextView instance from this layout on every lookup.
        if (layout.findViewById<TextView>(R.id.sectionAssignment) == lastHomeworkSelected) {
            return
        }
        // Highlighting the new title, disabling the previous one and then recording the new one
        // keeps the visual state and lastHomeworkSelected in step; recording first would disable
        // the title just highlighted.
        highlightSelection(layout.findViewById(R.id.sectionAssignment))
        disableSelection(lastHomeworkSelected)
        lastHomeworkSelected = layout.findViewById(R.id.sectionAssignment)
    }

    /**
     * Unlike the other three section methods, this one also rebuilds its list, and only when the
     * section actually changes, so reselecting it keeps the existing adapter.
     */
    fun showAssessmentTestsSection(assessments: List<AssessmentTestInfo>) {
        if (layout.findViewById<TextView>(R.id.sectionAssessmentTest) == lastHomeworkSelected) {
            return
        }
        highlightSelection(layout.findViewById(R.id.sectionAssessmentTest))
        disableSelection(lastHomeworkSelected)
        lastHomeworkSelected = layout.findViewById(R.id.sectionAssessmentTest)
        initAssessmentList(assessments)
    }

    fun showLearningTracksSection() {
        if (layout.findViewById<TextView>(R.id.sectionLearningTracks) == lastHomeworkSelected) {
            return
        }
        highlightSelection(layout.findViewById(R.id.sectionLearningTracks))
        disableSelection(lastHomeworkSelected)
        lastHomeworkSelected = layout.findViewById(R.id.sectionLearningTracks)
    }

    fun showSkillBoostersSection() {
        if (layout.findViewById<TextView>(R.id.sectionSkillBoosters) == lastHomeworkSelected) {
            return
        }
        highlightSelection(layout.findViewById(R.id.sectionSkillBoosters))
        disableSelection(lastHomeworkSelected)
        lastHomeworkSelected = layout.findViewById(R.id.sectionSkillBoosters)
    }

    /**
     * Selected titles get white text on a blue_sky tinted background; disableSelection applies the
     * disabled text and background colors instead, and the two are always called as a pair.
     */
    private fun highlightSelection(title: TextView) {
        title.setTextColor(ContextCompat.getColor(activity, R.color.white_full))
        title.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.blue_sky))
    }

    private fun disableSelection(title: TextView) {
        title.setTextColor(ContextCompat.getColor(activity, R.color.results_text_disabled))
        title.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.results_background_disabled))
    }

    /**
     * The disposable is set before initPublishSubjects runs, so whatever that call creates can use
     * it; the bar chart version below keeps the same order.
     */
    fun initChartManager(compositeDisposable: CompositeDisposable) {
        lineChartManager.compositeDisposable = compositeDisposable
        lineChartManager.initPublishSubjects()
    }

    fun initBarChartManager(compositeDisposable: CompositeDisposable) {
        twoBarsChartManager.compositeDisposable = compositeDisposable
        twoBarsChartManager.initPublishSubjects()
    }

    /**
     * Two separate entry points are kept for the bar chart: populateWithValues for the first data
     * set and updateValues for later ones.
     */
    fun populateBarChart(gradesGraph: GradesGraph) {
        twoBarsChartManager.populateWithValues(gradesGraph)
    }

    fun updateBarChart(gradesGraph: GradesGraph) {
        twoBarsChartManager.updateValues(gradesGraph)
    }

    /**
     * Only stores the response in the line chart manager; nothing is drawn until one of the two
     * interval methods below is called.
     */
    fun setResponseObjectInLineChartManager(response: DashboardActivityResponse) {
        lineChartManager.response = response
    }

    fun setupLineGraphForLast7Days() {
        lineChartManager.showDataForLast7Days()
    }

    fun setupLineGraphFromStart() {
        lineChartManager.showDataFromStart()
    }

    /**
     * Switches to the overview layout: overview frame, bar chart and bottom spacer visible,
     * homework list and its empty message hidden.
     */
    fun showAssignmentViews() {
        layout.findViewById<FrameLayout>(R.id.wrapperOverview).show()
        layout.findViewById<View>(R.id.barChartLayout).show()
        layout.findViewById<View>(R.id.bottomSpace).show()
        layout.findViewById<RecyclerView>(R.id.homeworkRecycler).hide()
        layout.findViewById<TextView>(R.id.noHomework).hide()
    }

    /**
     * Reverse of showAssignmentViews, except that the noHomework message is left alone;
     * initAssessmentList and initMissionProgressAdapter decide whether it shows.
     */
    fun hideAssignmentViews() {
        layout.findViewById<FrameLayout>(R.id.wrapperOverview).hide()
        layout.findViewById<View>(R.id.barChartLayout).hide()
        layout.findViewById<View>(R.id.bottomSpace).hide()
        layout.findViewById<RecyclerView>(R.id.homeworkRecycler).show()
    }

    /**
     * Fills the played list inside infoOverview from TestDataProvider, wired the same way as
     * initAssignmentOverviewAdapter but without touching the bar chart legend.
     */
    fun initOverviewAdapterWithDummyData() {
        val testList = TestDataProvider.getOverviewResults()
        val adapter = OverviewAdapter(testList)

        val layoutManager = SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapterWrapper = AlphaInAnimationAdapter(adapter)

        layout.findViewById<View>(R.id.infoOverview).findViewById<RecyclerView>(R.id.playedRecyclerView).layoutManager = layoutManager
        // The adapter is wrapped in an alpha animation and then a scale animation: 1000 ms with an
        // overshoot tension of 2, and setFirstOnly(true) animates each item only on its first
        // appearance, not on rebinding while scrolling.
        layout.findViewById<View>(R.id.infoOverview).findViewById<RecyclerView>(R.id.playedRecyclerView).adapter = ScaleInAnimationAdapter(adapterWrapper).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }
    }

    /**
     * An empty list shows the no-scheduled-assessments message, but an adapter is still attached,
     * so an earlier list on this recycler is replaced by an empty one; studentId must be non-null
     * because of the !!.
     */
    fun initAssessmentList(assessments: List<AssessmentTestInfo>) {
        if (assessments.isEmpty()) {
            layout.findViewById<TextView>(R.id.noHomework).text = SessionManager.strings.no_scheduled_assessments
            layout.findViewById<TextView>(R.id.noHomework).show()
        } else {
            layout.findViewById<TextView>(R.id.noHomework).hide()
        }
        val adapter = StudentAssessmentTestAdapter(context, assessments, activityArguments!!.studentId!!)
        val layoutManager = SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapterWrapper = AlphaInAnimationAdapter(adapter)

        layout.findViewById<RecyclerView>(R.id.homeworkRecycler).layoutManager = layoutManager
        layout.findViewById<RecyclerView>(R.id.homeworkRecycler).adapter = ScaleInAnimationAdapter(adapterWrapper).apply {
            setDuration(1000)
            // These homework and reward lists use an overshoot tension of 1, a milder bounce than
            // the 2 used for the overview list.
            setInterpolator(OvershootInterpolator(1f))
            setFirstOnly(true)
        }
    }

    /**
     * Also overwrites the bar chart's class legend with the first entry's allClasses; an empty
     * list yields null and clears that label.
     */
    fun initAssignmentOverviewAdapter(list: List<StatsAndResultsPlayed>) {
        val adapter = OverviewAdapter(list)

        val layoutManager = SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapterWrapper = AlphaInAnimationAdapter(adapter)

        layout.findViewById<View>(R.id.infoOverview).findViewById<RecyclerView>(R.id.playedRecyclerView).layoutManager = layoutManager
        layout.findViewById<View>(R.id.infoOverview).findViewById<RecyclerView>(R.id.playedRecyclerView).adapter = ScaleInAnimationAdapter(adapterWrapper).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }

        layout.findViewById<View>(R.id.barChartLayout).findViewById<TextView>(R.id.classText).text = list.firstOrNull()?.allClasses
    }

    /**
     * A null or empty list shows the no-badges message when isSB is true and the no-diplomas
     * message otherwise, hides the recycler and returns, so an earlier adapter stays attached but
     * hidden.
     */
    fun initRewardsAdapter(missionInfoList: List<MissionInfo>?, isSB: Boolean) {
        if (missionInfoList == null || missionInfoList.isEmpty()) {
            if (isSB) {
                layout.findViewById<TextView>(R.id.noRewards).text = SessionManager.strings.no_badges_earned
            } else {
                layout.findViewById<TextView>(R.id.noRewards).text = SessionManager.strings.no_diplomas_earned
            }
            layout.findViewById<TextView>(R.id.noRewards).show()
            layout.findViewById<RecyclerView>(R.id.rewardRecycler).hide()
            return
        } else {
            layout.findViewById<TextView>(R.id.noRewards).hide()
            layout.findViewById<RecyclerView>(R.id.rewardRecycler).show()
        }
        val adapter = RewardsAdapter(context, missionInfoList)
        val layoutManager = SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapterWrapper = AlphaInAnimationAdapter(adapter)

        layout.findViewById<RecyclerView>(R.id.rewardRecycler).layoutManager = layoutManager
        layout.findViewById<RecyclerView>(R.id.rewardRecycler).adapter = ScaleInAnimationAdapter(adapterWrapper).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(1f))
            setFirstOnly(true)
        }
    }

    /**
     * An empty list shows the no-ongoing-missions message, hides the homework recycler and returns
     * early without replacing its adapter, unlike initAssessmentList.
     */
    fun initMissionProgressAdapter(missionInfoList: List<MissionInfo>) {
        if (missionInfoList.isEmpty()) {
            layout.findViewById<TextView>(R.id.noHomework).text = SessionManager.strings.teacher_no_ongoing_missions
            layout.findViewById<TextView>(R.id.noHomework).show()
            layout.findViewById<RecyclerView>(R.id.homeworkRecycler).hide()
            return
        } else {
            layout.findViewById<TextView>(R.id.noHomework).hide()
            layout.findViewById<RecyclerView>(R.id.homeworkRecycler).show()
        }
        val adapter = MissionProgressAdapter(context, missionInfoList)
        val layoutManager = SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapterWrapper = AlphaInAnimationAdapter(adapter)

        layout.findViewById<RecyclerView>(R.id.homeworkRecycler).layoutManager = layoutManager
        layout.findViewById<RecyclerView>(R.id.homeworkRecycler).adapter = ScaleInAnimationAdapter(adapterWrapper).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(1f))
            setFirstOnly(true)
        }
    }

    /**
     * Both strings are parsed with toFloat, which throws NumberFormatException on non-numeric
     * text; the second value drives classesProgress and averageNote, and the first drives
     * myClassProgress and averageClasses.
     */
    fun populateAverageGradeForStudentAndClass(averageScores: Pair<String, String>) {
        val textView = layout.findViewById<FrameLayout>(R.id.wrapperOverview)
        textView.findViewById<View>(R.id.averageGradeClassesLayout).show()
        textView.findViewById<View>(R.id.separatorAverage).hide()
        // With a single class there is nothing to pick, so the picker is hidden and a static label
        // with the class name from the arguments shows instead.
        if (studentHasOnlyOneClass) {
            textView.findViewById<TextView>(R.id.allClasses).show()
            textView.findViewById<ConstraintLayout>(R.id.pickerLayout).hide()
            textView.findViewById<TextView>(R.id.allClasses).text = activityArguments!!.className
        }
        // Grades are on a 10-point scale, and multiplying by 100 against a max of 1000 maps them
        // proportionally: "7.5" becomes 750 of 1000, a three-quarters bar.
        textView.findViewById<ProgressBar>(R.id.classesProgress).max = 1000
        textView.findViewById<ProgressBar>(R.id.classesProgress).progress = (averageScores.second.toFloat() * 100).toInt()

        textView.findViewById<ProgressBar>(R.id.myClassProgress).max = 1000
        textView.findViewById<ProgressBar>(R.id.myClassProgress).progress = (averageScores.first.toFloat() * 100).toInt()

        // The two-decimal formatting comes from Utils, and each value is then suffixed with "/10"
        // to match the scale used by the bars.
        textView.findViewById<TextView>(R.id.averageNote).text = Utils.getDoubleWithTwoDecimalValue(averageScores.second) + "/10"
        textView.findViewById<TextView>(R.id.averageClasses).text = Utils.getDoubleWithTwoDecimalValue(averageScores.first) + "/10"
    }

    /**
     * Sets the overview header shown from construction: the student name in blue_sky and a visible
     * class picker labeled with the class name; populateAverageGradeForStudentAndClass may later
     * swap the picker for the static allClasses label.
     */
    fun initOverviewPieChart() {
        val textView = layout.findViewById<FrameLayout>(R.id.wrapperOverview)
        textView.findViewById<View>(R.id.averageGradeClassesLayout).show()
        textView.findViewById<View>(R.id.separatorAverage).hide()

        textView.findViewById<TextView>(R.id.averageGrade).text = activityArguments?.studentName
        textView.findViewById<TextView>(R.id.averageGrade).setTextColor(textView.context.getColor(R.color.blue_sky))
        textView.findViewById<TextView>(R.id.allClasses).hide()
        textView.findViewById<ConstraintLayout>(R.id.pickerLayout).show()
        textView.findViewById<TextView>(R.id.allClassesPicker).text = activityArguments?.className
    }

    /**
     * The same HighlightView instance is retargeted on every call; it dismisses itself on touch,
     * passing a tap on the picker on to it, and dismissHighlightedView also closes it.
     */
    private fun highlightView(view: View) {
        // Click pass-through, target and dismiss-on-touch are all set before initView and
        // showHighLightedView run on this shared instance.
        highlightedView.setPerformClick(true)
        highlightedView.setTarget(ViewTarget(view))
        highlightedView.setDismissOnTouch(true)
        highlightedView.initView()
        highlightedView.showHighLightedView(activity)
    }

    /**
     * The picker is highlighted before the dialog opens; the chosen entry and the dismissal are
     * reported only through the two subjects passed in, so the caller handles both and closes the
     * highlight.
     */
    fun showOrderDialog(dismissDialogSubject: PublishSubject<Boolean>, orderSubject: PublishSubject<String>, title: String, list: List<String>) {
        highlightView(layout.findViewById<ConstraintLayout>(R.id.pickerLayout))
        orderDialog.apply {
            this.dismissSubject = dismissDialogSubject
            this.orderSubject = orderSubject
            this.title = title
            // toMutableList gives the dialog its own new list, so later changes the dialog makes
            // to it do not reach the caller's list.
            this.list = list.toMutableList()
            show(this@StudentResultsView.activity.supportFragmentManager, this.tag)
        }
    }

    fun dismissHighlightedView() {
        highlightedView.dismiss()
    }

    /**
     * Updates the picker label and the toolbar subtitle together, so the class shown in both
     * places stays the same after a selection.
     */
    fun updateClassTitle(newTitle: String) {
        layout.findViewById<TextView>(R.id.allClassesPicker).text = newTitle
        layout.findViewById<TextView>(R.id.subtitle2).text = newTitle
    }

    /**
     * Hides both the full-screen loader and the view that covers the toolbar while loading.
     */
    fun hideLoader() {
        layout.findViewById<View>(R.id.toolbarDisableView).hide()
        layout.findViewById<FrameLayout>(R.id.loader).hide()
    }

    /**
     * Shows the two skeleton lists, hides the real average-grade block and greys the grade title's
     * background; hideShimmerLayout reverses each step, restoring a white title background.
     */
    fun showShimmerLayout() {
        Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.averageShimmerGradeLayout), View.VISIBLE)
        Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.moduleSkeletonRecycler), View.VISIBLE)
        Utils.animateViewVisibility(layout.findViewById<View>(R.id.averageGradeClassesLayout), View.GONE)
        layout.findViewById<TextView>(R.id.averageGradeTitle).setBackgroundColor(context.getColor(R.color.border_gray))
    }

    fun hideShimmerLayout() {
        Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.averageShimmerGradeLayout), View.GONE)
        Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.moduleSkeletonRecycler), View.GONE)
        Utils.animateViewVisibility(layout.findViewById<View>(R.id.averageGradeClassesLayout), View.VISIBLE)
        layout.findViewById<TextView>(R.id.averageGradeTitle).setBackgroundColor(activity.getColor(R.color.white))
    }

    /**
     * This loader covers only the overview section, separate from the full-screen loader that
     * hideLoader hides.
     */
    fun showOverviewLoader() {
        layout.findViewById<FrameLayout>(R.id.overviewLoader).show()
    }

    fun hideOverviewLoader() {
        layout.findViewById<FrameLayout>(R.id.overviewLoader).hide()
    }

    /**
     * Finishes the hosting activity, which closes this whole screen.
     */
    fun closeActivity() { activity.finish() }
}
