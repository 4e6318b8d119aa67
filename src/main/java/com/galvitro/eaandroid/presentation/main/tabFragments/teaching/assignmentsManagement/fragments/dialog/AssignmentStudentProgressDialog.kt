/*
 * Shows a bottom-anchored sheet listing one student's progress across assignment exercises. The
 * caller sets selectedStudent before showing. setupDialog inflates the exercise-detail layout and
 * swaps its image and title rows for a single title holding the student's name. It then sizes the
 * scroll view to the screen and fills the recycler with StudentProgressAdapter over that student's
 * exercises, wrapped in scale and fade entry animations. selectedExercise is never read here.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.response.AssignmentStudentResponse
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter.StudentProgressAdapter
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import kotlinx.android.synthetic.main.dialog_assignment_exercise_detail.view.*

class AssignmentStudentProgressDialog : AppCompatDialogFragment() {

    lateinit var contentView: View

    var selectedExercise: Exercise? = null

    /**
     * Must be set before showing. A dialog the system rebuilds has none, so setupDialog closes it.
     */
    var selectedStudent: AssignmentStudentResponse? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Returns before inflating, so contentView stays unset and none of the helpers below run.
        if (selectedStudent == null) return dismiss()
        contentView = View.inflate(context, R.layout.dialog_assignment_exercise_detail, null)
        dialog.setContentView(contentView)
        configureDialogLayout()
        setScrollViewHight()
        populateTitleBar()
        initAdapter()
        setClickListeners()
    }

    private fun configureDialogLayout() {
        dialog!!.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setScrollViewHight() {
        // getPx is applied to both the screen height in dp and to 80, so both values are in the
        // same unit. For example, a 700 dp screen gives the scroll view getPx(700) minus
        // getPx(80).
        val hight = (context!!.resources.configuration.screenHeightDp).getPx()
        contentView.scrollView.layoutParams.height = hight - 80.getPx()
    }

    private fun populateTitleBar() {
        contentView.run {
            title.hide()
            subtitle.hide()
            exerciseImage.hide()
            simpleTitle.show()
            simpleTitle.text = selectedStudent!!.name
        }
    }

    private fun initAdapter() {
        val adapter = StudentProgressAdapter(context!!, selectedStudent!!.exercises)
        val layoutManager = SpeedyLinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        contentView.recycler.run {
            setLayoutManager(layoutManager)
            // The fade adapter sits inside the scale adapter, so each row fades and scales in over
            // 1000 ms with an overshoot tension of 2. setFirstOnly(true) plays this only the first
            // time a row appears, not when it scrolls back into view.
            this.adapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(adapter)).apply {
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                setFirstOnly(true)
            }
        }
    }

    private fun setClickListeners() {
        contentView.run {
            // Closes the sheet; no selection or result is passed back to the caller.
            actionClose.setOnClickListener { dialog!!.dismiss() }
        }
    }

}
