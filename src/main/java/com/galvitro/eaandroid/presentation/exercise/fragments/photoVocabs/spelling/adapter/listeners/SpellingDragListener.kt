/*
 * Reacts to drag events over the word being built, where a row is a LinearLayout of FrameLayout
 * letter cells. While a letter is dragged, each location event is handled after DRAG_DELAY.
 * Depending on where the finger is, it inserts or removes an empty cell in the row, or highlights
 * the cell under the finger. A drop moves a letter from the letter list into a cell, or from one
 * word cell to another, through WordSpellingAdapter.addWord. A non-empty result from addWord is a
 * displaced letter that goes back to the source. Drag end removes a leftover empty cell.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter.listeners

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter.LettersDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter.WordSpellingAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.Utils
import com.nex3z.flowlayout.FlowLayout
import io.reactivex.subjects.PublishSubject

class SpellingDragListener constructor(val context: Context, val onTextSelected: PublishSubject<Any>):
        View.OnDragListener {
    /**
     * Set on a drop and cleared when the next drag starts, so the visibility restore at the end
     * of onDrag does not run for the rest of that drag.
     */
    private var isDropped = false

    companion object {
        const val DRAG_DELAY = 100L
    }

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // Looked up from the root on every event; if the view is missing or its adapter is not a
        // WordSpellingAdapter, location events change nothing.
        val cellRecycler: View? = view.rootView.findViewById(R.id.validationCellRecycler)
        val viewRecycler: RecyclerView? = if (cellRecycler is RecyclerView) cellRecycler  else null
        val adapterTarget = viewRecycler?.adapter as? WordSpellingAdapter
        // Horizontal point in the receiving view's own coordinates, taken now because the posted
        // work runs later.
        val xCord = event.x.toInt()
        // Non-null only when the receiving view sits inside a row.
        val parentView = if (view.parent is LinearLayout) view.parent as LinearLayout else null
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                isDropped = false
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // A row gets end-of-row handling and a cell gets per-cell handling, both using the
                // x taken for this event.
                Handler().postDelayed({
                    if (adapterTarget != null) {
                        if (view is LinearLayout) {
                            handlerParentViews(view, adapterTarget, xCord)
                        }
                        if (view is FrameLayout) {
                            handlerChildViews(parentView, adapterTarget, view, xCord)
                        }
                    }
                }, DRAG_DELAY)
                // Returning here skips the visibility restore at the end of onDrag.
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                deselectHighlight(view)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isNotNull(parentView)) {
                        val count = parentView?.childCount
                        // A row with a single cell keeps it; only rows with more than one child
                        // lose their first empty cell.
                        if (count!! > 1) {
                            adapterTarget?.apply {
                                val position = getFirstEmptyChild(parentView)
                                if (position != -1) {
                                    removeCellView(position, parentView)
                                }
                                setBackgroundForSelectedLetters()
                                if (wasCheckClicked) {
                                    checkValidateChangedPositions()
                                }
                            }
                        }
                    }

                }, DRAG_DELAY)

            }
            DragEvent.ACTION_DROP -> {
                isDropped = true
                // Local state is the view that started the drag; this code requires it to be a
                // FrameLayout.
                val view_dragged: FrameLayout = (event.localState as FrameLayout)
                val oldParentView: RecyclerView
                // A list letter sits directly in its RecyclerView. A word cell sits in a
                // LinearLayout row inside a FlowLayout inside the RecyclerView, so its source is
                // three parents up.
                if (view_dragged.parent is RecyclerView) {
                    oldParentView = view_dragged.parent as RecyclerView
                } else {
                    oldParentView = (((view_dragged.parent as LinearLayout)
                        .parent) as FlowLayout).parent as RecyclerView
                }
                val recyclerDragView: View? = view.rootView.findViewById(R.id.words_answers_list)
                val recyclerDrag: RecyclerView = recyclerDragView as RecyclerView
                val recyclerDropView: View? = view.rootView.findViewById(R.id.validationCellRecycler)
                val recyclerDrop: RecyclerView = recyclerDropView as RecyclerView

                val adapter = recyclerDrag.adapter as LettersDragAndDropAdapter
                val items = adapter.list
                val adapterDrop = recyclerDrop.adapter as WordSpellingAdapter
                if (oldParentView.id == R.id.words_answers_list) {
                    // Emits isDropped, which is true at this point.
                    onTextSelected.onNext(isDropped)
                    val position = adapter.chosenPosition
                    // Only a drop on a cell places the letter; a drop on the row itself leaves the
                    // list unchanged.
                    if (view is FrameLayout) {
                        val letterResult = adapterDrop.addWord(items[position], view)
                        if (letterResult.isNotEmpty()) {
                            adapter.list.add(letterResult)
                            adapter.notifyDataSetChanged()
                            // Appending at the end keeps position pointing at the dragged entry
                            // for the removal that follows: [a, b, c] with b at 1 displacing x
                            // becomes [a, b, c, x].
                            Handler().postDelayed({
                                Utils.removeListItem(position, recyclerDrag, adapter)
                            }, DRAG_DELAY)

                        } else {
                            Utils.removeListItem(position, recyclerDrag, adapter)
                        }
                    }

                } else if (oldParentView.id == R.id.validationCellRecycler) {
                    // The word cell whose drag started, as held by WordSpellingAdapter;
                    // cell-to-cell moves run only while it is set.
                    val viewChosen = adapterDrop.chosenView
                    if (viewChosen !== null) {
                        if (viewChosen.parent == parentView) {
                            val letterResult = adapterDrop.addWord(viewChosen.findViewById<TextView>(R.id.letter).text.toString(), view)
                            // A displaced letter is written back into the source cell, swapping
                            // the two; with none, the source cell is removed from its row.
                            if (letterResult.isNotEmpty()) {
                                viewChosen.findViewById<TextView>(R.id.letter).text = letterResult
                            } else {
                                if (parentView != null) {
                                    adapterDrop.removeWordChosen(viewChosen, parentView)
                                }
                            }
                        } else {
                            val letterResult = adapterDrop.addWord(adapterDrop.chosenView!!.findViewById<TextView>(R.id.letter).text.toString(), view)
                            if (letterResult.isNotEmpty()) {
                                viewChosen.findViewById<TextView>(R.id.letter).text = letterResult
                            } else {
                                adapterDrop.removeWordChosen(adapterDrop.chosenView!!, viewChosen.parent as LinearLayout)
                            }

                        }
                    }
                }

            }
            DragEvent.ACTION_DRAG_EXITED -> {
                deselectHighlight(view)
                return true
            }

        }

        // Reached for STARTED, ENDED, DROP and actions without a case, such as ENTERED. It shows
        // the dragged view again unless a drop was seen since the drag started.
        if (!isDropped && (event.localState != null)) {
            ((event.localState) as View).visibility = View.VISIBLE
        }

        return true

    }

    /**
     * Handles the finger over a row. If there is no empty cell and getFillWordsList is non-empty,
     * an empty cell is added at the row's start for the left half and at its end for the right
     * half. For a 400 pixel row, x 150 adds the cell at index 0. Otherwise, when the row has more
     * than one cell, the left half drops an empty last cell and the right half drops an empty
     * first cell, so the gap follows the finger.
     */
    private fun handlerParentViews(parent: LinearLayout, adapterTarget: WordSpellingAdapter, xCord: Int) {
        val viewCellWidth: Int = parent.width / 2
        if (adapterTarget.getFirstEmptyChild(parent) == -1 && adapterTarget.getFillWordsList().isNotEmpty()) {
            if (xCord < viewCellWidth) {
                adapterTarget.createCellView(0, parent)
            } else {
                adapterTarget.createCellView(parent.childCount, parent)
            }
        } else if (parent.childCount > 1) {
            if ((xCord < viewCellWidth) && adapterTarget.isChildEmpty(parent.childCount - 1, parent)) {
                adapterTarget.removeCellView(parent.childCount - 1, parent)
            } else if (adapterTarget.isChildEmpty(0, parent) && (xCord > viewCellWidth)) {
                adapterTarget.removeCellView(0, parent)
            }
        }
    }

    /**
     * Handles the finger over one cell using thirds of its letter width. For a 90 pixel letter the
     * third is 30. Over a filled cell with no empty cell yet, x below 20 inserts an empty cell
     * before it and x above 70 inserts one after it. If an empty cell already exists, x from 20 to
     * 70 highlights this cell and removes that empty cell. An empty cell is always highlighted.
     */
    private fun handlerChildViews(parent: LinearLayout?, adapter: WordSpellingAdapter, view: View, xCord: Int) {
        val position = parent?.indexOfChild(view)
        var viewCellWidth: Int = view.findViewById<TextView>(R.id.letter).width / 3
        if (view.findViewById<TextView>(R.id.letter).text.isNotEmpty()) {
            if ((adapter.getFirstEmptyChild(parent!!) == -1) && (xCord < viewCellWidth - 10)
                && adapter.getFillWordsList().isNotEmpty() && position != null
            ) {
                adapter.createCellView(position, parent)

            }
            if ((adapter.getFirstEmptyChild(parent) == -1) &&
                ((xCord > view.findViewById<TextView>(R.id.letter).width - viewCellWidth + 10)) &&
                adapter.getFillWordsList().isNotEmpty() && position != null
            ) {
                adapter.createCellView( position + 1, parent)
            }


            // The first empty child is re-read here. An edge insert made just above leaves x
            // outside 20 to 70, so that new cell is kept.
            if (adapter.getFirstEmptyChild(parent) != -1) {
                if (xCord in view.findViewById<TextView>(R.id.letter).width - viewCellWidth + 10 downTo viewCellWidth - 10) {
                    view.findViewById<TextView>(R.id.letter).background = ContextCompat.getDrawable(context, R.drawable.border_shadow_blue_answers_button)
                    view.findViewById<TextView>(R.id.letter).invalidate()
                    adapter.removeCellView(adapter.getFirstEmptyChild(parent), parent)

                }
            }
        } else {
            view.findViewById<TextView>(R.id.letter).background = ContextCompat.getDrawable(context, R.drawable.border_shadow_blue_answers_button)
            view.findViewById<TextView>(R.id.letter).invalidate()

        }
    }

    /**
     * Resets the letter's background when the finger leaves or the drag ends: a gray border with a
     * light tint when empty, a blue answers border when filled.
     */
    private fun deselectHighlight(view: View) {
        if (view.findViewById<TextView>(R.id.letter).text.isEmpty()) {
            view.findViewById<TextView>(R.id.letter).background = ContextCompat.getDrawable(context, R.drawable.border_cell_gray)
            view.findViewById<TextView>(R.id.letter).background.setTint(ContextCompat.getColor(context, R.color.cardview_light_background))
        } else {
            view.findViewById<TextView>(R.id.letter).background = ContextCompat.getDrawable(context, R.drawable.border_answers_blue)
        }
        view.findViewById<TextView>(R.id.letter).invalidate()

    }

}
