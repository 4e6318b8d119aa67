/*
 * Renders one assignment's exercises as rows showing a title, a description, a "progress/total"
 * label with a progress bar, an icon chosen by content type, and a divider that is hidden under
 * the last row. Tapping a row emits that exercise on the selectSubject supplied by the parent
 * assignment adapter. The list is fixed at construction, so any change needs a new adapter
 * instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.StudentExerciseModel
import com.galvitro.eaandroid.domain.models.enums.StudentExerciseContentType
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay

import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_student_exercise.view.*

class StudentExercisesAdapter(
        private val exercises: List<StudentExerciseModel>,
        private val selectSubject: PublishSubject<StudentExerciseModel>
) :
        RecyclerView.Adapter<StudentExercisesAdapter.ExerciseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ExerciseViewHolder(
            LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.adapter_student_exercise, parent, false)
    )

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        // The position is passed along so bind can tell whether this is the last row.
        holder.bind(exercises[position], position)
    }

    inner class ExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(exercise: StudentExerciseModel, position: Int) {
            itemView.exerciseTitle.text = exercise.title
            itemView.exerciseDescription.text = exercise.description
            // With progress 3 and total 5, the two labels read "3/" and "5".
            itemView.progressPercentage.text = exercise.progress.toString() + "/"
            itemView.totalPercentage.text = exercise.progressTotal.toString()
            // max is set before progress so the progress value is measured against this exercise's
            // total and not clamped to a previous row's max.
            itemView.exerciseProgress.max = exercise.progressTotal
            itemView.exerciseProgress.progress = exercise.progress
            // Only set an icon when the type matches a known content type
            if (StudentExerciseContentType.values().any { it.name == exercise.type.toUpperCase() }) {
                itemView.exerciseImage.setImageResource(
                        StudentExerciseContentType.valueOf(exercise.type.toUpperCase()).exerciseIcon
                )
            } else {
                // Any type that matches no enum name falls back to this drawable.
                itemView.exerciseImage.setImageResource(R.drawable.skill_booster)
            }
            // The divider is hidden only under the last exercise. The else branch restores it,
            // because a recycled holder may have had it hidden before.
            if (position == exercises.size - 1) {
                itemView.bottomDivider.invisible()
            } else {
                itemView.bottomDivider.visibility = View.VISIBLE
            }
            // The listener captures this row's exercise, and it is replaced on every bind.
            itemView.setClickListenerWithDelay(700) {
                selectSubject.onNext(exercise)
            }
        }
    }
}
