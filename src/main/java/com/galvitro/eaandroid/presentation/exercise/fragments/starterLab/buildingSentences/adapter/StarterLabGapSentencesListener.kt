/*
 * Restyles a gap slot while an answer word is dragged over it, and moves that word into the
 * sentence when it is dropped. The source adapter is found through the dragged view, which is the
 * event's local state, and then its parent RecyclerView. On a drop, any word already in the slot
 * goes back to the answers list and the dragged item is removed. isDropped is cleared when a drag
 * starts and set on a drop, and it decides whether the dragged view is made visible again.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences.adapter

import android.content.Context
import android.view.DragEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.Utils
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.AnswersWordDragAndDropAdapter

import io.reactivex.subjects.PublishSubject

class StarterLabGapSentencesListener(
        val context: Context,
        val onTextSelected: PublishSubject<Any>) : View.OnDragListener {
    private var isDropped = false

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // If there is no local state, the adapter is null and its style calls are skipped.
        val mSourceViewGroup = event.localState as View?
        val mSourceV = mSourceViewGroup?.parent as RecyclerView?
        val mSourceAdapter = if (mSourceV != null) mSourceV.adapter as AnswersWordDragAndDropAdapter? else null

        when (event.action) {

            DragEvent.ACTION_DRAG_STARTED -> {
                isDropped = false
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                mSourceAdapter?.changeAnswerStyle(true)
                val answerHolder = view.findViewById<View>(R.id.elementEmpty) as TextView
                answerHolder.background = ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)

                view.invalidate()
                return true
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                val tvHolder = view.findViewById<View>(R.id.elementEmpty) as TextView
                // An empty slot gets the empty border and a filled one the answer border, so
                // leaving the slot restores how it looked before.
                tvHolder.background = if (view.findViewById<TextView>(R.id.elementEmpty).text.isEmpty())
                    ContextCompat.getDrawable(context, R.drawable.border_empty_button)
                else {
                    ContextCompat.getDrawable(context, R.drawable.border_answers_button)
                }
                view.invalidate()
                return true
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Answer styling is reset when the drag ends, whether or not a drop happened.
                mSourceAdapter?.changeAnswerStyle(false)
            }

            DragEvent.ACTION_DROP -> {
                // Until the next drag starts, later events no longer make the dragged view visible
                // again.
                isDropped = true
                onTextSelected.onNext(true)
                val mSourceList = view.rootView.findViewById<View>(R.id.recyclerAnswersWords) as RecyclerView
                val questionsList = view.rootView.findViewById<View>(R.id.recyclerQuestions) as RecyclerView

                // The non-null assertion means a drop whose local state does not sit inside a
                // RecyclerView throws here.
                val dragAdapter = mSourceV!!.adapter as AnswersWordDragAndDropAdapter
                val list = dragAdapter.getList()
                val position = dragAdapter.chosenPosition


                // addWord's result is the word the slot held before; it is empty when the slot was
                // empty.
                val oldValue: String = (questionsList.adapter as StarterLabGapSentencesAdapter).addWord(list.get(position), view)

                // The displaced word is appended at the end, so position still points at the
                // dragged word; for example, with [a,b,c], position 1 and old word x, the list
                // becomes [a,b,c,x] before removeListItem is called with 1.
                if (oldValue.isNotEmpty()) {
                    dragAdapter.getList().add(oldValue)
                    Utils.removeListItem(position, mSourceList, dragAdapter)
                } else {
                    Utils.removeListItem(position, mSourceList, dragAdapter)
                }

            }
        }
        // ENTERED and EXITED return early, so this restore runs only for the other actions.
        if (!isDropped && event.localState != null) {
            (event.localState as View).visibility = View.VISIBLE
        }
        // Returning true for every action keeps this listener receiving the rest of the drag.
        return true
    }
}
