/*
 * Shows a list of strings in a RecyclerView where each entry is either an empty slot or a word.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends the entry to that holder's bind. Only word holders fill their view,
 * setting text, a gray colour and a translation lookup on the text view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom

class TranscriptDragAdapter(
    var context: Context,
    private val quizzes: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var lowestPosition = -1

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "_" gets type 0, the empty slot. Entries such as "__" or "_ "
        // count as words (type 1).
        return if (quizzes[position] != "_") 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.element_word_empty, parent, false)
             // Both holders get the adapter's own context rather than parent.context, and they use
             // it for colour lookup and translation.
             DraggableViewHolder(context,view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_drag_and_drop, parent, false)
            return ItemViewHolder(context,view)
        }
    }


    override fun getItemCount() = quizzes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ItemViewHolder) {
            (holder as ItemViewHolder).bind(quizzes[position],position)
        } else if (holder is DraggableViewHolder) {
            (holder as DraggableViewHolder).bind(quizzes[position],position)
        }
    }

    inner class ItemViewHolder constructor(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: String,position: Int) {
            itemView.findViewById<GetWordTextViewCustom>(R.id.tvTranscript).text = item
            itemView.findViewById<GetWordTextViewCustom>(R.id.tvTranscript).setTextColor(context.getColor(R.color.gray_dark))
            itemView.findViewById<GetWordTextViewCustom>(R.id.tvTranscript).getTranslationFromApi(context)
        }
    }

    inner class DraggableViewHolder constructor(val context: Context,view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: String,position: Int) {

        }
    }
}
