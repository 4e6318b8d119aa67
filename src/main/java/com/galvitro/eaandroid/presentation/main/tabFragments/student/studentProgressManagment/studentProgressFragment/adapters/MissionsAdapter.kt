/*
 * Shows a student's missions in a RecyclerView, one card per StudentMission, filled differently
 * depending on the homework type currently set in SessionManager. Each bind fills the shared
 * fields (class, first exercise title, due date, teachers) and then one of three per-type setters
 * that draw a progress bar, progress dots or a nested exercise list. Taps reach the screen through
 * Rx subjects: skill booster and assignment exercises go to recyclerSelectSubject, and
 * learning-track taps open a JobExerciseDialog wired to learningTrackExercisesSubject. The list
 * can be swapped with a DiffUtil pass (update) or replaced wholesale (updateWithNewList).
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment.adapters

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.modifyConstraintHorizontalBias
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearHorizontal
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.adapters.CareerDotsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobExerciseDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.PreviewTypeEnum
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.HomeworkType

import io.reactivex.subjects.PublishSubject

/**
 * isOngoing picks plain or red due-date text and is dereferenced with !!, so passing null makes
 * binding throw; the two subjects and fragmentManager are read by the inner view holder.
 */
class MissionsAdapter(private val context: Context,
                      private var items: List<StudentMission>,
                      private val isOngoing: Boolean? = true,
                      val recyclerSelectSubject: PublishSubject<Exercise>,
                      private val fragmentManager: FragmentManager,
                      private val learningTrackExercisesSubject: PublishSubject<RecyclerTouchEvent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Only one holder type is ever created, which is what makes the cast in onBindViewHolder hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_mission, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }

    /**
     * The diff is computed against a copy of the current items before items is replaced, and items
     * is replaced before dispatch, so the notifications run against the new size.
     */
    fun update(updatedList: List<StudentMission>) {
        val diffResult = DiffUtil.calculateDiff(MissionAdapterDiffUtils(items.toMutableList(), updatedList))
        this.items = updatedList.toMutableList()
        diffResult.dispatchUpdatesTo(this)

    }

    /**
     * Replaces the list without diffing and reports the new list's rows as inserted starting at
     * position 0.
     */
    fun updateWithNewList(newList: List<StudentMission>) {
        this.items = newList
        notifyItemRangeInserted(0, newList.size)
    }

    /**
     * Inner so it can reach the adapter's subjects, fragmentManager and isOngoing.
     */
    inner class SampleViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every mission must hold at least one exercise: exercises[0] is read here and cast to
         * Exercise, and an empty list throws.
         */
        fun bind(item: StudentMission, position: Int) {
            with(itemView) {
                val seeAll = findViewById<TextView>(R.id.seeAll)
                seeAll.hide()

                val bottomDivider = findViewById<View>(R.id.bottomDivider)
                bottomDivider.hide()

                val className = findViewById<TextView>(R.id.className)
                className.text = SessionManager.strings.classes + ":  " + item.class_name

                val exerciseTitle = findViewById<TextView>(R.id.exerciseTitle)
                exerciseTitle.text = (item.exercises[0] as Exercise).title

                setDate(view = this, item = item)

                // Builds ", A, B" and strips only the comma, giving " A, B"; with no teachers the
                // label ends in ": " and nothing else.
                var teachersName = ""
                for (teacher in item.teachers) teachersName += ", " + teacher.name
                teachersName = teachersName.removePrefix(",")

                val teachers = findViewById<TextView>(R.id.teachersList)
                teachers.text = SessionManager.strings.teacher + ": " + teachersName

                // Separate checks on the session-wide homework type; a type other than these three
                // leaves only the shared fields filled.
                if (SessionManager.currentStudentHomeworkType == HomeworkType.SKILL_BOOSTER) {
                    setDataForSkillBoosterMission(itemView, item)
                }
                if (SessionManager.currentStudentHomeworkType == HomeworkType.LEARNING_TRACK) {
                    setDataForLearningTrackMission(itemView, item)
                }
                if (SessionManager.currentStudentHomeworkType == HomeworkType.ASSIGNMENT) {
                    setDataForAssignment(itemView, item)
                }
            }
        }


        /**
         * For past missions only the date part turns red: with dateText "Due date: " (10 chars)
         * the span runs from index 10 to the end of finalText.
         */
        private fun setDate(view: View, item: StudentMission) {
            val date = DateUtil.getDateFromList(item.due_date_formatted)
            val dateText = SessionManager.strings.due_date + ": "
            val finalText = dateText + date
            if (isOngoing!!)
                view.findViewById<TextView>(R.id.dueDate).text = finalText
            else {
                // Past missions show the due date in red
                val dateTextSpannable: Spannable = SpannableString(finalText)
                dateTextSpannable.setSpan(ForegroundColorSpan(Color.RED),
                        dateText.length, finalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.findViewById<TextView>(R.id.dueDate).setText(dateTextSpannable,
                        TextView.BufferType.SPANNABLE);
            }

        }

        /**
         * Progress 40 gives the text "%40", a horizontal bias of 0.4 for the label, and a
         * background width of 0.6 via calculatePercentageWidth.
         */
        private fun setProgress(progress: Int, view: View) {
            view.findViewById<TextView>(R.id.progressText).text = "%" + progress
            view.findViewById<TextView>(R.id.progressText).modifyConstraintHorizontalBias(progress * 0.01f)
            (view.findViewById<View>(R.id.progressBackground).layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = calculatePercentageWidth(progress)
        }

        /**
         * Width fraction of the part not yet done, e.g. 25 gives 0.75; values over 100 would give
         * a negative fraction.
         */
        private fun calculatePercentageWidth(progress: Int): Float {
            return (100 - progress) / 100.0f
        }

        private fun setDataForSkillBoosterMission(itemView: View, item: StudentMission) {
            itemView.findViewById<ImageView>(R.id.exerciseImage).setImageResource(R.drawable.skill_booster)
            itemView.findViewById<TextView>(R.id.exerciseDescription).hide()

            // A max_score of 0 is replaced by 1000 so the percentage below never divides by zero;
            // score 300 with max 0 shows "/1000" and 30 percent.
            val progress = (item.exercises[0] as Exercise).score
            val total = if ((item.exercises[0] as Exercise).max_score == 0) 1000 else (item.exercises[0] as Exercise).max_score
            itemView.findViewById<TextView>(R.id.progressPercentage).text = progress.toString()
            itemView.findViewById<TextView>(R.id.totalPercentage).text = "/$total"
            itemView.findViewById<ProgressBar>(R.id.exerciseProgress).max = total
            itemView.findViewById<ProgressBar>(R.id.exerciseProgress).progress = progress
            // Integer division truncates: score 7 of 9 gives 77.
            setProgress(progress * 100 / total, itemView)

            // Emits the mission's first exercise; the delayed listener comes from
            // Constants.WAIT_CLICK.
            itemView.findViewById<View>(R.id.missionDetail).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                recyclerSelectSubject.onNext(item.exercises[0])
            }
        }

        private fun setDataForLearningTrackMission(itemView: View, item: StudentMission) {
            itemView.findViewById<ImageView>(R.id.exerciseImage).setImageResource(R.drawable.icon_career_track)
            itemView.findViewById<TextView>(R.id.exerciseDescription).text = item.sector_title
            itemView.findViewById<ProgressBar>(R.id.exerciseProgress).hide()

            // One filled dot per completed quarter of the track
            var dotsList = mutableListOf(false, false, false, false)
            setProgress(0, itemView)
            // Each step is a quarter: progress 3 fills three dots and sets 75 percent.
            when (item.progress) {
                1 -> {
                    dotsList = mutableListOf(true, false, false, false)
                    setProgress(25, itemView)
                }
                2 -> {
                    dotsList = mutableListOf(true, true, false, false)
                    setProgress(50, itemView)
                }
                3 -> {
                    dotsList = mutableListOf(true, true, true, false)
                    setProgress(75, itemView)
                }
                4 -> {
                    dotsList = mutableListOf(true, true, true, true)
                    setProgress(100, itemView)
                }
            }
            // The dots list is made visible, laid out horizontally and shrunk to 90 percent on
            // both axes.
            val dotsRecycler = itemView.findViewById<RecyclerView>(R.id.dotsRecycler)
            dotsRecycler.show()
            dotsRecycler.setLayoutManagerLinearHorizontal()
            dotsRecycler.adapter = CareerDotsAdapter(dotsRecycler.context, dotsList, 19)
            dotsRecycler.scaleX = 0.9f
            dotsRecycler.scaleY = 0.9f

            // Uses the first exercise's nid as the job id for the dialog.
            itemView.findViewById<View>(R.id.missionDetail).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                showJobDialog((item.exercises[0] as Exercise).nid)
            }
        }

        /**
         * Builds a Job carrying only nid and hands the dialog learningTrackExercisesSubject, so
         * selections made inside the dialog come out through that subject.
         */
        fun showJobDialog(jobId: String) {
            val jobExerciseDialog = JobExerciseDialog()
            val job = Job().apply {
                nid = jobId
            }
            jobExerciseDialog.setJob(job)
            jobExerciseDialog.setRecyclerSubject(learningTrackExercisesSubject)
            jobExerciseDialog.setPreviewType(PreviewTypeEnum.STUDENT_MISSION)
            jobExerciseDialog.show(fragmentManager, jobExerciseDialog.tag)
        }

        /**
         * Here item.progress is taken directly as a percentage, unlike the learning-track case
         * where it counts quarters.
         */
        private fun setDataForAssignment(itemView: View, item: StudentMission) {
            setProgress(item.progress, itemView)

            // Hides the single-exercise block and shows instead a nested vertical list of all the
            // mission's exercises, sharing recyclerSelectSubject for taps.
            itemView.findViewById<FrameLayout>(R.id.missionWrapper).hide()

            itemView.findViewById<RecyclerView>(R.id.missionsRecycler).apply {
                adapter = AssignmentExerciseAdapterAdapter(context, item.exercises, recyclerSelectSubject)
                setLayoutManagerLinearVertical()
                show()
            }
        }

    }

    /**
     * Both checks compare with ==, so any item that is not equal counts as removed and reinserted
     * rather than changed in place.
     */
    class MissionAdapterDiffUtils(private val oldList: List<StudentMission>, private val newList: List<StudentMission>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }

}
