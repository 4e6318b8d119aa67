/*
 * Lists answer letters and turns each touch on one into a pick or a drag. A finished tap removes
 * the letter and reports it with its index. A cancelled touch starts a drag that carries the
 * letter view as local state and stores the index in chosenPosition. The drop handler then reads
 * the letter out of list at that index.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import timber.log.Timber

class LettersDragAndDropAdapter constructor(
    private val context: Context,
    private val answers: MutableList<String>,
    private val onClickListener: SpellingClickListener
) : RecyclerView.Adapter<LettersDragAndDropAdapter.ViewHolder>() {

    private var viewSelected: View? = null
    /**
     * Index of the letter whose drag started last; the drop handler reads it to find the dragged
     * entry.
     */
    var chosenPosition = 0

    var enableClicks: Boolean = true
    /**
     * This is the same mutable list that was passed in, so anything added through it needs a
     * notify call before it shows.
     */
    val list: MutableList<String>
        get() = answers

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_letter_view, parent, false)
        return ViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(answers[position], position)
    }

    inner class ViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bindItems(answer: String, position: Int) {
            itemView.findViewById<TextView>(R.id.letter).text = answer
            setOnTouchListenerForDrag(itemView, answer, position)
        }
    }

    private fun setOnTouchListenerForDrag(myView: View, answer: String, position: Int) {
        // A released touch picks the letter, a cancelled touch starts dragging it
        myView.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    Timber.w("Touch event ACTION DOWN")
                }
                MotionEvent.ACTION_UP -> {
                    Timber.w("Touch event ACTION UP")
                    setOnClickAction(answer, position)
                }
                MotionEvent.ACTION_CANCEL -> {
                    Timber.w("Touch event ACTION CANCEL")
                    setOnLongClickAction(myView, position)
                }
            }
            // Consuming every event keeps UP and CANCEL coming to this listener.
            true
        }
    }

    private fun setOnClickAction(answer: String, position: Int) {
        answers.removeAt(position)
        // The full rebind refreshes the position captured in each row's touch listener after the
        // items shift.
        notifyDataSetChanged()
        onClickListener.onLetterClick(answer, position)
    }

    private fun setOnLongClickAction(view: View, position: Int) {
        // The clip carries nothing; the letter is found through chosenPosition.
        val data = ClipData.newPlainText("", "")
        val shadowBuilder =
            SimpleDragShadowBuilder(view, 1.2f, 1.2f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flags reduce to DRAG_FLAG_OPAQUE, and the drop handler casts the local state
            // view to FrameLayout.
            view.startDragAndDrop(
                data, shadowBuilder, view, 0 or
                    0 or 0 or View.DRAG_FLAG_OPAQUE
            )
        } else {
            view.startDrag(data, shadowBuilder, view, 0)
        }

        viewSelected = view
        chosenPosition = position
        // Reports the drag start with isWord false.
        onClickListener.onLetterLongClick(false)
    }

    fun getItemPosition(list: List<String>, word: String): Int {
        // Gives the first index of word, or 0 when it is absent: ["a", "b"] with "z" gives 0.
        val pos = list.indexOf(word)
        return if (pos == -1) {
            return 0
        } else pos
    }


}
