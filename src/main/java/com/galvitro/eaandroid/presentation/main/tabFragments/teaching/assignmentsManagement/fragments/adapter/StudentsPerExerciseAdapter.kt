/*
 * Fills each student row with that student's result for one chosen exercise: the score over that
 * exercise's max_score, plus the student's name and avatar. RecyclerView inflates
 * adapter_student_row in onCreateViewHolder and passes students[position] to StudentHolder.bind.
 * That method resets the row before filling it, so recycled views carry nothing over from an
 * earlier student.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.response.AssignmentStudentResponse
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_student_row.view.*

class StudentsPerExerciseAdapter(private val context: Context, var students: List<AssignmentStudentResponse>, val selectedExercise: Exercise): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = students.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StudentHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_row, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StudentHolder).bind(students[position])
    }

    inner class StudentHolder(val context: Context, view: View): RecyclerView.ViewHolder(view){

        fun bind(item: AssignmentStudentResponse){
            with(itemView) {
                // Only exercises whose nid matches the selected exercise fill the row. If none
                // match, name and score are left empty and the avatar shows person_img. If several
                // match, the last one wins.
                studentName.text = ""
                current.text = ""
                total.text = ""
                // Clearing cancels a Glide load still pending from the row's earlier binding
                // before the placeholder is set.
                Glide.with(context).clear(studentAvatar)
                studentAvatar.setImageResource(R.drawable.person_img)
                // The qualified this is needed because plain this inside with refers to itemView.
                item.exercises.filter { it.nid == this@StudentsPerExerciseAdapter.selectedExercise.nid }.forEach {
                    studentName.text = item.name
                    // A matching exercise with score 4 and max_score 10 shows 4 followed by /10.
                    current.text = it.score.toString()
                    total.text = "/${it.max_score}"
                    setStudentAvatar(this, item.image)
                }
                current.show()
                total.show()
                selectedStudent.hide()
                teacherName.hide()
                // Unlike the engaged-students row, this row also hides optionImg.
                optionImg.hide()

                setClickListenerWithDelay(700) {

                }
            }
        }
        /**
         * An empty url loads nothing and leaves the person_img that bind already set.
         */
        fun setStudentAvatar(view: View, url: String){
            if(url.isNotEmpty())
                Glide.with(context).load(url).apply(RequestOptions().centerCrop()).into(view.studentAvatar)
        }
    }
}
