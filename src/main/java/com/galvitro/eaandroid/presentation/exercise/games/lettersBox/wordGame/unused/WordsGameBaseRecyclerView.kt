/*
 * Turns finger drags, or programmatic cell coordinates, over a seven-column letter grid into an
 * ordered path of selected cells and reports that path as a word. Touch events are reduced to an
 * action and an adapter position, then posted back to the view, so each one runs later through the
 * same handler that programmatic selection calls directly. Down starts a new path, move extends it
 * or backtracks along it, and any other action except pointer down or up emits the result. The
 * path list is shared state: the adapter reads it to build the word, to clear highlights and to
 * mark a found word, so those calls apply to the most recent path until the next down event
 * replaces it.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox.wordGame.unused

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.SecondLetterGridPosition
import com.galvitro.eaandroid.data.api.models.WordSelectedPosition
import com.galvitro.eaandroid.domain.models.LetterBlockState
import com.galvitro.eaandroid.presentation.exercise.games.adapters.LockableNestedScrollView
import io.reactivex.subjects.PublishSubject

class WordsGameBaseRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs), View.OnTouchListener {
    private var mAdapter: WordsGameBaseAdapter? = null
    private var answerSubject: PublishSubject<WordSelectedPosition>? = null
    /**
     * When set, its scrolling is turned off as soon as any touch reaches the grid and turned back
     * on only when a gesture ends, so a vertical drag selects letters instead of scrolling the
     * page.
     */
    var nestedScrollView: LockableNestedScrollView? = null

    init {
        setOnTouchListener(this)
    }

    /**
     * The layout manager is set before the adapter is handed to RecyclerView. Turning off the item
     * animator makes background and connector updates redraw at once without change animations.
     */
    fun setAdapter(adapter: WordsGameBaseAdapter) {
        mAdapter = adapter
        layoutManager = GridLayoutManager(context, NUMBER_OF_ELEMENTS)
        super.setAdapter(adapter)
        itemAnimator = null
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun setAnswerListener(answerSubject: PublishSubject<WordSelectedPosition>) {
        this.answerSubject = answerSubject
    }

    private fun getTouchedElementPositionFromRecyclerView(x: Float, y: Float): Int {
        val child = this.findChildViewUnder(x, y);

        return if (child != null) {
            this.getChildAdapterPosition(child);
        } else {
            -1;
        }
    }

    /**
     * The action and position are read before posting because Android may reuse the MotionEvent
     * after dispatch. A touch over a gap gives -1. Returning false still lets the RecyclerView
     * handle the event itself.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            nestedScrollView?.setScrollingEnabled(false)
            val position = getTouchedElementPositionFromRecyclerView(event.x, event.y)
            val action = event.actionMasked
            view?.post {
                handleOnTouchEvent(action, position, null)
            }
        }
        return false
    }

    /**
     * x is the column and y the row, so (x=3, y=2) maps to 2*7+3 = 17. A call with both first and
     * last set runs down and then up at once, which selects and emits a single cell.
     */
    fun selectWords(x: Int, y: Int, first: Boolean, last: Boolean, color: Int) {
        val position = (y * 7) + x

        if (first) {
            handleOnTouchEvent(MotionEvent.ACTION_DOWN, position, color)
        } else {
            handleOnTouchEvent(MotionEvent.ACTION_MOVE, position, color)
        }
        if (last) {
            handleOnTouchEvent(MotionEvent.ACTION_UP, position, color)
        }
    }

    /**
     * Any action not listed, such as up or cancel, ends the gesture. It re-enables scrolling and
     * emits the current path even if that path is empty.
     */
    private fun handleOnTouchEvent(action: Int, position: Int, color: Int?) {
        when (action) {
            MotionEvent.ACTION_DOWN -> clearPositionsListAndAddFirstElement(position, color)
            MotionEvent.ACTION_MOVE -> handleActionMoveEvent(position, color)
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> Unit
            else -> {
                nestedScrollView?.setScrollingEnabled(true)
                sendSelectedWord()
            }
        }
    }

    /**
     * A cell already in the path is not added again, but direction handling still runs, because
     * touching the next-to-last cell is how a backtrack is detected.
     */
    private fun handleActionMoveEvent(elementPosition: Int, color: Int?) {
        if (elementPosition > -1) {
            if (shouldElementBeHighlighted(elementPosition)) {
                highlightElement(elementPosition, color)
            }
            handleTouchDirectionActions(elementPosition)
        }
    }

    /**
     * The last two path entries decide the direction. Left is checked first, then right, up and
     * down; the four tests need steps of -1, +1, -7 and +7, so at most one can match. A step of
     * any other size, such as a diagonal, changes no connector.
     */
    private fun handleTouchDirectionActions(elementPosition: Int) {
        if (selectedElementsPositions.size > 1) {
            when {
                touchDirectionIsLeft(HORIZONTAL_POSITION_THRESHOLD) -> handleLeftTouchDirection(elementPosition)
                touchDirectionIsRight(HORIZONTAL_POSITION_THRESHOLD) -> handleRightTouchDirection(elementPosition)
                touchDirectionIsUp(VERTICAL_POSITION_THRESHOLD) -> handleUpTouchDirection(elementPosition)
                touchDirectionIsDown(VERTICAL_POSITION_THRESHOLD) -> handleDownTouchDirection(elementPosition)
            }
        }
    }

    /**
     * Backtrack example: the path [11, 10] is moving left, and the finger returns to 11. Then next
     * is 10, cell 10 is reset and dropped from the path, and its left connector is hidden.
     * Otherwise the connector is shown on the cell just reached. The other three direction
     * handlers follow the same pattern with their own step.
     */
    private fun handleLeftTouchDirection(elementPosition: Int) {
        val nextElementPosition = elementPosition - HORIZONTAL_POSITION_THRESHOLD
        val isDeselectedAction = shouldElementBeDeselected(elementPosition)
        if (isDeselectedAction) {
            deselectElement(nextElementPosition)
            mAdapter?.setLeftConnectionBetweenViewsVisibility(nextElementPosition, !isDeselectedAction)
        } else {
            mAdapter?.setLeftConnectionBetweenViewsVisibility(elementPosition, !isDeselectedAction)
        }
    }

    private fun handleRightTouchDirection(elementPosition: Int) {
        val nextElementPosition = elementPosition + HORIZONTAL_POSITION_THRESHOLD
        val isDeselectedAction = shouldElementBeDeselected(elementPosition)
        if (isDeselectedAction) {
            deselectElement(nextElementPosition)
            mAdapter?.setRightConnectionBetweenViewsVisibility(nextElementPosition, !isDeselectedAction)
        } else {
            mAdapter?.setRightConnectionBetweenViewsVisibility(elementPosition, !isDeselectedAction)
        }
    }

    private fun handleUpTouchDirection(elementPosition: Int) {
        val nextElementPosition = elementPosition - VERTICAL_POSITION_THRESHOLD
        val isDeselectedAction = shouldElementBeDeselected(elementPosition)
        if (isDeselectedAction) {
            deselectElement(nextElementPosition)
            mAdapter?.setTopConnectionBetweenViewsVisibility(nextElementPosition, !isDeselectedAction)
        } else {
            mAdapter?.setTopConnectionBetweenViewsVisibility(elementPosition, !isDeselectedAction)
        }
    }

    private fun handleDownTouchDirection(elementPosition: Int) {
        val nextElementPosition = elementPosition + VERTICAL_POSITION_THRESHOLD
        val isDeselectedAction = shouldElementBeDeselected(elementPosition)
        if (isDeselectedAction) {
            deselectElement(nextElementPosition)
            mAdapter?.setBottomConnectionBetweenViewsVisibility(nextElementPosition, !isDeselectedAction)
        } else {
            mAdapter?.setBottomConnectionBetweenViewsVisibility(elementPosition, !isDeselectedAction)
        }
    }

    /**
     * The path must hold at least two entries here; handleTouchDirectionActions guarantees this
     * before calling.
     */
    private fun touchDirectionIsLeft(positionThreshold: Int): Boolean {
        val lastSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 1]
        val previousSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 2]
        return lastSelectedElementP == previousSelectedElementP - positionThreshold
    }

    private fun touchDirectionIsRight(positionThreshold: Int): Boolean {
        val lastSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 1]
        val previousSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 2]
        return lastSelectedElementP - positionThreshold == previousSelectedElementP
    }

    private fun touchDirectionIsDown(positionThreshold: Int): Boolean {
        val lastSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 1]
        val previousSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 2]
        return lastSelectedElementP - positionThreshold == previousSelectedElementP
    }

    private fun touchDirectionIsUp(positionThreshold: Int): Boolean {
        val lastSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 1]
        val previousSelectedElementP = selectedElementsPositions[selectedElementsPositions.size - 2]
        return lastSelectedElementP + positionThreshold == previousSelectedElementP
    }

    /**
     * Cell indices in the order they were selected, with the newest last. Entries stay unique
     * because a cell is added only when absent, and backtracking only ever removes the last entry.
     */
    private var selectedElementsPositions: MutableList<Int> = mutableListOf()

    /**
     * Both the adapter and the emitted value get copies of the path, so later changes to the path
     * do not alter them. The !! throws a NullPointerException if no adapter is set or the adapter
     * returns null.
     */
    private fun sendSelectedWord() {
        val selectedWord = mAdapter?.getSelectedWord(selectedElementsPositions.toMutableList())!!
        val wordSelectedPosition = WordSelectedPosition(selectedWord, selectedElementsPositions.toMutableList())
        answerSubject?.onNext(wordSelectedPosition)
    }

    /**
     * This acts on the path of the latest gesture, so it must run before the next down event
     * replaces that list; setAnswerAsCorrect depends on the same timing.
     */
    fun deselectHighlightedWords() {
        mAdapter?.deselectHighlightedWords(selectedElementsPositions)
    }

    fun setAnswerAsCorrect(color: Int) {
        mAdapter?.selectWordsAsFound(selectedElementsPositions, color)
    }

    /**
     * The grid position is computed the same way as in selectWords: row times seven plus column.
     */
    fun selectHintLetter(charactersPosition: CharactersPosition, color: Int, state: LetterBlockState, arrowDirection: SecondLetterGridPosition? = null) {
        val position = (charactersPosition.y * 7) + charactersPosition.x
        mAdapter?.selectHintLetter(position, color, state, arrowDirection)
    }

    private fun highlightElement(position: Int, color: Int?) {
        mAdapter?.updateCellBackground(position, LetterBlockState.SELECTED, color)
        selectedElementsPositions.add(position)
    }

    /**
     * This resets the cell it is given, but it always removes the last path entry. The direction
     * handlers pass the cell that is being left, which is that last entry.
     */
    private fun deselectElement(nextElementPosition: Int) {
        mAdapter?.updateCellBackground(nextElementPosition, LetterBlockState.DEFAULT, null)
        selectedElementsPositions.removeAt(selectedElementsPositions.size - 1)
    }

    private fun shouldElementBeHighlighted(position: Int): Boolean {
        return !selectedElementsPositions.contains(position)
    }

    /**
     * Returns true only when the touched cell is the one before the newest. This is how moving
     * back one step is recognised.
     */
    private fun shouldElementBeDeselected(position: Int): Boolean {
        return ((selectedElementsPositions.size > 1)
                && (position == selectedElementsPositions[selectedElementsPositions.size - 2]))
    }

    /**
     * A fresh list replaces the old one instead of clearing it. A down event over no cell
     * (NO_POSITION, -1) leaves the path empty.
     */
    private fun clearPositionsListAndAddFirstElement(position: Int, color: Int?) {
        selectedElementsPositions = arrayListOf<Int>().apply {
            if (position != RecyclerView.NO_POSITION) {
                add(position)
                mAdapter?.updateCellBackground(position, LetterBlockState.SELECTED, color)
            }
        }
    }

    fun getCurrentHighlightedColor(): Int? {
        return mAdapter?.currentHighlightedColor
    }

    /**
     * Cells are numbered row by row: one step left or right changes the index by 1, and one row up
     * or down changes it by 7. The 7 is also the grid's span count.
     */
    companion object {
        const val HORIZONTAL_POSITION_THRESHOLD = 1
        const val VERTICAL_POSITION_THRESHOLD = 7
        const val NUMBER_OF_ELEMENTS = 7
    }
}
