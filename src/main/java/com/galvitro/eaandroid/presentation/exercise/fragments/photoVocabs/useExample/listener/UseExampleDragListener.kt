/*
 * Handles drag events on a fill-in slot by highlighting its text while a drag hovers and, on a
 * drop, asking the paragraph adapter to place the chosen word there. The adapter is reached
 * through the slot's root view and supplies chosenPosition. A placed word is removed from the
 * choices, then after 100 ms stored as text, and publishSubject emits. The isDropped flag, reset
 * at each drag start, decides whether the dragged view is shown again.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.listener

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.DragEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.adapter.UseExampleParagraphAdapter

import io.reactivex.subjects.PublishSubject

class UseExampleDragListener(val context: Context,
                             private val publishSubject: PublishSubject<Any>)
    : View.OnDragListener {

    /**
     * True from a drop until the next drag start, so events after a drop leave the dragged view as
     * it is.
     */
    private var isDropped = false

    override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
        when (dragEvent.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                isDropped = false
            }
            // Entered and exited return early, so they skip the visibility restore at the end of
            // onDrag.
            DragEvent.ACTION_DRAG_ENTERED -> {
                view.findViewById<TextView>(R.id.elementFillText)
                        .background = ContextCompat
                        .getDrawable(context, R.drawable.border_selected_hover)
                view.findViewById<TextView>(R.id.elementFillText).invalidate()
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                view.findViewById<TextView>(R.id.elementFillText)
                        .background = ContextCompat
                        .getDrawable(context, R.drawable.border_answers_button)

                view.findViewById<TextView>(R.id.elementFillText).invalidate()
                return true
            }
            DragEvent.ACTION_DROP -> {
                isDropped = true
                val mRecyclerView = view.rootView.findViewById<RecyclerView>(R.id.paragraphsToUseExample)

                // The cast throws if the recycler holds another adapter type or none.
                val adapter = mRecyclerView.adapter as UseExampleParagraphAdapter
                val chosenPosition = adapter.chosenPosition
                val str = adapter.addWordAsView(adapter.getFillWordsList()[chosenPosition], view)

                // An empty result means the word was not placed, so the choices stay unchanged.
                if (str.isNotEmpty()) {
                    adapter.removeWordChosen(adapter.getFillWordsList()[chosenPosition])
                    // The delayed block indexes the fill list again when it runs, which is after
                    // the removal above.
                    Handler().postDelayed({
                        adapter.addWordAsString(str, adapter.getFillWordsList()[chosenPosition])
                        publishSubject.onNext("")
                    }, 100)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {

                // Clears the slot's own background, not the text view's border set on enter or
                // exit.
                view.setBackgroundColor(Color.TRANSPARENT)
                view.invalidate()

            }
            else -> {
            }
        }
        // The local state holds the dragged view; every event that reaches this line before a drop
        // makes it visible again.
        if (!isDropped && dragEvent.localState != null) (dragEvent.localState as View).visibility = View.VISIBLE
        return true
    }
}
