/*
 * Builds and drives the student assignments screen for StudentAssignmentsFragment. The layout is
 * inflated once at construction, and onViewCreated then sets up the toolbar and connects the
 * recycler adapter to the fragment's PublishSubjects, so row selections and opens flow back out
 * through them. The fragment then pushes data in through updateRecyclerAssignments, listens to
 * backAction for toolbar back clicks, and calls the navigation and dialog methods. onViewCreated
 * must run before updateRecyclerAssignments, because the lateinit adapter is only assigned in
 * initAdapter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.StudentAssignmentModel
import com.galvitro.eaandroid.domain.models.StudentExerciseModel
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.adapters.StudentAssignmentsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.dialog.ClassTeachersDialog
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class StudentAssignmentsView(private val fragment: StudentAssignmentsFragment) {

    /**
     * Inflated with no parent, so it stays detached until some other view adds it.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_student_assignments, null)

    private lateinit var assignmentAdapter: StudentAssignmentsAdapter
    /**
     * Assigned only in showUserManualTooltipDialog, which replaces it with a new instance on every
     * tooltip tap.
     */
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog
    /**
     * A single instance is reused for every openTeachersDialog call, and its teachers are
     * overwritten each time.
     */
    private var classTeachersDialog: ClassTeachersDialog = ClassTeachersDialog()

    @SuppressLint("SetTextI18n")
    fun onViewCreated(
        selectSubject: PublishSubject<StudentExerciseModel>,
        openSubject: PublishSubject<StudentAssignmentModel>,
        showTooltips: Boolean,
        rxBus: RxBus,
    ) {
        //TOOLBAR
        val toolbarMenu = layout.findViewById<View>(R.id.toolbarMenu)

        // The tooltip icon is shown and made clickable only when showTooltips is true; otherwise
        // it keeps its state from the layout.
        if (showTooltips) {
            toolbarMenu.findViewById<ImageView>(R.id.tooltip).show()
            toolbarMenu.findViewById<ImageView>(R.id.tooltip).setOnClickListener {
                showUserManualTooltipDialog(rxBus)
            }
        }

        toolbarMenu.findViewById<TextView>(R.id.subTitle).hide()
        toolbarMenu.findViewById<TextView>(R.id.actionText).invisible()
        toolbarMenu.findViewById<LinearLayoutCompat>(R.id.back).invisible()

        initAdapter(selectSubject, openSubject)
    }

    private fun initAdapter(
        selectSubject: PublishSubject<StudentExerciseModel>,
        openSubject: PublishSubject<StudentAssignmentModel>,
    ) {
        // Starts with an empty list, and rows arrive later through updateAssignments. The subjects
        // are passed to the adapter so its rows can emit to the fragment's subscribers.
        assignmentAdapter = StudentAssignmentsAdapter(arrayListOf(), selectSubject, openSubject)
        val layoutManager = SpeedyLinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
        // The adapter is wrapped in two layers, ScaleIn around AlphaIn around the real adapter, so
        // each item fades and scales in. The animation lasts 1000 ms with an overshoot tension of
        // 2, and setFirstOnly(true) animates each position only the first time it appears.
        val animatedAdapter = AlphaInAnimationAdapter(assignmentAdapter)
        layout.findViewById<RecyclerView>(R.id.assignmentsRecycler).run {
            this.layoutManager = layoutManager
            this.adapter = ScaleInAnimationAdapter(animatedAdapter).apply {
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                setFirstOnly(true)
            }
        }
    }

    /**
     * Looks the button up on every call and returns a fresh clicks Observable. RxView.clicks sets
     * the view's click listener, so only the latest subscription receives clicks.
     */
    fun backAction(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.toolbarMenu).findViewById<ImageView>(R.id.toolbarSimpleBack))

    @SuppressLint("SetTextI18n")
    fun updateRecyclerAssignments(assignments: List<StudentAssignmentModel>) {
        // With three assignments the title becomes the my_assignments string followed by "(3)",
        // with no space between them.
        layout.findViewById<TextView>(R.id.title).text = "${SessionManager.strings.my_assignments}(${assignments.size})"
        // The adapter always gets the list; an empty list also shows the no-data text.
        assignmentAdapter.updateAssignments(assignments)
        if (assignments.isNotEmpty()) {
            layout.findViewById<TextView>(R.id.noDataText).hide()
        } else {
            layout.findViewById<TextView>(R.id.noDataText).run {
                text = SessionManager.strings.no_scheduled_assessments
                show()
            }
        }
    }

    fun goBack() {
        // Passes a new StudentPanelFragment instance as the parent to return to.
        MainFragmentTransitionHelper.backToParent(StudentPanelFragment())
    }

    fun navigateToExercise(exerciseType: String) {
        // An empty exerciseType is ignored, and no activity is started.
        if (exerciseType.isNotEmpty()) {
            ExerciseActivity.start(fragment.requireContext(), exerciseType)
        }
    }

    private fun showUserManualTooltipDialog(rxBus: RxBus) {
        // Builds a fresh dialog on each tap, sets it to the STUDENT_ASSIGNMENTS action, and shows
        // it through the fragment's child fragment manager.
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4)
        userManualTooltipDialog.setAction(UserManualTooltipDialog.Companion.TooltipsActions.STUDENT_ASSIGNMENTS.getAction())
        userManualTooltipDialog.show(
            fragment.childFragmentManager,
            userManualTooltipDialog.tag
        )
    }

    fun openTeachersDialog(studentAssignmentModel: StudentAssignmentModel?) {
        // The parameter accepts null, but the !! throws a NullPointerException here before the
        // dialog is shown.
        classTeachersDialog.teachers = studentAssignmentModel!!.teachers
        classTeachersDialog.show(
            fragment.childFragmentManager,
            classTeachersDialog.tag
        )
    }
}
