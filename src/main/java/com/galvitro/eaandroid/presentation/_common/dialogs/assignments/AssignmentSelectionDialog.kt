/*
 * Shows a bottom-anchored action sheet for one exercise. It reuses the dialog_home_long_click
 * layout, hides its play and details rows, and relabels the remaining rows with SessionManager
 * strings for adding to an existing assignment or creating a new one. The add row opens
 * AssignmentListSelectionDialog with the same exercise. The create row opens
 * ScheduleAssignmentDialogRefactored with a config that carries the exercise as its only duplicate
 * exercise. Both paths dismiss this sheet afterwards and show the next dialog on the host's
 * supportFragmentManager, so the context must be an AppCompatActivity.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog.AssignmentListSelectionDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentDialogRefactored
import com.google.android.material.appbar.AppBarLayout

class AssignmentSelectionDialog : AppCompatDialogFragment() {

    /**
     * Must be set before show: translateInterface dereferences it with !! during setupDialog. A
     * dialog the system rebuilds has none, so setupDialog closes it instead.
     */
    var selectedExercise: Exercise? = null
    var position: Int = 0
    /**
     * Assigned in setupDialog; hideOtherOptions reads this field directly, so it must not run
     * before the assignment.
     */
    lateinit var contentView: View


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations =
            R.style.BottomSheetDialogThemeAnimation //style id
    }

    @SuppressLint("InflateParams")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        // dismiss returns Unit, so this both closes the sheet and leaves setupDialog before
        // anything is inflated.
        if (selectedExercise == null) return dismiss()

        contentView =
            View.inflate(context, R.layout.dialog_home_long_click, null)
        dialog.setContentView(contentView)

        configureDialogLayout(dialog)
        translateInterface(contentView)
        // Must come after contentView is assigned, because hideOtherOptions uses the field rather
        // than a parameter.
        hideOtherOptions()
        setClickListeners(contentView)
    }

    private fun configureDialogLayout(dialog: Dialog) {
        dialog.window!!.setLayout(
            AppBarLayout.LayoutParams.MATCH_PARENT,
            AppBarLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setClickListeners(contentView: View) {

        // Cancel closes at once, without the click delay (Constants.WAIT_CLICK) that the other two
        // rows use.
        contentView.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            dialog!!.dismiss()
        }

        contentView.findViewById<TextView>(R.id.dialogFavorites).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            showAllAssignments()
        }

        contentView.findViewById<TextView>(R.id.dialogDownloads).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            showDialogForDuplicateAssignment()
        }

    }

    private fun hideOtherOptions() {
        contentView.findViewById<TextView>(R.id.dialogPlay).hide()
        contentView.findViewById<TextView>(R.id.dialogDetails).hide()
    }

    public fun translateInterface(view: View) {
        view.findViewById<TextView>(R.id.dialogTitle).text = selectedExercise!!.title
        view.findViewById<TextView>(R.id.dialogSubtitle).text = selectedExercise!!.translated_title

        view.findViewById<TextView>(R.id.dialogFavorites).text =
            SessionManager.strings.add_to_existing_assignment
        view.findViewById<TextView>(R.id.dialogDownloads).text =
            SessionManager.strings.create_new_assignment
        view.findViewById<TextView>(R.id.dialogCancel).text = SessionManager.strings.cancel
    }

    private fun showDialogForDuplicateAssignment() {
        val selectedExercises = mutableListOf<Exercise>()

        // Without an exercise, nothing is flagged or opened and the sheet stays open.
        if (selectedExercise != null) {
            selectedExercises.add(selectedExercise!!)
        } else return

        // Sets a shared session flag before the scheduling dialog opens; nothing in this class
        // clears it.
        SessionManager.assignmentInProcess = true

        val scheduleDialog = ScheduleAssignmentDialogRefactored.newInstance(
            createDuplicateExercisesConfig(selectedExercises),
            null,
            null
        )
        scheduleDialog.show(
            (context!! as AppCompatActivity).supportFragmentManager, scheduleDialog.tag
        )
        // Dismissed after show, so the scheduling dialog is already queued when this sheet closes.
        dismiss()
    }

    private fun createDuplicateExercisesConfig(exerciseList: MutableList<Exercise>) : ScheduleAssignmentConfig {
        return ScheduleAssignmentConfig()
            .setAssignment(null)
            .setIsOngoing(true)
            .setClassesList(mutableListOf())
            .setDuplicateExercises(exerciseList)
    }

    private fun showAllAssignments() {
        // let returns the Unit from show, which is non-null, so the toast branch runs only when
        // selectedExercise is null.
        selectedExercise?.let {
            val dialog = AssignmentListSelectionDialog().apply {
                // Inside apply, selectedExercise means the new dialog's property, while it is this
                // sheet's exercise.
                selectedExercise = it
            }
            dialog.show(
                (context!! as AppCompatActivity).supportFragmentManager, dialog.tag
            )
        } ?: dialog?.context?.let {
            Toast.makeText(it, R.string.error_try_again, Toast.LENGTH_SHORT).show()
        }

        // Runs on both branches, so the sheet closes even after showing the error toast.
        dismiss()
    }


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
