/*
 * Draws a row of step dots, one per DotState in a mutable list, and colours each dot by swapping
 * its background drawable. Each setter writes a new state into the list and notifies that
 * position, so RecyclerView rebinds the holder, which calls changeStateDots. The answer-reveal
 * methods mark the checked positions and then schedule greyOutWrongAnswers, so wrong dots show
 * briefly before they go back to Initial.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R

/**
 * dotsStateList is held by reference and every setter writes to it in place, so a caller holding
 * the same list sees each change.
 */
class GeneralDotsAdapter(
    private val context: Context,
    private var dotsStateList: MutableList<DotState>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_steps_dots, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dotsStateList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VideosViewHolder
        holder.bind(dotsStateList[position])
    }

    fun changeStateDots(view: View, state: DotState) {
        val llBg =
            view.findViewById<View>(R.id.comprehension_dot)
        // Any state not listed here, such as Initial, falls through to the default dot.
        llBg.background = when (state) {
            DotState.Correct -> ContextCompat.getDrawable(context, R.drawable.steps_correct_dot)
            DotState.Wrong -> ContextCompat.getDrawable(context, R.drawable.steps_wrong_dot)
            DotState.Selected -> ContextCompat.getDrawable(context, R.drawable.steps_current_dot)
            DotState.Warning -> ContextCompat.getDrawable(context, R.drawable.steps_warning_dot)
            DotState.Blue -> ContextCompat.getDrawable(
                context,
                R.drawable.steps_blue_dot
            )
            else -> ContextCompat.getDrawable(context, R.drawable.steps_default_dot)
        }
    }

    fun changeStepState(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Entry i of gapPositionsStatus sets dot i, so it may not be longer than dotsStateList; for
     * example, [true, false] gives Correct then Wrong, and 1.5 s later the second dot goes back to
     * Initial.
     */
    fun showInitialCorrectAnswer(gapPositionsStatus: List<Boolean>) {
        gapPositionsStatus.forEachIndexed { index, bool ->
            if (bool) {
                dotsStateList[index] = DotState.Correct
            } else
                dotsStateList[index] = DotState.Wrong
            notifyItemChanged(index)
        }
        greyOutWrongAnswers()
    }

    fun showSubsequentCorrectAnswer(gapPositionsStatus: List<Boolean>) {
        gapPositionsStatus.forEachIndexed { index, bool ->
            if (bool) {
                // A dot that is already Correct stays Correct, while a gap that is right only now,
                // such as one reset to Initial after a wrong try, becomes Warning.
                if (dotsStateList[index] != DotState.Correct) {
                    dotsStateList[index] = DotState.Warning
                }
            } else
                dotsStateList[index] = DotState.Wrong
            notifyItemChanged(index)
        }
        greyOutWrongAnswers()
    }

    // Resets wrong dots back to the initial state after a short delay
    fun greyOutWrongAnswers() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; the scan sees the list as it is 1500 ms later.
        Handler().postDelayed({
            dotsStateList.forEachIndexed { index, dotState ->
                if(dotState == DotState.Wrong){
                    dotsStateList[index] = DotState.Initial
                    notifyItemChanged(index)
                }
            }
        }, 1500)

    }

    fun setPositionAsCorrectOrWrong(position: Int, isCorrect: Boolean) {
        if (isCorrect) {
            dotsStateList[position] = DotState.Correct
        } else dotsStateList[position] = DotState.Wrong
        notifyItemChanged(position)
    }

    fun setCurrentPosition(position: Int) {
        // Positions past the last dot are ignored instead of throwing.
        if (position > dotsStateList.lastIndex) {
            return
        }
        dotsStateList[position] = DotState.Blue
        notifyItemChanged(position)
    }


    inner class VideosViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: DotState) {
            changeStateDots(itemView, item)
        }
    }


}
