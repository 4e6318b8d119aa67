/*
 * Backs a RecyclerView of single-letter cells for a letter-box word game. Each cell's selection
 * state, found color, hint arrow and connector flags live in the shared GameWordModel list, and
 * changes reach the screen through notifyItemChanged. Callers change that list through the public
 * methods, which update the models first and then ask for a rebind. ViewHolder.bind then reads the
 * model and its neighbours to set colors, elevation, arrow and connector visibility. Horizontal
 * neighbours are one position apart, and vertical neighbours are seven apart.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox.wordGame.unused

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.SecondLetterGridPosition
import com.galvitro.eaandroid.domain.models.GameWordModel
import com.galvitro.eaandroid.domain.models.LetterBlockState

class WordsGameBaseAdapter(
    val context: Context,
    val words: MutableList<GameWordModel>,
    private var customBackgroundColors: MutableList<Int>?
) :
    RecyclerView.Adapter<WordsGameBaseAdapter.ViewHolder>() {
    /**
     * Read-only view of highlightedColor. Its current value is copied into defaultBackgroundColor
     * of cells that selectWordsAsFound or selectHintLetter mark.
     */
    val currentHighlightedColor get() = highlightedColor
    private val selectColor = context.getColor(R.color.word_game_select_color)
    private val defaultColor = context.getColor(R.color.word_game_blue_light)
    private var highlightedColor: Int? = null

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the cell itself. The returned
     * holder is bound later through onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
         LayoutInflater.from(parent.context).inflate(R.layout.adapter_letter_box_element, parent, false)
            .let {element->
                return ViewHolder(element)
            }
    }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(context, words[position], position)
    }


    /**
     * With a null color this is a plain state change, ignored for FOUND or FIRST_HINT cells so
     * dragging over them keeps their look. A non-null color marks the cell found with that color.
     * The position is not range-checked here.
     */
    fun updateCellBackground(
        position: Int,
        state: LetterBlockState,
        color: Int?
    ) {
        if (color == null) {
            if (words[position].state == LetterBlockState.FOUND || words[position].state == LetterBlockState.FIRST_HINT) return
            words[position].state = state

        } else {
            words[position].wordWasFound = true
            words[position].state = LetterBlockState.FOUND
            words[position].foundColor = color
        }
        notifyItemChanged(position)

    }

    /**
     * Clears a finished or abandoned drag. Only non-found, non-hint cells go back to DEFAULT.
     * Connector flags are cleared only on cells not already part of a found word, so found words
     * keep their links. Each in-range position is rebound even if nothing changed.
     */
    fun deselectHighlightedWords(wordPositions: MutableList<Int>) {

        wordPositions.forEach { position ->
            if (position < words.size) {
                words[position].let { wordModel ->
                    if (words[position].state != LetterBlockState.FOUND && words[position].state != LetterBlockState.FIRST_HINT ) {
                        wordModel.state = LetterBlockState.DEFAULT
                    }

                    if (!words[position].wordWasFound) {
                        wordModel.displayTopConnectionView = false
                        wordModel.displayBottomConnectionView = false
                        wordModel.displayLeftConnectionView = false
                        wordModel.displayRightConnectionView = false
                    }

                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Concatenates letters in the order of the positions list, skipping positions at or beyond the
     * list size. For example, [3, 4, 5] over cells C, A and T gives "CAT", and an empty list gives
     * an empty string.
     */
    fun getSelectedWord(positions: MutableList<Int>): String {
        var word = ""
        positions.forEach {
            if (it < words.size) {
                word += words[it].letter
            }
        }
        return word
    }

    /**
     * Marks every in-range position as found in one color. The connector flags set during the drag
     * are left untouched, so the word stays visibly linked.
     */
    fun selectWordsAsFound(positions: MutableList<Int>, color: Int ) {
        positions.forEach {
            if (it < words.size) {
                words[it].wordWasFound = true
                words[it].foundColor = color
                words[it].state = LetterBlockState.FOUND
                words[it].defaultBackgroundColor = highlightedColor
                notifyItemChanged(it)
            }
        }
    }

    /**
     * Unlike updateCellBackground, this overwrites the state even on FOUND cells. arrowDirection
     * is stored as given and only inverted for the view in showArrowDirection.
     */
    fun selectHintLetter(position: Int, color: Int, state: LetterBlockState, arrowDirection: SecondLetterGridPosition? = null) {
        if (position < words.size) {
            words[position].state = state
            words[position].hintArrowDirection = arrowDirection
            words[position].foundColor = color
            words[position].defaultBackgroundColor = highlightedColor
            notifyItemChanged(position)
        }
    }

    /**
     * Links a cell to the next position: its right connector and the next cell's left connector.
     * It does nothing when the position is the last one.
     */
    fun setLeftConnectionBetweenViewsVisibility(position: Int, isVisible: Boolean) {
        // display left direction
        if (position +1 <= words.size - 1) {
            Log.d("TetrisA", "left direction displayed")
            words[position].displayRightConnectionView = isVisible
            words[position + 1].displayLeftConnectionView = isVisible
            notifyItemChanged(position)
            notifyItemChanged(position +1)
        }
    }

    /**
     * Links a cell to the previous position: its left connector and the previous cell's right
     * connector. It does nothing at position 0.
     */
    fun setRightConnectionBetweenViewsVisibility(position: Int, isVisible: Boolean) {
        // display right direction
        if (position -1 >= 0 && position -1 < words.size) {
            Log.d("TetrisA", "right direction displayed")
            words[position].displayLeftConnectionView = isVisible
            words[position - 1].displayRightConnectionView = isVisible
            notifyItemChanged(position)
            notifyItemChanged(position-1)
        }
    }

    /**
     * Links a cell to the one seven positions on, treated as the cell below. It does nothing if
     * that index is past the end.
     */
    fun setTopConnectionBetweenViewsVisibility(position: Int, isVisible: Boolean) {
        // display top direction
        if (position +7 < words.size) {
            Log.d("TetrisA", "bottom direction displayed")
            words[position].displayBottomConnectionView = isVisible
            words[position + 7].displayTopConnectionView = isVisible
            notifyItemChanged(position)
            notifyItemChanged(position+7)
        }
    }

    /**
     * Links a cell to the one seven positions back, treated as the cell above. It does nothing in
     * the first seven positions.
     */
    fun setBottomConnectionBetweenViewsVisibility(position: Int, isVisible: Boolean) {
        // display bottom direction
        if (position -7 >= 0 && position-7 < words.size) {
            Log.d("TetrisA", "bottom direction displayed")
            words[position].displayTopConnectionView = isVisible
            words[position - 7].displayBottomConnectionView = isVisible
            notifyItemChanged(position)
            notifyItemChanged(position-7)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(context: Context, wordModel: GameWordModel, position: Int) {

            // The letter is also stored as the view tag, so it can be read back from the view
            // itself.
            itemView.findViewById<TextView>(R.id.textViewCell).apply {
                tag = wordModel.letter
                text = wordModel.letter
            }

            // A recycled hint cell loses its raised elevation, joker layout and arrow; the
            // FIRST_HINT branch below sets them again.
            itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).apply {
                elevation = 0f
                showFirstJokerLayout = false
                hintArrowDirection = null
                requestLayout()
            }
            // States not listed keep whatever colors the recycled view last had.
            when (wordModel.state) {
                LetterBlockState.DEFAULT -> updateElementsBackgroundColor(defaultColor)
                LetterBlockState.SELECTED -> updateElementsBackgroundColor(selectColor)
                LetterBlockState.FOUND -> {
                    // Falls back to the letter_drop_blue resource when no found color was stored.
                    updateElementsBackgroundColor(wordModel.foundColor ?: context.getColor(R.color.letter_drop_blue))
                }
                LetterBlockState.FIRST_HINT -> {
                    itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).elevation = 10f
                    updateElementsBackgroundColor(wordModel.foundColor ?: context.getColor(R.color.letter_drop_blue))
                    itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).showFirstJokerLayout()
                    showArrowDirection(wordModel)
                }
                else -> {}
            }
            // Connector visibility is set after the colors so the dividers show in the tint just
            // applied. Found cells then get a second pass that may hide some of them again.
            setConnectionViewsVisibility(wordModel)
            // Only found cells are pruned. A dragged selection shows its connectors even if the
            // neighbour's matching flag is off.
            if (wordModel.wordWasFound) {
                hideElementsWithIncompleteConnectionView(wordModel, position)
            }
        }

        /**
         * Vertical directions are inverted before being handed to the view, while LEFT and RIGHT
         * pass through unchanged. A null direction leaves the arrow cleared by bind.
         */
        private fun showArrowDirection(wordModel: GameWordModel) {
            when(wordModel.hintArrowDirection) {
                SecondLetterGridPosition.TOP -> {
                    itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).hintArrowDirection = SecondLetterGridPosition.BOTTOM
                }
                SecondLetterGridPosition.BOTTOM -> {
                    itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).hintArrowDirection = SecondLetterGridPosition.TOP
                }
                SecondLetterGridPosition.LEFT -> {
                    itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).hintArrowDirection = SecondLetterGridPosition.LEFT
                }
                SecondLetterGridPosition.RIGHT -> {
                    itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).hintArrowDirection = SecondLetterGridPosition.RIGHT
                }
                else -> {}
            }
        }

        /**
         * A connector on a found cell stays visible only if the neighbour shows the matching half.
         * For example, if cell 10 shows its right connector but cell 11 has no left connector,
         * dividerRight on cell 10 is hidden.
         */
        private fun hideElementsWithIncompleteConnectionView(wordModel: GameWordModel, position: Int) {
            hideRightElementWithIncompleteConnectionView(wordModel, position)
            hideLeftElementWithIncompleteConnectionView(wordModel, position)
            hideBottomElementWithIncompleteConnectionView(wordModel, position)
            hideTopElementWithIncompleteConnectionView(wordModel, position)
        }

        /**
         * Bounds are checked before reading the neighbour, so edge cells never index outside the
         * list.
         */
        private fun hideRightElementWithIncompleteConnectionView(wordModel: GameWordModel, position: Int) {
            if (wordModel.displayRightConnectionView && position + 1 < words.size) {
                if (!words[position + 1].displayLeftConnectionView) {
                    displayOrHideConnectionView(false, itemView.findViewById(R.id.dividerRight))
                }
            }
        }

        private fun hideLeftElementWithIncompleteConnectionView(wordModel: GameWordModel, position: Int) {
            if (wordModel.displayLeftConnectionView && position - 1 >= 0 && position - 1 < words.size) {
                if (!words[position - 1].displayRightConnectionView) {
                    displayOrHideConnectionView(false, itemView.findViewById(R.id.dividerLeft))
                }
            }
        }

        private fun hideBottomElementWithIncompleteConnectionView(wordModel: GameWordModel, position: Int) {
            if (wordModel.displayBottomConnectionView && position + 7 < words.size) {
                if (!words[position + 7].displayTopConnectionView) {
                    displayOrHideConnectionView(false, itemView.findViewById(R.id.dividerBottom))
                }
            }
        }

        private fun hideTopElementWithIncompleteConnectionView(wordModel: GameWordModel, position: Int) {
            if (wordModel.displayTopConnectionView && position - 7 >= 0 && position - 7 < words.size ) {
                if (!words[position - 7].displayBottomConnectionView) {
                    displayOrHideConnectionView(false, itemView.findViewById(R.id.dividerTop))
                }
            }
        }

        /**
         * Each divider's visibility follows one flag on this model only; neighbour agreement is
         * checked separately.
         */
        private fun setConnectionViewsVisibility(wordModel: GameWordModel) {
            displayOrHideConnectionView(wordModel.displayTopConnectionView, itemView.findViewById(R.id.dividerTop))
            displayOrHideConnectionView(wordModel.displayBottomConnectionView, itemView.findViewById(R.id.dividerBottom))
            displayOrHideConnectionView(wordModel.displayLeftConnectionView, itemView.findViewById(R.id.dividerLeft))
            displayOrHideConnectionView(wordModel.displayRightConnectionView, itemView.findViewById(R.id.dividerRight))
        }

        /**
         * Tints the letter background and all four dividers so connectors match the cell's color.
         * The LetterView gets the same value through selectColor.
         */
        private fun updateElementsBackgroundColor(color: Int) {
            itemView.findViewById<LetterView>(R.id.wordSearchLetterBox).selectColor = color
            itemView.findViewById<TextView>(R.id.textViewCell).background.setTint(color)
            itemView.findViewById<View>(R.id.dividerTop).background.setTint(color)
            itemView.findViewById<View>(R.id.dividerBottom).background.setTint(color)
            itemView.findViewById<View>(R.id.dividerLeft).background.setTint(color)
            itemView.findViewById<View>(R.id.dividerRight).background.setTint(color)
        }

        /**
         * INVISIBLE rather than GONE keeps each divider's layout space, so hiding a connector does
         * not change the cell's size.
         */
        private fun displayOrHideConnectionView(displayView: Boolean, view: View) {
            if (displayView) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }
}
