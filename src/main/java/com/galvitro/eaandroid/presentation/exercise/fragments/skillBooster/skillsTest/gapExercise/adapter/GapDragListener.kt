/*
 * Handles drags over a gap in the paragraph list. It assumes the drag's local state is a View
 * inside the answers RecyclerView and uses that list's adapter. On a drop, the answer at
 * chosenPosition goes to GapSkillsParagraphAdapter.addWord with the gap view. Any non-empty word
 * returned is appended to the answers before the chosen word is removed through
 * Utils.removeListItem. Entering and ending the drag toggle the highlight on both the gap and the
 * dragged answer.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.DragEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.Utils

class GapDragListener(val context: Context) :  View.OnDragListener {

    /**
     * Set on a drop on this gap and cleared when the next drag starts.
     */
    private var isDropped = false

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // Every event, including DRAG_STARTED, casts the local state to a View whose parent is a
        // RecyclerView backed by AnswersSkillsWordDragAndDropAdapter.
        val recyclerview = (event.localState as View).parent as RecyclerView
        val answerAdapter = recyclerview.adapter as AnswersSkillsWordDragAndDropAdapter
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                isDropped = false
            }
            DragEvent.ACTION_DROP -> {
                isDropped = true
                val rv = view.rootView.findViewById<View>(R.id.answersSkillsList) as RecyclerView
                val rv_paragraph =
                        view.rootView.findViewById<View>(R.id.correctSkillsAnswersList) as RecyclerView

                val adapterSource = recyclerview.adapter as AnswersSkillsWordDragAndDropAdapter
                val answerList = adapterSource.getList()
                val position = adapterSource.chosenPosition
                var answer = (rv_paragraph.adapter as GapSkillsParagraphAdapter).addWord(answerList[position], view)

                if (answer.isNotEmpty()) {
                    // The word that was in the gap goes back to the answers list
                    adapterSource.getList().add(answer)
                    adapterSource.notifyDataSetChanged()
                    // The returned word is appended after the chosen one, so position still
                    // indexes the chosen word when removal runs 100 ms later. Example: chosen 1 in
                    // ["a","b","c"] with "z" returned gives ["a","b","c","z"], and index 1 is
                    // still "b".
                    Handler().postDelayed({
                        Utils.removeListItem(position, rv, adapterSource)
                    }, 100)
                } else {
                    Utils.removeListItem(position, rv, adapterSource)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                view.setBackgroundColor(Color.TRANSPARENT)
                view.invalidate()

                answerAdapter.changeAnswerStyle(false)
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                answerAdapter.changeAnswerStyle(true)
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button))
                view.invalidate()
                // Enter and exit return early, so the visibility reset below does not run for
                // them.
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                view.setBackgroundColor(Color.TRANSPARENT)
                view.invalidate()
                return true
            }
        }
        // For the other events, unless a drop happened since the drag started, the dragged answer
        // view is made visible again.
        if (!isDropped && event.localState != null) (event.localState as View).visibility = View.VISIBLE
        return true
    }
}
