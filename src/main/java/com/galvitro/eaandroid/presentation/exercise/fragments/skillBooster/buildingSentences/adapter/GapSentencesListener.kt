/*
 * Handles drag events on one sentence gap, where the dragged object is an answer view sitting in a
 * RecyclerView run by AnswersWordDragAndDropAdapter. Entering and leaving the gap switch its
 * background between a highlight and its filled or empty style. A drop writes the chosen answer
 * into the gap through GapSentenceAdapter.addWord. Any word it replaces goes back to the answer
 * list, and the dropped answer is removed from that list. Each gap has its own listener instance,
 * so isDropped tracks drops on that gap only.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences.adapter

import android.content.Context
import android.os.Handler
import android.view.DragEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.Utils
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.AnswersWordDragAndDropAdapter
import io.reactivex.subjects.PublishSubject

class GapSentencesListener(
    val context: Context,
    val onTextSelected: PublishSubject<Any>
) :
    View.OnDragListener {

    /**
     * Set on a drop on this gap and cleared when the next drag starts, so the rest of that drag's
     * events on this gap no longer restore the dragged view's visibility.
     */
    private var isDropped = false
    override fun onDrag(view: View, event: DragEvent): Boolean {

        // Local state is expected to be the dragged answer view for every drag that reaches this
        // gap.
        val dragData = event.localState as View
        // The dragged view's parent is the answers list; the nullable casts leave adapter null
        // when there is no parent.
        val recyclerView: RecyclerView? = dragData.parent as RecyclerView?

        val adapter: AnswersWordDragAndDropAdapter? =
            recyclerView?.adapter as AnswersWordDragAndDropAdapter?

        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                isDropped = false
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                // The answers adapter is told true on entering a gap and false when the drag ends.
                adapter?.changeAnswerStyle(true)

                view.findViewById<TextView>(R.id.elementEmpty).background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.border_shadow_answers_button
                    )
                view.invalidate()
                return true
            }
            DragEvent.ACTION_DRAG_LOCATION -> Unit
            DragEvent.ACTION_DRAG_EXITED -> {
                // Returns the gap to its filled or empty style depending on whether it holds a
                // word.
                view.findViewById<TextView>(R.id.elementEmpty).background =
                    if (view.findViewById<TextView>(R.id.elementEmpty).text.isEmpty()) {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.border_empty_button
                        )
                    } else {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.border_answers_button
                        )
                    }
                view.invalidate()
                return true
            }
            DragEvent.ACTION_DROP -> {
                isDropped = true

                onTextSelected.onNext(true)
                // The gap list and answer list are both found by id from the root view, not passed
                // in.
                val container = view.rootView.findViewById<RecyclerView>(R.id.containerGapSentence)
                val innerRecycler = container.rootView.findViewById<RecyclerView>(R.id.answers)

                val sourceAdapter = recyclerView?.adapter as AnswersWordDragAndDropAdapter
                val list = sourceAdapter.getList()
                // Index of the dragged word in the answers list, read before the list is changed.
                val chosenPosition = sourceAdapter.chosenPosition
                val targetAdapter = innerRecycler.adapter as GapSentenceAdapter

                val lastChosenText = targetAdapter.addWord(list[chosenPosition], view)
                if (lastChosenText.isNotEmpty()) {
                    // The replaced word goes back to the answers before the dropped one is removed
                    sourceAdapter.getList().add(lastChosenText)
                    sourceAdapter.notifyDataSetChanged()
                    // Removal waits 100 ms after the list refresh triggered by the addition.
                    Handler().postDelayed({
                        Utils.removeListItem(
                            chosenPosition,
                            container,
                            sourceAdapter
                        )
                    }, 100)
                } else {
                    // No word was replaced, so the dropped answer is removed at once.
                    Utils.removeListItem(chosenPosition, container, sourceAdapter)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                adapter?.changeAnswerStyle(false)
            }
        }

        // Until this gap receives a drop, every event of the drag on it shows the dragged view
        // again, for example when the drag ends somewhere else.
        if (!isDropped && event.localState != null) {
            (event.localState as View).visibility = View.VISIBLE
        }
        return true
    }
}
