/*
 * Shared drag-and-drop handling for drop-target views. Subclasses implement onDrag, route each
 * DragEvent action to these hooks and supply actionDrop. Entering a target highlights it with a
 * bordered drawable and tells the answers adapter to change its style. Exiting clears the
 * background, and ending also resets the adapter's style. Subclasses share the isDropped flag and
 * set it in actionDrop.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils

import android.content.Context
import android.graphics.Color
import android.view.DragEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.AnswersWordDragAndDropAdapter

abstract class BaseDragAndDropListener(private val ctx: Context) : View.OnDragListener {
    /**
     * Once this is true, setViewVisible no longer makes the dragged view visible again.
     */
    protected var isDropped: Boolean = false

    private fun removeBackground(view: View) {
        view.setBackgroundColor(Color.TRANSPARENT)
        view.invalidate()
    }

    protected fun actionDragEntered(adapter: AnswersWordDragAndDropAdapter?, view: View) {
        adapter?.changeAnswerStyle(true)
        view.background = ContextCompat.getDrawable(ctx, R.drawable.border_shadow_answers_button)
        view.invalidate()
    }

    protected open fun actionDragExited(view: View, adapter: AnswersWordDragAndDropAdapter?) {
        removeBackground(view)
    }

    protected open fun actionDragEnded(view: View, adapter: AnswersWordDragAndDropAdapter?) {
        removeBackground(view)
        adapter?.changeAnswerStyle(false)
    }

    abstract fun actionDrop(
        view: View,
        adapterSource: AnswersWordDragAndDropAdapter?
    )

    protected fun setViewVisible(event: DragEvent) {
        if (!isDropped && event.localState != null) {
            val item: View = event.localState as View
            item.visibility = View.VISIBLE
        }
    }
}
