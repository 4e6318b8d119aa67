/*
 * Shows a student's assignments as RecyclerView rows, each with a due date, class, teachers, a
 * progress indicator and a nested vertical list of that assignment's exercises. Exercise taps go
 * to the nested StudentExercisesAdapter, which emits on the same selectSubject handed in here. The
 * "see more" link emits the row's assignment on openSubject. updateAssignments swaps in a whole
 * new list, and every row is then bound again.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.StudentAssignmentModel
import com.galvitro.eaandroid.domain.models.StudentExerciseModel
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.modifyConstraintHorizontalBias
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay

import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_student_assignments.view.*

class StudentAssignmentsAdapter(
        private var assignments: List<StudentAssignmentModel>,
        private val selectSubject: PublishSubject<StudentExerciseModel>,
        private val openSubject: PublishSubject<StudentAssignmentModel>
) : RecyclerView.Adapter<StudentAssignmentsAdapter.AssignmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AssignmentViewHolder(
            LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.adapter_student_assignments, parent, false)
    )

    override fun getItemCount(): Int {
        return assignments.size
    }

    override fun onBindViewHolder(holder: AssignmentViewHolder, position: Int) {
        holder.bind(assignments[position])
    }

    // The list reference is replaced outright and a full data-set change is signalled, so no
    // diffing takes place and every visible row is rebound.
    fun updateAssignments(assignments: List<StudentAssignmentModel>) {
        this.assignments = assignments
        notifyDataSetChanged()
    }

    inner class AssignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(assignmentModel: StudentAssignmentModel) {
            itemView.seeAll.text = SessionManager.strings.see_more
            itemView.seeAll.paintFlags = itemView.seeAll.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The listener captures this row's assignmentModel. A recycled holder gets a new
            // listener on each bind, so it never emits an earlier row's model.
            itemView.seeAll.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                openSubject.onNext(assignmentModel)
            }
            itemView.seeAll.hide()
            // DATE_FORMAT gives text such as "05 / 03 / 2021" after the localized label.
            itemView.dueDate.text = SessionManager.strings.due_date + ":  " + DateUtil.getDateTime(assignmentModel.dueDate, DATE_FORMAT)
            itemView.className.text = SessionManager.strings.classes + ":  " + assignmentModel.className
            // The first and last characters of the teachers' string form are removed. For a Kotlin
            // list printed as "[Ann, Bo]", this leaves "Ann, Bo".
            itemView.teachersList.text = SessionManager.strings.teacher + ": " + assignmentModel.teachers.toString().drop(1).dropLast(1)
            setAssignmentProgress(assignmentModel.procentage, itemView)
            initAdapter(assignmentModel, itemView)
        }

        private fun setAssignmentProgress(progress: Int, item: View) {
            // The percent sign is placed before the number, so 40 becomes "%40".
            item.progressText.text = "%$progress"
            // The label slides along the bar by its horizontal bias. With progress 40, the bias is
            // 0.4.
            item.progressText.modifyConstraintHorizontalBias(progress.toFloat() * 0.01F)
            // The layout params are changed in place to resize progressBackground to the
            // unfinished share of the width.
            val params = (item.progressBackground.layoutParams as ConstraintLayout.LayoutParams)
            params.matchConstraintPercentWidth = calculatePercentageWidth(progress)
        }

        private fun calculatePercentageWidth(progress: Int): Float {
            // The result is the remaining fraction. With progress 40, this is (100 - 40) / 100 =
            // 0.6, so the background covers the unfinished 60%.
            return (100 - progress) / 100F
        }
        /**
         * A new layout manager and child adapter are built on every bind, so a recycled row never
         * shows the previous assignment's exercises.
         */
        private fun initAdapter(assignmentModel: StudentAssignmentModel, item: View) {
            item.exerciseRecycler.layoutManager = LinearLayoutManager(item.context, LinearLayoutManager.VERTICAL, false)
            item.exerciseRecycler.adapter = StudentExercisesAdapter(assignmentModel.exercisesModels, selectSubject)
        }
    }

    companion object {
        const val DATE_FORMAT = "dd / MM / yyyy"
    }
}
