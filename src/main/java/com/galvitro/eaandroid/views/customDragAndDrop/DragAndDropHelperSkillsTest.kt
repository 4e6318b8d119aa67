/*
 * Attaches an ItemTouchHelper that lets rows be dragged vertically, with swiping turned off. Rows
 * are swapped in the adapter's list as they pass each other. A flag set during the move tells
 * clearView, which runs when the drag ends, to rebind every row and push true into the adapter's
 * onCLickPublishSubject.
 */
package com.galvitro.eaandroid.views.customDragAndDrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.adapter.SkillsTestConnectionAdapter

import java.util.Collections

/**
 * Lets the rows of the skills-test connection list be dragged up and down to reorder them. A
 * finished move counts as a swap for the adapter's click subject.
 */
class DragAndDropHelperSkillsTest {

    var adapter: SkillsTestConnectionAdapter? = null

    /**
     * Set by any swap and cleared in clearView, so a row picked up and dropped in place emits
     * nothing.
     */
    private var moved = false

    fun attachDragAndDropToRecycler(recyclerView: RecyclerView) {
        val callback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val adapter = adapter ?: return false
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
                // Dragging row 0 of [A, B, C] past both others swaps 0 with 1, then 1 with 2,
                // giving [B, C, A].
                Collections.swap(adapter.getList(), from, to)
                adapter.notifyItemMoved(from, to)
                moved = true
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                if (moved) {
                    moved = false
                    adapter?.let {
                        it.notifyDataSetChanged()
                        it.onCLickPublishSubject.onNext(true)
                    }
                }
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
    }
}
