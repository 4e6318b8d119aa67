/*
 * Shows a list of exercises with a score bar out of 1000, an icon and a description chosen by each
 * exercise's type string, and pushes a tapped exercise into the given PublishSubject. The adapter
 * creates one holder kind and hands each item to its bind, which fills the row and attaches the
 * click listener. The list is read by index only, so whatever subscribes to the subject decides
 * what a tap does.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay

import io.reactivex.subjects.PublishSubject

class AssignmentExerciseAdapterAdapter(private val context: Context, private val items: List<Exercise>,
                                       private val recyclerSelectSubject: PublishSubject<Exercise>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_exercise, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }

    /**
     * The view is force-unwrapped, so a null view throws here.
     */
    inner class SampleViewHolder(val context: Context, view: View?) : RecyclerView.ViewHolder(view!!) {

        fun bind (item: Exercise, position: Int) {
            // toInt truncates, so a score of 734.9 shows as "734".
            itemView.findViewById<TextView>(R.id.progressPercentage).text = item.progress.score.toInt().toString()
            itemView.findViewById<TextView>(R.id.totalPercentage).text = "/1000"
            // With max fixed at 1000, a score of 500 fills half the bar.
            itemView.findViewById<ProgressBar>(R.id.exerciseProgress).max = 1000
            itemView.findViewById<ProgressBar>(R.id.exerciseProgress).progress = item.progress.score.toInt()

            // A type string outside these four matches no branch, so image, title and description
            // are not set by this bind.
            when(item.type) {
                "skill_booster" -> {
                    itemView.findViewById<ImageView>(R.id.exerciseImage).setImageResource(R.drawable.skill_booster)
                    itemView.findViewById<TextView>(R.id.exerciseTitle).text = item.title
                    itemView.findViewById<TextView>(R.id.exerciseDescription).text = item.subtitle
                }
                "starter_lab" -> {
                    itemView.findViewById<ImageView>(R.id.exerciseImage).setImageResource(R.drawable.starter_labs)
                    itemView.findViewById<TextView>(R.id.exerciseTitle).text = item.title
                    itemView.findViewById<TextView>(R.id.exerciseDescription).text = item.subtitle
                }
                "photovocab" -> {
                    itemView.findViewById<ImageView>(R.id.exerciseImage).setImageResource(R.drawable.photo_vocabs)
                    itemView.findViewById<TextView>(R.id.exerciseTitle).text = item.title
                    // Photo vocab rows describe themselves by their first category instead of a
                    // subtitle.
                    itemView.findViewById<TextView>(R.id.exerciseDescription).text = convertAndGetCategory(item.categories)
                }
                "video" -> {
                    itemView.findViewById<ImageView>(R.id.exerciseImage).setImageResource(R.drawable.video_booster)
                    itemView.findViewById<TextView>(R.id.exerciseTitle).text = item.title
                    itemView.findViewById<TextView>(R.id.exerciseDescription).text = item.video_title
                }
            }

            // The listener is reattached on every bind, so a recycled row emits its current item,
            // not the one it showed before.
            itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                recyclerSelectSubject.onNext(item)
            }

        }

        // Extracts the category name from the string form of the first category entry
        fun convertAndGetCategory(any: Any): String {
            // For a first entry printing as "{category=Animals, category_path=x}", substringBefore
            // gives "{category=Animals, ", substringAfter gives "Animals, ", and dropLast(2) gives
            // "Animals"; a non-list or an empty list throws.
            return (any as List<*>)[0].toString()
                .substringBefore("category_path")
                .substringAfter("category=")
                .dropLast(2)
        }
    }


}
