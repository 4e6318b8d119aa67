/*
 * Shows a list of quiz answers in a RecyclerView, one row per Translations item with its text, a
 * state icon and a bordered container. The adapter-level fields hold the selection and reveal
 * state, and every row reads them in bind to choose one of four styles. A tap stores the row's
 * position, reports the item through OnAnswerClick and redraws the list. The host then calls
 * chooseItem to show the picked row as correct or wrong, and may call showCorrectAnswer to also
 * mark the correct rows; disableClick set from outside blocks further taps.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Translations

class StarterLabComprehensionAdapter(
        private val context: Context,
        private var secondCues: List<Translations>,
        private val onAnswerClick: OnAnswerClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is selected. A tap sets it to that row's position, and bind compares it with
     * each position.
     */
    var selectedPosition = -1
    /**
     * Set by chooseItem. After that, the selected row shows correct or wrong instead of the
     * neutral selected style.
     */
    var hasBeenChosen: Boolean = false
    /**
     * Set by showCorrectAnswer. Every row whose item isCorrect is then painted correct, whether or
     * not it was selected.
     */
    var hasBeenChosenWrong: Boolean = false
    /**
     * When true, the row tap listener does nothing.
     */
    var disableClick = false

    interface OnAnswerClick {
        fun onAnswerClick(item: Translations)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_dialog_quiz_item, parent, false)

        return VideosViewHolder(context, view)
    }

    override fun getItemCount(): Int {
        return secondCues.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates VideosViewHolder.
        val videosViewHolder = holder as VideosViewHolder
        videosViewHolder.bind(secondCues[position], position)
    }

    /**
     * An inner class, so bind reads the adapter's selection fields and calls its notify methods
     * directly.
     */
    inner class VideosViewHolder(val context: Context, private val view: View) :
            RecyclerView.ViewHolder(view) {
        fun bind(item: Translations, position: Int) {
            view.findViewById<TextView>(R.id.comprehension_answer).text = item.text
            // For a selected row, hasBeenChosen plus isCorrect gives the correct style,
            // hasBeenChosen alone gives wrong, and not yet chosen gives selected; any other row
            // gets the default style.
            if (selectedPosition == position) {
                if (hasBeenChosen) {
                    if (item.isCorrect)
                        correctStateView(view)
                    else wrongStateView(view)
                } else selectedStateView(view)
            } else defaultStateView(view)
            // This runs after the styling above, so it overrides it. For example, with row 1
            // picked wrongly and row 3 correct, showCorrectAnswer leaves row 1 wrong and turns row
            // 3 correct.
            if (hasBeenChosenWrong && item.isCorrect)
                correctStateView(view)

            // The listener is set again on each bind and captures this bind's position and item.
            view.findViewById<ConstraintLayout>(R.id.comprehension_container).setOnClickListener {
                if (!disableClick) {
                    this@StarterLabComprehensionAdapter.selectedPosition = position
                    onAnswerClick.onAnswerClick(item)
                    // A full refresh is needed so the previously selected row goes back to the
                    // default style.
                    notifyDataSetChanged()
                }
            }
        }

        private fun selectedStateView(view: View) {
            view.findViewById<TextView>(R.id.comprehension_answer).setTextColor(context.resources.getColor(R.color.gray_dark))
            view.findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_step_4)
            view.findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(context, R.drawable.border_blue)
        }

        private fun correctStateView(view: View) {
            view.findViewById<TextView>(R.id.comprehension_answer).setTextColor(context.resources.getColor(R.color.white))
            view.findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_answer_correct)
            view.findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(context, R.drawable.border_correct)
        }

        private fun wrongStateView(view: View) {
            view.findViewById<TextView>(R.id.comprehension_answer).setTextColor(context.resources.getColor(R.color.white))
            view.findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_answer_wrong)
            view.findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(context, R.drawable.border_wrong)
        }

        private fun defaultStateView(view: View) {
            view.findViewById<TextView>(R.id.comprehension_answer).setTextColor(context.resources.getColor(R.color.gray_dark))
            view.findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_step_1)
            view.findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(context, R.drawable.border_gray)
        }
    }

    fun chooseItem() {
        hasBeenChosen = true
        // Only the selected row's style depends on hasBeenChosen, so only that row is redrawn.
        notifyItemChanged(selectedPosition)
    }

    fun showCorrectAnswer() {
        hasBeenChosenWrong = true
        // The whole list is redrawn because any row may hold a correct item.
        notifyDataSetChanged()
    }


}
