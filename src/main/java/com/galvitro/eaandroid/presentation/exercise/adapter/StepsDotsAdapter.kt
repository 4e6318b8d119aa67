/*
 * Keeps a row of progress dots in step with a list of exercise steps. stateOf reads a step's state
 * string, and changeStateDots maps it to one of six drawables. changePositionState writes a new
 * state into the list and rebinds that row. changeStepState only rebinds, after the caller has
 * already changed the item.
 */
package com.galvitro.eaandroid.presentation.exercise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.CorrectWord
import com.galvitro.eaandroid.data.api.models.ExercisesBuild
import com.galvitro.eaandroid.data.api.models.ExercisesDialog
import com.galvitro.eaandroid.data.api.models.Part
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.data.api.models.State

/**
 * Draws one dot per step. A step is either a State name (String) or an exercise item carrying its
 * own state; the dot follows that state.
 */
class StepsDotsAdapter(
    private val context: Context,
    private val stepsList: MutableList<out Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DotViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_steps_dots, parent, false)
        )
    }

    override fun getItemCount(): Int = stepsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        changeStateDots(holder.itemView, stateOf(stepsList[position]))
    }

    /**
     * The item at position already holds its new state; only its dot is redrawn.
     */
    fun changeStepState(position: Int) {
        notifyItemChanged(position)
    }

    fun changePositionState(position: Int, state: String) {
        // Positions outside 0..lastIndex are ignored without error. This includes any position on
        // an empty list, where lastIndex is -1.
        if (position < 0 || position > stepsList.lastIndex) return
        when (val item = stepsList[position]) {
            is String -> {
                // The list is declared MutableList<out Any>, which forbids writes, so it is cast
                // to MutableList<Any> to replace a String entry with the new state string.
                @Suppress("UNCHECKED_CAST")
                (stepsList as MutableList<Any>)[position] = state
            }
            is Quiz -> item.state = state
            is Sentences -> item.state = state
            is ExercisesBuild -> item.state = state
            is ExercisesDialog -> item.state = state
            is Part -> item.state = state
            is CorrectWord -> item.state = state
        }
        // An item of a type not listed above keeps its data unchanged, but its row is still
        // redrawn.
        notifyItemChanged(position)
    }

    /**
     * Unknown item types fall back to the default state, so they draw the default dot rather than
     * throwing.
     */
    private fun stateOf(item: Any): String = when (item) {
        is String -> item
        is Quiz -> item.state
        is Sentences -> item.state
        is ExercisesBuild -> item.state
        is ExercisesDialog -> item.state
        is Part -> item.state
        is CorrectWord -> item.state
        else -> State.Default.toString()
    }

    private fun changeStateDots(view: View, state: String) {
        // States are compared with the toString() of State constants, so a step string must match
        // that text exactly. Any string matching none of the five, including an empty one, draws
        // the default dot.
        view.findViewById<View>(R.id.comprehension_dot).background = when (state) {
            State.Correct.toString() -> ContextCompat.getDrawable(context, R.drawable.steps_correct_dot)
            State.Wrong.toString() -> ContextCompat.getDrawable(context, R.drawable.steps_wrong_dot)
            State.Selected.toString() -> ContextCompat.getDrawable(context, R.drawable.steps_current_dot)
            State.Warning.toString() -> ContextCompat.getDrawable(context, R.drawable.steps_warning_dot)
            State.Blue.toString() -> ContextCompat.getDrawable(context, R.drawable.steps_blue_dot)
            else -> ContextCompat.getDrawable(context, R.drawable.steps_default_dot)
        }
    }

    class DotViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
