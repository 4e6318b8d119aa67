/*
 * Forwards Android drag events on a view to a callback. The entered, exited, drop and ended
 * actions each call their own callback method, and all other actions, such as started and
 * location, are ignored.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter

import android.view.DragEvent
import android.view.View

class DragListener(private val dragCallback: DragListenerCallback) : View.OnDragListener {

    interface DragListenerCallback {
        fun onDrop(v: View, event: DragEvent)
        fun onDragEntered(view: View, event: DragEvent)
        fun onDragExited(view: View, event: DragEvent)
        fun onDragEnded(view: View, event: DragEvent)
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> dragCallback.onDragEntered(v, event)
            DragEvent.ACTION_DRAG_EXITED -> dragCallback.onDragExited(v, event)
            DragEvent.ACTION_DROP -> dragCallback.onDrop(v, event)
            DragEvent.ACTION_DRAG_ENDED -> dragCallback.onDragEnded(v, event)
            else -> {}
        }
        // Returning true even for ACTION_DRAG_STARTED keeps the view receiving the rest of the
        // drag's events.
        return true
    }
}
