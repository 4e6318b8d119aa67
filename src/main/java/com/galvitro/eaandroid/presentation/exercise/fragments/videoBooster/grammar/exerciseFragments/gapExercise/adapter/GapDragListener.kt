/*
 * Handles drag events on one gap view in the paragraph, where the dragged view is a word card
 * inside a RecyclerView whose adapter is GapWordDragAndDropAdapter. Entering the gap highlights it
 * and switches the card style through changeAnswerStyle, and exiting or ending the drag clears
 * that highlight. A drop asks the paragraph adapter to write the chosen word into the gap. Any
 * word the gap held before goes back into the word list, and the chosen card is then removed
 * through Utils.removeListItem.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.DragEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.Utils

/**
 * Drag listener used for dragging word cards.
 */
class GapDragListener(val context: Context) : View.OnDragListener {
    /**
     * Set on a drop and cleared when the next drag starts; while it is false, every event makes
     * the dragged card visible again.
     */
    private var isDropped = false

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // Every event requires the drag's local state to be a view whose parent is a RecyclerView
        // driven by GapWordDragAndDropAdapter; otherwise the casts throw.
        val parentRV = (event.localState as View).parent as RecyclerView
        val dragAndDropAdapter = parentRV.adapter as GapWordDragAndDropAdapter
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                isDropped = false
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                dragAndDropAdapter.changeAnswerStyle(true)
                view.background = ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)
                view.invalidate()
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                view.setBackgroundColor(Color.TRANSPARENT)
                view.invalidate()
                return true
            }
            DragEvent.ACTION_DROP -> {
                isDropped = true
                // R.id.rvListQuiz is the list handed to removeListItem, and R.id.transcript holds
                // the paragraph whose adapter fills the gap.
                val parentRVTranscript = view.rootView.findViewById<RecyclerView>(R.id.rvListQuiz)
                val parentRVChoosen = view.rootView.findViewById<RecyclerView>(R.id.transcript)
                val adapterWordRV = parentRV.adapter as GapWordDragAndDropAdapter
                val list = adapterWordRV.getList()
                val chosenPosition: Int = adapterWordRV.chosenPosition
                val adapterTransRV = parentRVChoosen.adapter as GapParagraphAdapter
                // addWord returns the text the gap held before the drop, or an empty string if the
                // gap was empty.
                val wordInserted: String = adapterTransRV.addWord(list[chosenPosition], view)
                if (wordInserted.isNotEmpty()) {
                    // For example, dropping "went" on a gap holding "go" appends Answers("go",
                    // false), so the replaced word can be picked again.
                    adapterWordRV.getList().add(Answers(wordInserted, false))
                    adapterWordRV.notifyDataSetChanged()
                    // The card is removed 100 ms later, after notifyDataSetChanged. chosenPosition
                    // was read before the append, and the new item goes to the end, so the index
                    // still points at the dropped card.
                    Handler().postDelayed({ Utils.removeListItem(chosenPosition, parentRVTranscript, adapterWordRV) }, 100)
                } else {
                    // With nothing displaced, the dropped card is removed at once.
                    Utils.removeListItem(chosenPosition, parentRVTranscript, adapterWordRV)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                view.setBackgroundColor(Color.TRANSPARENT)
                view.invalidate()
                dragAndDropAdapter.changeAnswerStyle(false)
            }
        }
        // Until a drop lands on this gap, each event shows the dragged card again; isDropped is
        // reset when the next drag starts.
        if (!isDropped && event.localState != null) {
            (event.localState as View).visibility = View.VISIBLE
        }
        return true
    }
}
