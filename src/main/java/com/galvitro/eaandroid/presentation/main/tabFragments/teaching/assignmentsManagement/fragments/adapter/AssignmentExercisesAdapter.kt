/*
 * Shows the exercises of an assignment as swipeable RecyclerView rows, each with a title, an
 * optional subtitle and an icon picked from the exercise's content type. Binding fills the row
 * through handleExercise and then wires two actions. The revealed delete layout calls the
 * removeItem callback with the row's position. The more icon fills one shared preview dialog with
 * that row's exercise and shows it. The disableRemoveAction flag locks swiping and also sets the
 * shared dialog's shouldDisableRemove, and callers replace the data through updateAdapter, which
 * redraws every row.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.data.database.entities.teaching.convertToAssignmentExercise
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.AssignmentExercisePreviewDialog
import com.chauthai.swipereveallayout.SwipeRevealLayout

class AssignmentExercisesAdapter(
    val context: Context,
    var exercises: MutableList<Exercise>,
    var removeItem: ((Int) -> Unit),
    var disableRemoveAction: Boolean = false
) : RecyclerView.Adapter<AssignmentExercisesAdapter.ExerciseViewHolder>() {
    /**
     * One dialog instance serves every row, and each tap on a more icon overwrites its fields
     * before showing it, so it reflects the last row tapped.
     */
    var previewDialog: AssignmentExercisePreviewDialog = AssignmentExercisePreviewDialog()
    /**
     * handleExercise overwrites this on every bind, so it holds the nid of the most recently bound
     * row, not a row the user picked.
     */
    var selectedExerciseId = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        return ExerciseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_assignment_exercises, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return exercises.count()
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        holder.bind(exercises[position], position)
    }

    inner class ExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(exercise: Any, position: Int) {
            with(itemView) {
                handleExercise(itemView, exercise.convertToAssignmentExercise())
                // Locking the drag keeps the delete layout from being revealed by swiping; the
                // flag is also copied to the shared dialog, so it applies to whichever row opens
                // it next.
                if(disableRemoveAction) {
                    findViewById<LinearLayout>(R.id.deleteItemLayout).setEnabled(false)
                    findViewById<SwipeRevealLayout>(R.id.swipeWrapper).setLockDrag(true)
                    previewDialog.shouldDisableRemove = true
                } else {
                    findViewById<SwipeRevealLayout>(R.id.swipeWrapper).setLockDrag(false)
                }
                findViewById<LinearLayout>(R.id.deleteItemLayout).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    removeItem(position)
                }
                findViewById<ImageView>(R.id.moreImage).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    previewDialog.selectedExerciseId = exercise.convertToAssignmentExercise().nid
                    previewDialog.selectedExercise = exercise.convertToAssignmentExercise()
                    previewDialog.position = position
                    previewDialog.removeItem = removeItem
                    // The titles are read back from this row's TextViews, so the dialog gets the
                    // same text handleExercise put there, including an empty subtitle.
                    previewDialog.titles = Pair(
                        findViewById<TextView>(R.id.exerciseTitle).text.toString(),
                        findViewById<TextView>(R.id.exerciseSubtitle).text.toString()
                    )
                    // The adapter's context must be an AppCompatActivity, because any other
                    // Context makes this cast throw when the icon is tapped.
                    previewDialog.show(
                        (this@AssignmentExercisesAdapter.context as AppCompatActivity).supportFragmentManager,
                        previewDialog.tag
                    )
                }

            }
        }
        /** Supporting methods **/
        private fun handleExercise(itemView: View, exercise: Exercise) {
            selectedExerciseId = exercise.nid
            itemView.findViewById<TextView>(R.id.exerciseTitle).text = exercise.title
            // An empty subtitle hides its TextView instead of leaving a blank line, and the text
            // is still assigned below in both cases.
            if (exercise.subtitle.isEmpty()) {
                itemView.findViewById<TextView>(R.id.exerciseSubtitle).hide()
            } else {
                itemView.findViewById<TextView>(R.id.exerciseSubtitle).show()
            }
            itemView.findViewById<TextView>(R.id.exerciseSubtitle).text = exercise.subtitle
            // Unknown content types fall back to the video icon, so a type such as "quiz" shows
            // the same icon as "video".
            val icon = when (exercise.contentType) {
                "skill_booster" -> R.drawable.skill_booster
                "starter_lab" -> R.drawable.starter_labs
                "photovocab" -> R.drawable.photo_vocabs
                "video" -> R.drawable.video_booster
                "learning_track" -> R.drawable.ic_diploma_mission
                "job" -> R.drawable.diploma_available
                else -> R.drawable.video_booster
            }
            itemView.findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(
                ContextCompat.getDrawable(context, icon)
            )
        }
    }

    /**
     * Swaps in a mutable copy of the new list and redraws every row. For example, with 3 rows
     * shown and 5 exercises passed in, getItemCount becomes 5 and all five rows are bound again.
     */
    fun updateAdapter(newExerciseList: List<Exercise>) {
        exercises = newExerciseList.toMutableList()
        notifyDataSetChanged()
    }
}
