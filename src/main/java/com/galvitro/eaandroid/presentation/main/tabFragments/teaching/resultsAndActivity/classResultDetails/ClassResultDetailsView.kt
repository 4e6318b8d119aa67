/*
 * Builds the class result details screen: it inflates the layout, fills its labels from session
 * strings and the passed arguments, and exposes click streams and section methods for a caller to
 * wire up. It creates one MissionResultsFragment per homework type up front and swaps them into
 * the fragment frame through the transition helper. lastSectionSelected tracks the highlighted
 * tab, so tapping the current tab again does nothing. Picker changes are signalled on
 * actionPeriodChanged, and the caller then reads the shown dates back with getFromPeriod and
 * getToPeriod.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.ResultsTeacherActivityResponse
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.SimpleFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.HomeworkType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.PeriodPikerHandler
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults.MissionResultsFragment
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ClassResultDetailsView(private val activity: ClassResultDetailsActivity,
                             private val activityArguments: ResultsAndActivityArguments?) {

    /**
     * Inflated with a null root, so every findViewById in this class searches only this detached
     * tree until the activity attaches it.
     */
    val layout: View = View.inflate(activity, R.layout.activity_class_result_details, null)
    /**
     * Emits an empty string purely as a signal; subscribers should ignore the value and read the
     * dates from the start and end TextViews via the getters.
     */
    val actionPeriodChanged = PublishSubject.create<Any>()
    private val periodPikerHandler = PeriodPikerHandler()
    private val fragmentTransitionHelper = SimpleFragmentTransitionHelper()

    /**
     * The fragments are fields so that switching tabs reuses the same instances and
     * updateActivities reaches all four, including those not currently shown.
     */
    private val assignmentFragment = MissionResultsFragment.newInstance(
        HomeworkType.ASSIGNMENT,
        activityArguments
    )
    private val assesmentFragment =
        MissionResultsFragment.newInstance(HomeworkType.ASSESSMENT_TEST, activityArguments)
    private val learningTrackFragment =
        MissionResultsFragment.newInstance(HomeworkType.LEARNING_TRACK, activityArguments)
    private val skillBoosterFragment =
        MissionResultsFragment.newInstance(HomeworkType.SKILL_BOOSTER, activityArguments)

    private lateinit var lastSectionSelected: TextView

    init {
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = activityArguments?.className
        layout.findViewById<TextView>(R.id.periodTitle).text = SessionManager.strings.period
        layout.findViewById<TextView>(R.id.periodFrom).text = SessionManager.strings.from
        layout.findViewById<TextView>(R.id.periodTo).text = SessionManager.strings.to_a
        // Assignments starts as the selected tab, matching initFragmentWrapper showing
        // assignmentFragment first, so showAssignmentsSection returns early until another tab is
        // chosen.
        lastSectionSelected = layout.findViewById(R.id.sectionAssignment)
        setSectionTitles()
        // With null arguments both date views get null text, which a TextView shows as empty, so
        // getFromPeriod and getToPeriod then return "".
        setDefaultPeriodStartEndDates()
        // The handler gets the layout here, before setPeriodPicker calls its setListeners.
        periodPikerHandler.layout = layout
        setPeriodPicker()
        periodPikerHandler.onPeriodChangeAction = { actionPeriodChanged.onNext("") }
    }

    private fun setSectionTitles() {
        layout.findViewById<TextView>(R.id.sectionAssignment).text = SessionManager.strings.assignments
        layout.findViewById<TextView>(R.id.sectionAssessmentTest).text = SessionManager.strings.assessment_tests
        layout.findViewById<TextView>(R.id.sectionLearningTracks).text =
            SessionManager.strings.learning_track_mission
        layout.findViewById<TextView>(R.id.sectionSkillBoosters).text =
            SessionManager.strings.skill_booster_mission
    }

    private fun setDefaultPeriodStartEndDates() {
        layout.findViewById<TextView>(R.id.periodStartDate).text = activityArguments?.start_date
        layout.findViewById<TextView>(R.id.periodEndDate).text = activityArguments?.end_date
    }

    /**
     * RxView.clicks sets the view's single click listener when subscribed, so a second
     * subscription to the same tab replaces the first.
     */
    fun actionAssignments(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.sectionAssignment))
    fun actionAssessmentTests(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.sectionAssessmentTest))
    fun actionMissionLearningTrack(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.sectionLearningTracks))

    fun actionMissionSkillBooster(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.sectionSkillBoosters))

    fun actionBackClick(): Observable<Any> =
        RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarSimpleBack))

    /**
     * Gives the helper the frame's container id and the activity's fragment manager, then shows
     * the assignments fragment as the first page.
     */
    fun initFragmentWrapper() {
        fragmentTransitionHelper.initHelper(
            layout.findViewById<FrameLayout>(R.id.fragmentFrame).id,
            activity.supportFragmentManager
        )
        fragmentTransitionHelper.replaceFragment(assignmentFragment)
    }

    /**
     * Order matters: the new title is painted active and the previous one greyed before
     * lastSectionSelected moves on, or the old tab would keep its highlight.
     */
    private fun highlightNewSectionTitle(title: TextView) {
        title.setTextColor(ContextCompat.getColor(activity, R.color.white_full))
        title.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.blue_sky))
        lastSectionSelected.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.results_text_disabled
            )
        )
        lastSectionSelected.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                activity,
                R.color.results_background_disabled
            )
        )
        lastSectionSelected = title
    }

    fun showAssignmentsSection() {
        // Reference comparison against the stored view, so a repeat tap neither restyles nor
        // replaces the fragment.
        if (layout.findViewById<TextView>(R.id.sectionAssignment) == lastSectionSelected)
            return
        highlightNewSectionTitle(layout.findViewById(R.id.sectionAssignment))
        fragmentTransitionHelper.replaceFragment(assignmentFragment)
    }

    fun showAssessmentTestsSection() {
        if (layout.findViewById<TextView>(R.id.sectionAssessmentTest) == lastSectionSelected)
            return
        highlightNewSectionTitle(layout.findViewById(R.id.sectionAssessmentTest))
        fragmentTransitionHelper.replaceFragment(assesmentFragment)
    }

    fun showLearningTracksSection() {
        if (layout.findViewById<TextView>(R.id.sectionLearningTracks) == lastSectionSelected)
            return
        highlightNewSectionTitle(layout.findViewById(R.id.sectionLearningTracks))
        fragmentTransitionHelper.replaceFragment(learningTrackFragment)
    }

    fun showSkillBoostersSection() {
        if (layout.findViewById<TextView>(R.id.sectionSkillBoosters) == lastSectionSelected)
            return
        highlightNewSectionTitle(layout.findViewById(R.id.sectionSkillBoosters))
        fragmentTransitionHelper.replaceFragment(skillBoosterFragment)
    }

    /**
     * The same response goes to all four fragments, whatever tab is visible.
     */
    fun updateActivities(classesResults: ResultsTeacherActivityResponse) {
        assignmentFragment.setResultsInfo(classesResults)
        assesmentFragment.setResultsInfo(classesResults)
        learningTrackFragment.setResultsInfo(classesResults)
        skillBoosterFragment.setResultsInfo(classesResults)
    }

    private fun setPeriodPicker() {
        periodPikerHandler.setListeners()
        // Reads the dates currently on screen at click time, so the picker opens on the displayed
        // range rather than the initial arguments.
        layout.findViewById<FrameLayout>(R.id.timeIntervalFrame).setClickListenerWithDelay(400) {
            val start = layout.findViewById<TextView>(R.id.periodStartDate).text.toString()
            val end = layout.findViewById<TextView>(R.id.periodEndDate).text.toString()
            periodPikerHandler.show(start, end)
        }
    }

    fun displayLoader(show: Boolean) {
        if (show)
            layout.findViewById<FrameLayout>(R.id.loader).show()
        else
            layout.findViewById<FrameLayout>(R.id.loader).hide()
    }

    /**
     * Returns the displayed text as-is; no parsing or validation happens here.
     */
    fun getFromPeriod() = layout.findViewById<TextView>(R.id.periodStartDate).text.toString()
    fun getToPeriod() = layout.findViewById<TextView>(R.id.periodEndDate).text.toString()

    fun showError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    fun closeActivity() {
        activity.finish()
    }

    /**
     * Only the tab is hidden; skillBoosterFragment still exists and still receives
     * updateActivities.
     */
    fun hideSkillBoosterButton() {
        layout.findViewById<TextView>(R.id.sectionSkillBoosters).hide()
    }

    fun hideLearningTracksButton() {
        layout.findViewById<TextView>(R.id.sectionLearningTracks).hide()
    }
}
