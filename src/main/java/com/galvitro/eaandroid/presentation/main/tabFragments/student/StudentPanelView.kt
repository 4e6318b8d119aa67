/*
 * Builds the student panel UI by reusing the teacher panel layout. It sets localized option
 * titles, hides the options this panel does not offer, exposes each option's clicks as an
 * Observable, and performs the navigation the presenter asks for. Assignments, learning tracks and
 * skill boosters all open the same progress fragment. The only difference is the homework type
 * written to SessionManager just before the transition, so that write must come first. Apart from
 * the inflated layout, the view keeps no state; visibility and navigation follow only from the
 * presenter's calls.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.AssessmentTestsFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.StudentProgressManagementFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults.StudentResultsActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.HomeworkType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class StudentPanelView(private val fragment: StudentPanelFragment) {

    /**
     * Inflated with no parent, so it is not attached here. requireContext throws unless the
     * fragment is already attached when this view is constructed.
     */
    val layout: View = View.inflate(fragment.requireContext(), R.layout.fragment_teacher_panel, null)

    fun onViewCreated() {
        layout.findViewById<TextView>(R.id.toolbarTitle).text =
            SessionManager.strings.student_panel
        // The shared layout's class options are hidden because this panel does not offer them.
        layout.findViewById<View>(R.id.optionSchoolClasses).hide()
        layout.findViewById<View>(R.id.optionMyClasses).hide()

        // Each option is a row with its own tvOptionTitle, so the lookup goes through the option
        // container first. Searching layout directly would return the first row's title every
        // time.
        layout.findViewById<View>(R.id.optionAssignmentManagement).findViewById<TextView>(R.id.tvOptionTitle).text =
            SessionManager.strings.assignments

        layout.findViewById<View>(R.id.optionAssignmentTest).findViewById<TextView>(R.id.tvOptionTitle).text =
            SessionManager.strings.assessment_tests

        layout.findViewById<View>(R.id.optionStatsAndResults).findViewById<TextView>(R.id.tvOptionTitle).text =
            SessionManager.strings.results


        layout.findViewById<View>(R.id.optionMissions).findViewById<TextView>(R.id.tvOptionTitle).text =
            SessionManager.strings.missions


        layout.findViewById<View>(R.id.optionLearningTracks).findViewById<TextView>(R.id.tvOptionTitle).text =
            SessionManager.strings.learning_tracks


        layout.findViewById<View>(R.id.optionSkillBooster).findViewById<TextView>(R.id.tvOptionTitle).text =
            SessionManager.strings.skill_boosters

        layout.findViewById<View>(R.id.optionResultsAndActivity).hide()
    }

    /**
     * RxView.clicks sets the option's click listener when subscribed. Subscribe once per option,
     * on the main thread.
     */
    fun assignmentManagementAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.optionAssignmentManagement))

    fun assignmentTestAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.optionAssignmentTest))

    fun resultAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.optionStatsAndResults))

    fun actionLearningTracks(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.optionLearningTracks))


    fun actionSkillBooster(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.optionSkillBooster))


    /**
     * The homework type is set before the fragment is created, because the same fragment class
     * serves all three kinds of progress list.
     */
    fun openMyAssignments() {

        SessionManager.currentStudentHomeworkType = HomeworkType.ASSIGNMENT
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(
            StudentProgressManagementFragment()
        )
    }

    /**
     * Precondition: user.learnerClass must be non-null, or the !! below throws. Dates are passed
     * as empty strings and teacher as false, which marks the results as a learner's own. The shown
     * name is the localized "me" string, not the user's name.
     */
    fun openResults(user: User) {
        val args: ResultsAndActivityArguments = ResultsAndActivityArguments()
        args.studentId = user.id.toString()
        args.studentName = SessionManager.strings.me
        args.className = user.learnerClass!!.class_name
        args.classId = user.learnerClass!!.class_id
        args.start_date = ""
        args.end_date = ""
        args.teacher = false
        StudentResultsActivity.start(fragment.requireContext(), args)
    }

    fun openAssessmentTestAction() {
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(
            AssessmentTestsFragment()
        )
    }

    fun openLearningTracks() {

        SessionManager.currentStudentHomeworkType = HomeworkType.LEARNING_TRACK
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(
            StudentProgressManagementFragment()
        )
    }

    fun openSkillBooster() {
        SessionManager.currentStudentHomeworkType = HomeworkType.SKILL_BOOSTER
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(
            StudentProgressManagementFragment()
        )
    }

    fun hideSkillBooster() {
        layout.findViewById<View>(R.id.optionSkillBooster).hide()
    }

    fun hideLearningTracks() {
        layout.findViewById<View>(R.id.optionLearningTracks).hide()
    }

    fun hideMissions() {
        layout.findViewById<View>(R.id.optionMissions).hide()
    }

    /**
     * The loader is a FrameLayout overlay in the shared layout; hideLoader hides it again.
     */
    fun showLoader() {
        layout.findViewById<FrameLayout>(R.id.loader).show()
    }

    fun hideLoader() {
        layout.findViewById<FrameLayout>(R.id.loader).hide()
    }

    fun hideResults() {
        layout.findViewById<View>(R.id.optionStatsAndResults).hide()
    }


}
