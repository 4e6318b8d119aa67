/*
 * Lists the exercises of an assignment with a score for each, reusing the student row layout. On
 * each bind, the row's nid is looked up in SessionManager.assignmentProgressResponse to get the
 * exercise's title and content type. The score and maximum come from the row's own response item.
 * Views of the student layout that don't apply here are hidden on every bind, and the avatar slot
 * shows a content-type icon chosen by selectImage.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.AssignmentExerciseResponse
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

class StudentProgressAdapter(
    private val context: Context,
    var exercises: List<AssignmentExerciseResponse>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return exercises.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Every holder is a StudentHolder whatever the viewType, and this is what makes the cast
        // in onBindViewHolder hold.
        return StudentHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val student = exercises[position]
        (holder as StudentHolder).bind(student)
    }

    /**
     * The inflated view must be non-null, since the !! in the superclass call throws otherwise.
     */
    inner class StudentHolder(
        val context: Context,
        view: View?
    ) : RecyclerView.ViewHolder(view!!) {
        fun bind(item: AssignmentExerciseResponse) {
            with(itemView) {
                // Binding needs assignmentProgressResponse to be set and to hold an exercise with
                // this item's nid. A null response throws on the !!, and no match makes
                // exercise[0] throw below. When several exercises share the nid, the first one is
                // used.
                val exercise = SessionManager.assignmentProgressResponse!!.exercises.filter {
                    it.nid == item.nid
                }
                findViewById<TextView>(R.id.studentName).text = exercise[0].title
                // translated_title is written into teacherName, which is hidden a few lines below.
                findViewById<TextView>(R.id.teacherName).text = exercise[0].translated_title
                // With a score of 7 and a max_score of 10, current reads "7" and total reads
                // "/10".
                findViewById<TextView>(R.id.current).text = item.score.toString()
                findViewById<TextView>(R.id.total).text = "/" + item.max_score
                selectImage(this, exercise[0])
                // Rows are recycled, so visibility is set explicitly on every bind instead of
                // relying on the layout's defaults.
                findViewById<FrameLayout>(R.id.optionImg).hide()
                findViewById<TextView>(R.id.current).show()
                findViewById<TextView>(R.id.total).show()
                findViewById<ImageView>(R.id.selectedStudent).hide()
                findViewById<TextView>(R.id.teacherName).hide()
                setClickListenerWithDelay(700L) {
                }
            }
        }

        /**
         * Only four content types set a drawable. For any other type the avatar ImageView is
         * reset to the layout's person_img.
         */
        private fun selectImage(itemView: View, exercise: Exercise) {
            when (exercise.contentType) {
                "skill_booster" -> {
                    itemView.findViewById<ImageView>(R.id.studentAvatar).setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.skill_booster)
                    )
                }
                "starter_lab" -> {
                    itemView.findViewById<ImageView>(R.id.studentAvatar).setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.starter_labs)
                    )
                }
                "photovocab" -> {
                    itemView.findViewById<ImageView>(R.id.studentAvatar).setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.photo_vocabs)
                    )
                }
                "video" -> {
                    itemView.findViewById<ImageView>(R.id.studentAvatar).setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.video_booster)
                    )
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.studentAvatar).setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.person_img)
                    )
                }
            }
        }
    }

}
