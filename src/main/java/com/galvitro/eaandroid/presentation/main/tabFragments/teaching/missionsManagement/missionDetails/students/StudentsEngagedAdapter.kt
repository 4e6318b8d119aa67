/*
 * Binds the students assigned to a mission into rows showing name, avatar, status and score. The
 * adapter keeps its own filteredStudents copy, filled from the constructor list and replaced by
 * updateItems, and only that copy drives the item count and binding. StudentHolder.bind averages
 * score and max score over a student's exercises. It then picks a display mode by comparing type
 * with the learning-tracks mission type: learning tracks show checkmark progress and a diploma
 * tier, and any other type shows the averaged score as status text and a reward image.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.response.AssignmentStudentResponse
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class StudentsEngagedAdapter(
    private val context: Context,
    var students: List<AssignmentStudentResponse>,
   var type:String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This copy backs the list, so reassigning students after construction changes nothing shown
     * unless the new list goes through updateItems.
     */
    private var filteredStudents = mutableListOf<AssignmentStudentResponse>()

    init {
        filteredStudents.addAll(students)
    }

    override fun getItemCount(): Int {
        return filteredStudents.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StudentHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.mission_row_student, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StudentHolder).bind(filteredStudents[position])
    }


    fun updateItems(newItems: List<AssignmentStudentResponse>) {
        filteredStudents.clear()
        filteredStudents.addAll(newItems)
        // The list is replaced wholesale with no diff, so every row is refreshed.
        notifyDataSetChanged()
    }

    /**
     * The holder is inner so bind can read the adapter's type; each helper sets visibility in both
     * branches because rows are recycled.
     */
    inner class StudentHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: AssignmentStudentResponse) {
            itemView.findViewById<TextView>(R.id.studentName).text = item.name
            setStudentAvatar(itemView, item.image)

            var score = 0
            item.exercises.forEach {
                score += it.score
            }
            // Integer division truncates the average; e.g. scores 700 and 801 sum to 1501, and
            // 1501 / 2 gives 750.
            val totalScoreFinal = score / item.exercises.size

            var maxScore = 0

            item.exercises.forEach {
                maxScore += it.max_score
            }
            val totalMaxScoreFinal = maxScore / item.exercises.size

            // A null type, or any value other than learning tracks, takes the second path.
            if (type == MissionType.LEARNING_TRACKS.value) {
                setStudentStatusLT(item, itemView)
                setStudentScoreLT(itemView, totalScoreFinal, totalMaxScoreFinal)
            } else {
                setStudentStatusSB(itemView, totalScoreFinal, totalMaxScoreFinal)
                setStudentScoreSB(item, itemView)
            }
        }

        private fun setStudentStatusLT(item: AssignmentStudentResponse, view: View) {
            var score = 0
            item.exercises.forEach {
                score += it.score
            }
            // An exercise counts as done at 750 or more, and the sum is computed again here to
            // choose between text and bar.
            val progress = item.exercises.map { it.score >= 750 }

            // A zero sum shows the Not Started text in place of the checkmark bar.
            if (score == 0) {
                view.findViewById<StatusCheckmarkView>(R.id.statusBar).hide()
                view.findViewById<TextView>(R.id.current_status).show()
                view.findViewById<TextView>(R.id.current_status).text = "Not Started"
            } else {
                view.findViewById<StatusCheckmarkView>(R.id.statusBar).show()
                view.findViewById<TextView>(R.id.current_status).hide()
                // The icons must be inflated before setProgress indexes into them.
                view.findViewById<StatusCheckmarkView>(R.id.statusBar).setNumberExercises(item.exercises.size)
                view.findViewById<StatusCheckmarkView>(R.id.statusBar).setProgress(progress)

            }

        }

        private fun setStudentScoreLT(view: View, score: Int, maxScore: Int) {
            // The tiers use the averaged score with strict comparisons: 751 and up shows the
            // honored diploma, 601 to 750 the plain one, and 600 or less the numeric score; e.g.
            // an average of exactly 750 gets the plain diploma.
            if (score > 750) {
                // show card
                view.findViewById<TextView>(R.id.score).hide()
                view.findViewById<ImageView>(R.id.diploma).show()
                Glide.with(context)
                    .load(R.drawable.diploma_available_honored)
                    .into(view.findViewById(R.id.diploma))
            } else if (score > 600) {
                // show card
                Glide.with(context)
                    .load(R.drawable.diploma_available)
                    .into(view.findViewById(R.id.diploma))
                view.findViewById<TextView>(R.id.score).hide()
                view.findViewById<ImageView>(R.id.diploma).show()
            } else {
                view.findViewById<ImageView>(R.id.diploma).hide()
                view.findViewById<TextView>(R.id.score).show()
                view.findViewById<TextView>(R.id.score).text = "$score / $maxScore"
            }
        }

        /**
         * For non-learning-tracks missions the status slot shows the averaged score as text, so
         * the checkmark bar is hidden.
         */
        private fun setStudentStatusSB(view: View, score: Int, maxScore: Int) {
            view.findViewById<StatusCheckmarkView>(R.id.statusBar).hide()
            view.findViewById<TextView>(R.id.current_status).show()
            view.findViewById<TextView>(R.id.current_status).text = "$score/$maxScore"
        }

        private fun setStudentScoreSB(item: AssignmentStudentResponse, view: View) {
            // A missing score_status or a null reward both fall back to the dash placeholder;
            // otherwise the reward value is handed to Glide as the image source.
            if (item.score_status?.reward == null) {
                view.findViewById<ImageView>(R.id.diploma).hide()
                view.findViewById<TextView>(R.id.score).show()
                view.findViewById<TextView>(R.id.score).text = "--"
            } else {
                view.findViewById<TextView>(R.id.score).hide()
                view.findViewById<ImageView>(R.id.diploma).show()
                Glide.with(context)
                    .load(item.score_status?.reward)
                    .into(view.findViewById(R.id.diploma))
            }
        }

        private fun setStudentAvatar(view: View, url: String?) {
            // With no URL no load starts, and the avatar is cleared so the reused view does not
            // keep what it last showed; it gets the layout's default picture back.
            if (!url.isNullOrEmpty()) {
                Glide.with(context)
                    .load(url)
                    .apply(RequestOptions().centerCrop())
                    .into(view.findViewById<ImageView>(R.id.studentAvatar))
            } else {
                val avatar = view.findViewById<ImageView>(R.id.studentAvatar)
                Glide.with(context).clear(avatar)
                avatar.setImageResource(R.drawable.person_img)
            }
        }
    }
}
