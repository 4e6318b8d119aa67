/*
 * Inflates one answer-button layout per entry in list and fills its text with the word at that
 * position.
 */
package com.galvitro.eaandroid.presentation.exercise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R

/**
 * The pool of answer words shown under an exercise; each word is one button.
 */
class AnswersWordPoolAdapter(
    private val context: Context,
    val list: MutableList<String>
) : RecyclerView.Adapter<AnswersWordPoolAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.adapter_answers_buttons, parent, false)
        )
    }

    /**
     * list is public and mutable; changes to it appear only after the caller notifies the adapter.
     */
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.answer_text).text = list[position]
        // The word is also stored as the item view's tag, so code holding only the view can read
        // the word without an adapter position.
        holder.itemView.tag = list[position]
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
