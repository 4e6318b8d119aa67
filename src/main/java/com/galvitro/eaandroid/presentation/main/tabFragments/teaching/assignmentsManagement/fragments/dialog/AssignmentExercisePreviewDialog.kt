/*
 * Shows a bottom-anchored options sheet for one exercise in an assignment, offering preview,
 * removal from the assignment, or cancel. The caller must set titles, selectedExercise, position,
 * removeItem and shouldDisableRemove before showing. setupDialog inflates the shared long-click
 * layout, relabels its favorites row as preview and its downloads row as remove, and hides the
 * play and details rows. Preview picks a catalog call and screen from the exercise's content type,
 * while remove dismisses and reports position back through removeItem. Rx work started by the
 * starter lab branch is held in compositeDisposable and cleared whenever the dialog closes.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.CatalogCalls
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobExerciseDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.PreviewTypeEnum
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.dialog_home_long_click.view.*

class AssignmentExercisePreviewDialog : AppCompatDialogFragment() {

    lateinit var contentView: View

    // Shown only by previewProcess, which is called from outside; none of this dialog's own rows
    // open it.
    private val assignmentExerciseDetailDialog = AssignmentExerciseDetailDialog()

    private val compositeDisposable = CompositeDisposable()

    var selectedExercise: Exercise? = null

    // Called with position after this dialog has dismissed; it must be assigned before the remove
    // row is tapped or the lateinit access throws.
    lateinit var removeItem: (position: Int) -> Unit

    var position = 0

    var selectedExerciseId = ""

    var shouldDisableRemove = false

    // Read by translateInterface during setupDialog, so it must be assigned before show or the
    // lateinit access throws.
    lateinit var titles: Pair<String, String>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Passes R.style.MenuDialog and ignores the style argument it was given.
        super.setupDialog(dialog, R.style.MenuDialog)
        contentView = View.inflate(context, R.layout.dialog_home_long_click, null)
        dialog.setContentView(contentView)
        // contentView must be inflated before these calls because each one reads it;
        // checkDisableRemove runs last so it can hide the remove row after its listener is
        // attached.
        configureDialogLayout(dialog)
        translateInterface(contentView)
        hideOtherOptions()
        setClickListeners(contentView)
        checkDisableRemove()
    }

    private fun configureDialogLayout(dialog: Dialog) {
        dialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setClickListeners(view: View) {
        view.dialogCancel.setOnClickListener { dialog!!.dismiss() }
        // Dismisses first so the sheet is already closing when the caller removes the item at
        // position.
        view.dialogDownloads.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            dialog!!.dismiss()
            removeItem(position)
        }
        view.dialogFavorites.setClickListenerWithDelay(Constants.WAIT_CLICK) { checkExercise() }
    }

    // The context must be an AppCompatActivity, or the cast throws before anything is shown; this
    // dialog closes only after the detail dialog is on screen.
    fun previewProcess() {
        assignmentExerciseDetailDialog.setSelectedExercise(selectedExercise)
        assignmentExerciseDetailDialog.show(
            (context!! as AppCompatActivity).supportFragmentManager,
            assignmentExerciseDetailDialog.tag
        )
        dialog!!.dismiss()
    }

    private fun checkExercise() {
        // Throws if no exercise was set; a content type matching no branch does nothing and leaves
        // the sheet open, and only the job branch dismisses it.
        val selectedExercise = selectedExercise!!
        when (selectedExercise.contentType) {
            "photovocab" -> {
                // The photovocab and video branches start their screen right after marking the
                // item, while skill_booster and starter_lab start it from the call's completion
                // lambda.
                CatalogCalls.setCatalogItemAsSelectedPV(context!!, selectedExercise.nid.toLong())
                ExerciseActivity.start(context!!, ExerciseType.PHOTO_VOCAB.name)
            }
            "skill_booster" -> {
                CatalogCalls.setCatalogItemAsSelectedSB(selectedExercise.nid.toLong()) { PreviewSkillBoosterActivity.start(context!!) }
            }
            "starter_lab" -> {
                // Only this branch hands over compositeDisposable, so its pending work is dropped
                // if the dialog closes first.
                CatalogCalls.setCatalogItemAsSelectedSL(
                    compositeDisposable,
                    selectedExercise.nid.toLong()
                ) { ExerciseActivity.start(context!!, ExerciseType.STARTER_LAB.name) }
            }
            "video" -> {
                CatalogCalls.setCatalogItemAsSelectedVB(selectedExercise.nid.toLong())
                PreviewVideoBoosterActivity.start(context!!)
            }
            // Learning tracks and jobs are both previewed through the job dialog
            "learning_track", "job" -> {
                // Builds a job holding only the exercise's nid and opens the job dialog in preview
                // mode on the host activity.
                JobExerciseDialog().apply {
                    setJob(Job().apply { nid = selectedExercise.nid })
                    setPreviewType(PreviewTypeEnum.PREVIEW)
                }.let { it.show(activity!!.supportFragmentManager, it.tag) }
                dialog!!.dismiss()
            }
        }
    }

    // Leaves only preview, remove and cancel visible in the shared layout.
    private fun hideOtherOptions() {
        contentView.run {
            dialogPlay.hide()
            dialogDetails.hide()
        }
    }

    fun translateInterface(view: View) {
        view.run {
            dialogTitle.text = titles.first
            dialogSubtitle.text = titles.second
            dialogFavorites.text = SessionManager.strings.preview
            dialogDownloads.text = SessionManager.strings.remove_from_assignment
            dialogDownloads.setTextColor(this@AssignmentExercisePreviewDialog.context!!.getColorStateList(R.color.red_score))
            dialogCancel.text = SessionManager.strings.cancel
        }
    }

    private fun checkDisableRemove() {
        // The remove row is disabled and greyed, then hidden; the preview row takes the
        // bottom-item background so it becomes the last row in the sheet.
        if (shouldDisableRemove) {
            contentView.dialogDownloads?.disableClick()
            contentView.dialogDownloads?.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.gray_chart
                )
            )
            contentView.dialogDownloads.hide()
            contentView.dialogFavorites.setBackgroundResource(R.drawable.dialog_item_bottom)
        }

    }

    override fun dismiss() {
        super.dismiss()
        // clear() disposes current subscriptions but keeps the container usable; it runs in both
        // dismiss paths because closing through the dialog itself reaches only onDismiss.
        compositeDisposable.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        compositeDisposable.clear()
    }
}
