/*
 * Draws a row of step-indicator dots, one for each entry in dotsStateList; the list's size is
 * used, but its contents are never read. The dot whose index equals pos gets the blue drawable and
 * every other dot gets the default drawable. The caller moves the highlight by calling
 * changeStepState with the current step index, which redraws the whole row.
 */
package com.galvitro.eaandroid.presentation.onBoarding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R

class OnBoardingDotsAdapter(
    private val context: Context,
    private var dotsStateList: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted dot. It starts at 0, so the first dot is blue until changeStepState
     * runs; a value outside 0 to size-1 leaves every dot in the default state.
     */
    var pos = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VideosViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_steps_dots, parent, false))
    }

    override fun getItemCount(): Int {
        return dotsStateList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       (holder as OnBoardingDotsAdapter.VideosViewHolder).bind(position)
    }

    /**
     * Declared inner so that bind can read the adapter's pos.
     */
    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            itemView.findViewById<View>(R.id.comprehension_dot).background =
                if (position == pos) {
                    ContextCompat.getDrawable(context, R.drawable.steps_blue_dot)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.steps_default_dot)
                }
        }
    }

    fun changeStepState(position: Int) {
        this.pos = position
        // Rebinding every item redraws both the dot that was highlighted and the new one; moving
        // pos from 1 to 2 on a four-dot row re-renders all four dots.
        this.notifyDataSetChanged()
    }
}
