/*
 * Shows one exercise as a full-width dialog pinned to the bottom of the screen, with its title,
 * translated title, a type icon and a per-student list. The caller must pass the exercise through
 * setSelectedExercise before the dialog is set up, because setup reads it with non-null
 * assertions. setupDialog inflates the layout into contentView, and every later helper looks up
 * its views there. The student list comes from the shared SessionManager progress response. When
 * that list is empty, a tooltip takes the list's place.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter.StudentsPerExerciseAdapter
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class AssignmentExerciseDetailDialog : AppCompatDialogFragment() {

    /**
     * Assigned in setupDialog; reading it earlier throws because it is lateinit.
     */
    lateinit var contentView: View

    private var selectedExercise: Exercise? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog!!.run {
            // Sets the window's enter and exit animation style. This needs the dialog and its
            // window to exist already, so it waits for the activity to be created.
            window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        contentView = View.inflate(context, R.layout.dialog_assignment_exercise_detail, null)
        dialog.setContentView(contentView)

        // The helpers below all read contentView, so they must run after it is inflated and set as
        // the content.
        configureDialogLayout()
        setScrollViewHight()
        populateTitleBar()
        checkNumberOfStudents()
        setClickListeners()
    }

    private fun configureDialogLayout() {
        dialog!!.run {
            window!!.run {
                // Full width with wrapped height, plus bottom gravity, keeps the dialog at the
                // screen's lower edge.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
        }

        dialog!!.run {
            window!!.run {
                // A transparent window background lets only the inflated layout's own background
                // show.
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    //max screen height - 80dp
    private fun setScrollViewHight() {
        // This sets a fixed height rather than a cap. For example, with a screenHeightDp of 640
        // the scroll view gets getPx(640) minus getPx(80) pixels.
        val maxHeight = getPx(context!!.resources.configuration.screenHeightDp) - getPx(80)
        contentView.findViewById<NestedScrollView>(R.id.scrollView).layoutParams.height = maxHeight
    }

    private fun populateTitleBar() {
        contentView.apply {
            findViewById<TextView>(R.id.title).text = selectedExercise!!.title
            findViewById<TextView>(R.id.subtitle).text = selectedExercise!!.translated_title
            // Any other contentType leaves the image as the layout defines it.
            when (selectedExercise!!.contentType) {
                "skill_booster" -> {
                    findViewById<ImageView>(R.id.exerciseImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_booster))
                }
                "starter_lab" -> {
                    findViewById<ImageView>(R.id.exerciseImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.starter_labs))
                }
                "photovocab" -> {
                    findViewById<ImageView>(R.id.exerciseImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.photo_vocabs))
                }
                "video" -> {
                    findViewById<ImageView>(R.id.exerciseImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_booster))
                }
            }
        }
    }

    private fun checkNumberOfStudents() {
        // Throws if no progress response is stored in the session.
        if ((SessionManager.assignmentProgressResponse!!.students.isEmpty())) {
            hide(contentView.findViewById<RecyclerView>(R.id.recycler))
            contentView.findViewById<TextView>(R.id.noStudentsTooltip).text = SessionManager.strings.teacher_empty_class
            show(contentView.findViewById<TextView>(R.id.noStudentsTooltip))
        } else {
            hide(contentView.findViewById<TextView>(R.id.noStudentsTooltip))
            initAdapter()
        }
    }

    private fun initAdapter() {
        val adapter = StudentsPerExerciseAdapter(context!!, SessionManager.assignmentProgressResponse!!.students, selectedExercise!!)
        // The alpha adapter wraps the real adapter and is then wrapped again by the scale adapter,
        // so items fade and scale at the same time.
        val scaleInAnim = AlphaInAnimationAdapter(adapter)
        contentView.findViewById<RecyclerView>(R.id.recycler).apply {
            show(this)
            layoutManager = SpeedyLinearLayoutManager(this@AssignmentExerciseDetailDialog.context!!, RecyclerView.VERTICAL, false)
            ScaleInAnimationAdapter(scaleInAnim).apply {
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                // Items animate only on their first appearance, not when they scroll back into
                // view.
                setFirstOnly(true)
                // Inside this apply, this is the scale adapter, while setAdapter resolves to the
                // enclosing RecyclerView's method.
                setAdapter(this)
            }
        }
    }

    private fun setClickListeners() {
        contentView.findViewById<TextView>(R.id.actionClose).run {
            setOnClickListener {
                // Dismissing closes the dialog.
                dialog!!.dismiss()
            }
        }
    }

    fun getSelectedExercise() = selectedExercise

    /**
     * Must be called before the dialog is shown; a null value makes setup throw.
     */
    fun setSelectedExercise(selectedExercise: Exercise?) {
        this.selectedExercise = selectedExercise
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme
}
