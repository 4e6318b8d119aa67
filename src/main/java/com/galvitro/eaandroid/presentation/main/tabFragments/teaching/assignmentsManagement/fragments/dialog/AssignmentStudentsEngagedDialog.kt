/*
 * Shows a dialog, anchored to the bottom of the screen, that lists the students engaged with an
 * assignment, using SessionManager.assignmentProgressResponse. setupDialog inflates the layout and
 * stores it in contentView. It then sizes the window and scroll area, fills the title with the
 * engaged-to-total count, and attaches the animated student list and the close button.
 * onActivityCreated sets the window animation afterwards. The progress response must be in
 * SessionManager before the dialog is shown, or setupDialog closes it at once.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.getEngagedStudents
import com.galvitro.eaandroid.data.api.response.totalStudents
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter.StudentsEngagedAdapter

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import kotlinx.android.synthetic.main.dialog_assignment_exercise_detail.view.*

class AssignmentStudentsEngagedDialog : AppCompatDialogFragment() {
    // Holds the inflated layout; because it is lateinit, reading it before setupDialog assigns it
    // throws UninitializedPropertyAccessException.
    lateinit var contentView: View
    var selectedExercise: Exercise? = null
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    // The layout is built here rather than in onCreateView and set straight onto the dialog. Every
    // helper below reads contentView, so it must be assigned before they run. A dialog the system
    // rebuilds finds the progress cleared by its closed opener, so it closes.
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        if (SessionManager.assignmentProgressResponse == null) return dismiss()

        val view = View.inflate(context, R.layout.dialog_assignment_exercise_detail, null)
        dialog.setContentView(view)

        contentView = view
        configureDialogLayout()
        setScrollViewHight()
        populateTitleBar()
        initAdapter()
        setClickListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    private fun configureDialogLayout() {
        // The window is full width but only as tall as its content, and sits against the bottom
        // edge; the transparent background means the window draws nothing of its own behind the
        // layout.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)

        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setScrollViewHight() {
        // Takes the configuration's screen height in dp and passes it through getPx; the scroll
        // view then gets that value less getPx(80), so the scroll area is always shorter than the
        // screen by getPx(80).
        val screenHeightDp = getPx(context!!.resources.configuration.screenHeightDp)
        contentView.scrollView.layoutParams.height = screenHeightDp - getPx(80)
    }

    private fun populateTitleBar() {
        // Title, subtitle and image are hidden so that simpleTitle alone fills the bar.
        contentView.title.hide()
        contentView.subtitle.hide()
        contentView.exerciseImage.hide()
        contentView.simpleTitle.show()
        // The text is the engagedStudents string, a line break, then engaged/total from the
        // progress response; for example, 12 engaged out of 30 shows the label with 12/30 on the
        // second line.
        val engagement =
            "${SessionManager.strings.engagedStudents}\n${SessionManager.assignmentProgressResponse!!.getEngagedStudents()}/${SessionManager.assignmentProgressResponse!!.totalStudents()}"
        contentView.simpleTitle.text = engagement

    }

    private fun initAdapter() {
        val mAdapter = StudentsEngagedAdapter(context!!, SessionManager.assignmentProgressResponse!!.students)
        val layoutManager = SpeedyLinearLayoutManager(context!!, RecyclerView.VERTICAL, false)

        // The student adapter is wrapped twice, with the alpha fade inside and the scale outside,
        // so each row fades and scales in together over 1000 ms with an overshoot of tension 2;
        // setFirstOnly(true) animates a row only the first time it appears, not when it is
        // scrolled back into view.
        val alphaAdapter = AlphaInAnimationAdapter(mAdapter)

        contentView.recycler.apply {
            this.layoutManager = layoutManager
            adapter = ScaleInAnimationAdapter(alphaAdapter).apply {
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                setFirstOnly(true)
            }

        }
    }

    private fun setClickListeners() {
        contentView.actionClose.setOnClickListener { dialog!!.dismiss() }
    }
}
