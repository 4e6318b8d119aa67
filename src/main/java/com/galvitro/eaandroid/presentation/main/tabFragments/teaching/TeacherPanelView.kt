/*
 * Builds the teacher panel's view from fragment_teacher_panel, fills each option's title from
 * SessionManager.strings at construction, and exposes option taps as RxView click Observables.
 * TeacherPanelPresenter subscribes to the action methods and calls the matching open method, which
 * pushes a fragment through MainFragmentTransitionHelper. The presenter also calls the hide
 * methods for restricted options. Each method looks its view up by id on the inflated root on
 * every call instead of caching it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.globalDataManagers.MainClassType
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.AssignmentsManagementFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.MyClassesFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.ResultsAndActivityFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ClassTestFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.StatsAndResultsFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class TeacherPanelView(val fragment: TeacherPanelFragment) {

    /**
     * Inflated with no parent; every lookup in this class searches this tree.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_teacher_panel, null)
    /**
     * requireContext throws if the fragment is not attached, so this view must be built while it
     * is.
     */
    val context: Context = fragment.requireContext()

    /**
     * Runs after layout and context are set, since Kotlin runs property initialisers and init
     * blocks in declaration order.
     */
    init {
        setTextValues()
    }

    fun setTextValues() {
        // Each option row reuses the id tvOptionTitle, so the row is found first and the title is
        // searched inside it; a lookup on layout alone would return only the first row's title.
        layout.findViewById<TextView>(R.id.toolbarTitle).text = SessionManager.strings.teacher_panel
        (layout.findViewById<View>(R.id.optionMyClasses))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.my_classes
        (layout.findViewById<View>(R.id.optionSchoolClasses))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.school_classes
        (layout.findViewById<View>(R.id.optionStudentManagement))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.student_management
        (layout.findViewById<View>(R.id.optionClassManagement))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.class_management
        (layout.findViewById<View>(R.id.optionAssignmentManagement))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.create_schedule_assignment
        (layout.findViewById<View>(R.id.optionAssignmentTest))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.schedule_assessment_text
        (layout.findViewById<View>(R.id.optionStatsAndResults))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.stats_results
        // Stats and results gets its title but is passed to hide() right after.
        layout.findViewById<View>(R.id.optionStatsAndResults).hide()
        layout.findViewById<View>(R.id.optionResultsAndActivity).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.results_activity
        layout.findViewById<View>(R.id.optionMissions).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.missions
        (layout.findViewById<View>(R.id.optionLearningTracks))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.learning_tracks
        (layout.findViewById<View>(R.id.optionSkillBooster))
                .findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.skill_boosters
    }

    fun showLoader() {
        // The loader is shown only when Utils.isNetworkConnected reports a connection. hideLoader
        // has no such check, so after an offline start it still runs the hide animation.
        if (Utils.isNetworkConnected(context)) {
            val loader = layout.findViewById<FrameLayout>(R.id.loader)
            Utils.animateViewVisibility(loader, View.VISIBLE)
        }
    }

    fun hideLoader() {
        val loader = layout.findViewById<FrameLayout>(R.id.loader)
        Utils.animateViewVisibility(loader, View.GONE)
    }


    /**
     * Each call wraps the row in a fresh RxView.clicks stream. RxBinding sets the row's click
     * listener on subscribe, so one subscriber per row is expected.
     */
    fun actionMyClasses(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionMyClasses))

    fun actionSchoolClasses(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionSchoolClasses))

    fun actionStudentManagement(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionStudentManagement))

    fun actionStatsAndResults(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionStatsAndResults))

    fun actionClassManagement(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionClassManagement))

    fun actionScheduleAssessmentTest(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionAssignmentTest))

    fun actionAssignmentsManagement(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionAssignmentManagement))

    fun actionLearningTracks(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionLearningTracks))

    fun actionSkillBooster(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionSkillBooster))

    fun actionResultsAndActivity(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.optionResultsAndActivity))


    fun openMyClassesView() {
        // Both class entries open MyClassesFragment. They differ only by the global
        // SchoolSessionManager.currentMainClassType, set before navigation, and, for school
        // classes, by the newInstance(false) argument.
        SchoolSessionManager.currentMainClassType = MainClassType.MY_CLASSES
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(MyClassesFragment())
    }

    fun openSchoolClassesView() {
        SchoolSessionManager.currentMainClassType = MainClassType.SCHOOL_CLASSES
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(MyClassesFragment.newInstance(false))
    }

    fun openScheduleAssessmentTest() {
        // Each open method pushes a new fragment instance with the right-to-left transition.
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(ClassTestFragment())
    }

    fun openStatsAndResults() {
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(StatsAndResultsFragment())
    }

    fun openClassManagementView() {
    }

    fun openStudentListView() {
    }

    fun openAssignmentsManagement() {
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(AssignmentsManagementFragment())
    }


    fun openLearningTracks() {
        // Learning tracks and skill boosters share MissionFragment, selected by MissionType.
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(MissionFragment.newInstance(MissionType.LEARNING_TRACKS))
    }

    fun openSkillBooster() {
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(MissionFragment.newInstance(MissionType.SKILL_BOOSTER))
    }

    fun openResultsAndActivity() {
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(ResultsAndActivityFragment())
    }

    /**
     * Called from TeacherPanelPresenter.hideRestrictedCategories, where hideMissions runs only
     * when both of the other two are hidden.
     */
    fun hideSkillBooster() {
        layout.findViewById<View>(R.id.optionSkillBooster).hide()
    }

    fun hideLearningTracks() {
        layout.findViewById<View>(R.id.optionLearningTracks).hide()
    }

    fun hideMissions() {
        layout.findViewById<View>(R.id.optionMissions).hide()
    }
}
