/*
 * Fills each row of a student list for an assignment with the student's name, avatar and how many
 * of their exercises have a positive score out of the total. RecyclerView calls onCreateViewHolder
 * to inflate adapter_student_row and onBindViewHolder to pass students[position] to
 * StudentHolder.bind, which also hides the selection and teacher views. A click, delayed by 700,
 * hands the bound student to one progress dialog shared by all rows and shows it through the
 * activity's fragment manager.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.response.AssignmentStudentResponse
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.AssignmentStudentProgressDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_student_row.view.*

class StudentsEngagedAdapter(private val context: Context, var students: List<AssignmentStudentResponse>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One dialog instance serves every row, so each click overwrites selectedStudent before the
    // dialog is shown.
    private var assignmentStudentProgressDialog = AssignmentStudentProgressDialog()

    override fun getItemCount(): Int = students.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StudentHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_row, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StudentHolder).bind(students[position])
    }

    // It is an inner class so it can reach the adapter's shared dialog.
    inner class StudentHolder(val context: Context, view: View): RecyclerView.ViewHolder(view){

        fun bind(item: AssignmentStudentResponse){
            with(itemView) {
                studentName.text = item.name
                setStudentAvatar(this, item.image)
                // Only exercises with a score above zero are counted: scores 0, 3 and 5 show 2
                // here and /3 on the next line.
                current.text = item.exercises.filter { it.score > 0 }.size.toString()
                total.text = "/${item.exercises.size}"
                current.show()
                total.show()
                selectedStudent.hide()
                teacherName.hide()

                setClickListenerWithDelay(700) {
                    showStudentProgressDialog(item)
                }
            }
        }
        private fun setStudentAvatar(view: View, url: String?){
            // A null or empty url loads no image and puts back the layout's person_img.
            if(!url.isNullOrEmpty())
                Glide.with(context).load(url).apply(RequestOptions().centerCrop()).into(view.studentAvatar)
            else {
                // Clearing cancels any load still pending for a recycled row, so an earlier
                // student's image cannot arrive over the placeholder.
                Glide.with(context).clear(view.studentAvatar)
                view.studentAvatar.setImageResource(R.drawable.person_img)
            }
            }
        fun showStudentProgressDialog(item: AssignmentStudentResponse){
            assignmentStudentProgressDialog.selectedStudent = item
            // The context must be an AppCompatActivity, or the cast throws a ClassCastException.
            assignmentStudentProgressDialog.show(
                (context as AppCompatActivity).supportFragmentManager,
                assignmentStudentProgressDialog.tag
            )
        }

    }
}
