/*
 * Handles drag events on a word-jigsaw drop target: it highlights the target while an answer
 * hovers over it and, on drop, moves the chosen word from the answers list into the paragraph. It
 * finds the source adapter through the dragged view's parent RecyclerView, then looks up the
 * answers and paragraph RecyclerViews by id from the root view. The isDropped flag is shared
 * across events for one drag and decides whether the dragged view is shown again.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.listener

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.DragEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.adapter.StarterLabDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.adapter.StarterLabParagraphAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.Utils

class StarterLabDragListener(val context: Context) :
    View.OnDragListener {
    private var isDropped = false

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // The local state must be the View passed when the drag began, or this cast throws.
        val draggedView = event.localState as View
        var adapter: StarterLabDragAndDropAdapter? = null
        val owner = draggedView.parent
        var sourceRecyclerView : RecyclerView? = null
        if (owner is RecyclerView) {
            sourceRecyclerView = owner
            val recyclerAdapter = sourceRecyclerView.adapter
            // The adapter stays null when the parent is not a RecyclerView or holds another
            // adapter type, and the style calls below are then skipped.
            adapter = when(recyclerAdapter){
                is StarterLabDragAndDropAdapter -> recyclerAdapter
                else -> null
            }
        }
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Reset for each new drag so that the visibility check after the when block sees a
                // fresh value.
                isDropped = false
                return true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                if (adapter != null) {
                    adapter.changeAnswerStyle(true)
                }
                view.background = ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)
                view.invalidate()
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                view.setBackgroundColor(Color.TRANSPARENT)
                view.invalidate()
                return true
            }
            // There is no return here, so this case falls through to the visibility check and the
            // final return.
            DragEvent.ACTION_DRAG_ENDED -> {
                view.setBackgroundColor(Color.TRANSPARENT)
                view.invalidate()
                if (adapter != null) {
                    adapter.changeAnswerStyle(false)
                }
            }

            DragEvent.ACTION_DROP -> {
                isDropped = true
                //Handle the drag-n-drop operation
                val rootView = view.rootView

                // The answers list is found by id on the root view rather than taken from the
                // dragged view's parent.
                val recyclerView = rootView.findViewById<View>(R.id.rvAnswers) as RecyclerView

                // Requires the dragged view to sit in a RecyclerView backed by
                // StarterLabDragAndDropAdapter, otherwise this throws.
                val sourceAdapter =  (sourceRecyclerView!!.adapter as StarterLabDragAndDropAdapter)
                val list : MutableList<String> = sourceAdapter.list
                val position = sourceAdapter.chosenPosition

                val paragraphRecycler = rootView.findViewById<View>(R.id.paragraphLayout) as RecyclerView
                val previousWord =  (paragraphRecycler.adapter as StarterLabParagraphAdapter).addWord(list[position], view)
                // A non-empty result means the slot already held a word, and that word is appended
                // to the end of the source list, so position still points at the dropped word: for
                // [a, b, c] with position 1 and previous word x, the list becomes [a, b, c, x] and
                // index 1 is still b.
                if (previousWord.isNotEmpty()){
                    sourceAdapter.list.add(previousWord)
                    sourceAdapter.notifyDataSetChanged()

                    // let the list refresh before removing the dropped item
                    Handler().postDelayed({
                        Utils.removeListItem(position, recyclerView,sourceAdapter)
                    }, 100)

                }else{
                    // The slot was empty, so no list refresh has to happen first and the dropped
                    // item is removed at once.
                    Utils.removeListItem(position, recyclerView,sourceAdapter)
                }
            }
        }
        // isDropped is cleared when a new drag starts, so a drag that ends without a drop on this
        // target makes the dragged view visible again.
        if (!isDropped && event.localState != null){
            (event.localState as View).visibility = View.VISIBLE
        }
        // Every event is reported as handled, whatever its action.
        return true
    }
}
