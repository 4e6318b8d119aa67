/*
 * Builds a spelling answer area inside a RecyclerView. Each item string is split into words, each
 * word gets a horizontal row of letter cells inside a FlowLayout, and spare cells wait in a shared
 * pool until a row needs them. A tap clears a cell and reports its letter to the
 * SpellingClickListener, a hold starts a drag carrying the cell, and the host fills cells through
 * addClickWord or addWord. Checking walks the rows in order and maps each cell to a slot in
 * correctOrder, which holds one entry per letter across all words. Every method that reads
 * parentFlowLayout, except hasParentLayoutChild, needs an item to be bound first.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.getDp
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter.listeners.SpellingDragListener
import com.nex3z.flowlayout.FlowLayout
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_letter_view.view.letter
import kotlinx.android.synthetic.main.adapter_spelling_letters.view.spellingContainer
import kotlinx.android.synthetic.main.adapter_spelling_words.view.spellingLinear
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Each item in letters is a phrase whose words become rows of cells. correctOrder must hold at
 * least as many entries as the phrase has letters, because the check methods index it by global
 * letter position.
 */
class WordSpellingAdapter(
    private var context: Context,
    private var letters: List<String>,
    private var onClickListener: SpellingClickListener,
    private var onTextSelected: PublishSubject<Any>,
    private var correctOrder: List<String>,
) :
    RecyclerView.Adapter<WordSpellingAdapter.ViewHolder>() {

    /**
     * The bound item's spellingContainer. Its children are the word rows, in the same order as
     * words, and that order keeps words[index] aligned with the row at that index.
     */
    private lateinit var parentFlowLayout: FlowLayout
    /**
     * Highest position bound so far. onBindViewHolder skips any position at or below it, so a
     * recycled holder never builds duplicate cells.
     */
    private var lowestPosition = -1
    /**
     * Pool of cells that belong to no row. Cells move from here into rows as letters are added,
     * and move back when letters are removed; rows always take and return cells at the end of the
     * list.
     */
    private var listLettersView = mutableListOf<View>()
    /**
     * Words of the most recently bound item, replaced on each bind. Index i gives the full length
     * expected for row i.
     */
    private var words = listOf<String>()
    /**
     * When true, every change to a cell's text re-colours the cells through
     * checkValidateChangedPositions.
     */
    var wasCheckClicked = false
    /**
     * Shared tap and drag lock. It is cleared for DELAY_ANSWER milliseconds after each accepted
     * tap or drag, so that repeated touches are ignored.
     */
    var enableClicks = true
    private val screenSize = Utils.getScreenWidthInDPs(context)
    /**
     * Cell size in dp. createWord overwrites it with the value from calculateSizeLetterView before
     * using it to compute a row's minimum width.
     */
    private var letterSize = 0
    /**
     * Cell whose drag was started most recently.
     */
    var chosenView: View? = null

    // The larger the margins the smaller the view
    companion object {
        const val MARGINS = 35
        const val MAX_LETTER_SIZE = 40
        const val PADDING = 5
        /**
         * Lock time in milliseconds after a tap or drag.
         */
        const val DELAY_ANSWER = 500.toLong()
    }

    fun getList(): List<String> {
        return letters
    }

    /**
     * Returns the live pool of cells that are not in any row, not a copy.
     */
    fun getFillWordsList(): List<View> {
        return listLettersView
    }

    override fun getItemCount(): Int {
        return letters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View
        v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_spelling_letters, parent, false)
        return ViewHolder(context, v)

    }

    /**
     * Example: with lowestPosition at -1, position 0 binds and sets it to 0. A later rebind of
     * position 0 then fails the check and adds no cells.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.absoluteAdapterPosition > lowestPosition) {
            holder.bindItems(letters, position)
            lowestPosition = position
        }
    }

    inner class ViewHolder(val context: Context, view: View?) :
        RecyclerView.ViewHolder(view!!) {

        fun bindItems(letters: List<String>, position: Int) {
            // Splits on single spaces. Cell lookups later index words by row, so any extra space
            // would add an empty word and an empty row.
            words = letters[position].split(" ")
            for (word in words) {
                createWord(word, itemView, words)
            }
            // Set only after every row is added, so the FlowLayout already holds all rows when
            // other methods read it.
            parentFlowLayout = itemView.spellingContainer
        }


    }


    /**
     * Inflates one cell per character into the pool, builds the row, and moves a single cell from
     * the pool into it. The rest stay pooled until letters are added.
     */
    fun createWord(word: String, itemView: View, words: List<String>) {
        val wordInLetters = word.map { it.toString() }
        for (element in wordInLetters) {
            val letterView = View.inflate(context, R.layout.adapter_letter_view, null)
            letterView.letter.background = ContextCompat.getDrawable(context, R.drawable.border_white)
            letterView.letter.background.setTint(ContextCompat.getColor(context, R.color.cardview_light_background))
            letterView.setOnDragListener(SpellingDragListener(context, onTextSelected))
            listLettersView.add(letterView)
            // Reads the size from the inflated layout, but checkLetters on the next lines replaces
            // it on every pass.
            letterSize = letterView.letter.layoutParams.height.getDp()
            setClickListeners(letterView)

            // Sizes cells for the longest word in the phrase, so all rows share one size that fits
            // the screen.
            checkLetters(words)
        }
        val createView = View.inflate(context, R.layout.adapter_spelling_words, null) as LinearLayout

        with(createView) {
            // Multiplies 45 by the display density, as convertFromPxToDp does.
            minimumHeight = (45).convertFromPxToDp()
            // Example: letterSize 40 on a word of 5 gives (40 + 5) * 5 + 10 = 235 before getPx,
            // leaving room for all cells even though the row starts with one.
            minimumWidth = (letterSize.plus(PADDING) * word.length + 10).getPx()
            setOnDragListener(SpellingDragListener(context, onTextSelected))
            this.requestLayout()
        }

        // The word starts with a single empty cell
        listLettersView.lastOrNull()?.let {
            it.letter.setBackgroundResource(0)
            createView.spellingLinear.addView(it)
            listLettersView.remove(it)
        }
        itemView.spellingContainer.addView(createView)

    }

    // A short tap removes the letter, holding it starts a drag
    private fun setClickListeners(letterView: View) {
        var initialTouchTime = 0L
        var wasLongPressed = false
        // A hold passes the 170 ms check only if ACTION_UP has not arrived and more than 100 ms
        // have passed. A release under 100 ms counts as a tap. Returning true consumes every
        // event, so only this listener sees these touches.
        letterView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                initialTouchTime = System.currentTimeMillis()
                wasLongPressed = true
                // A new Handler is made for each touch. Its posted check reads wasLongPressed,
                // which ACTION_UP clears, so a release before 170 ms cancels the drag.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (wasLongPressed && System.currentTimeMillis() - initialTouchTime > 100 && enableClicks) {
                        setOnLongClickAction(v)
                        enableClicks = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            enableClicks = true
                        }, DELAY_ANSWER)
                    }
                }, 170)
            } else if (event.action == MotionEvent.ACTION_UP) {
                wasLongPressed = false
                // A release after 100 ms but before the 170 ms check runs triggers neither a tap
                // nor a drag.
                if (System.currentTimeMillis() - initialTouchTime < 100 && enableClicks) {
                    setOnClickAction(letterView)
                    enableClicks = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        enableClicks = true
                    }, DELAY_ANSWER)
                }
            }
            true
        }
    }

    private fun setOnClickAction(letterView: View) {
        // Empty cells ignore taps. A filled cell reports its letter back to the listener first, so
        // the letter can be returned to the choices, and then it is cleared.
        if (letterView.letter.text.isNotEmpty()) {
            onClickListener.onWordLetterClick(letterView.letter.text.toString())
            val parent = letterView.parent as LinearLayout
            removeWordChosen(letterView, parent)
        }

    }

    private fun setOnLongClickAction(letterView: View) {
        // The drag carries the cell itself as local state, so a drop target can identify the moved
        // cell. The clip data is empty.
        val data = ClipData.newPlainText("", "")
        val shadowBuilder = View.DragShadowBuilder(letterView)
        // startDragAndDrop exists from API 24. Older devices use the earlier startDrag call with
        // the same arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            letterView.startDragAndDrop(data, shadowBuilder, letterView, 0)
        } else {
            letterView.startDrag(data, shadowBuilder, letterView, 0)
        }

        chosenView = letterView
        onClickListener.onLetterLongClick(true)
    }

    /**
     * split never returns an empty list, so maxByOrNull only returns null when words is empty,
     * which does not happen here.
     */
    private fun checkLetters(words: List<String>) {
        if (words.size == 1) {
            letterSize = calculateSizeLetterView(words.first())
        } else {
            letterSize = calculateSizeLetterView(words.maxByOrNull { it.length })
        }
    }


    /**
     * Divides the screen width, less margins and per-cell padding, by the letter count, then caps
     * the result at MAX_LETTER_SIZE. Example with a 360 dp screen: 10 letters give (360 - (35 +
     * 50)) / 10 = 27 after integer division, while 5 letters give 60, which is capped to 40. A
     * null or empty word returns 40.
     */
    private fun calculateSizeLetterView(wordToSplitFromCorrectOrder: String?): Int {
        if (!wordToSplitFromCorrectOrder.isNullOrEmpty()) {
            val size: Int =
                (screenSize.minus(MARGINS + wordToSplitFromCorrectOrder.length * PADDING)) / wordToSplitFromCorrectOrder.length
            return if (size <= MAX_LETTER_SIZE) size else MAX_LETTER_SIZE
        }
        return MAX_LETTER_SIZE
    }

    /**
     * Casts every FlowLayout child to LinearLayout. This works only while the FlowLayout holds
     * nothing but the rows built in createWord.
     */
    private fun getFlowChildes(): MutableList<LinearLayout> {
        val children: MutableList<LinearLayout> = mutableListOf()
        for (position in 0 until parentFlowLayout.childCount) {
            val child = parentFlowLayout.getChildAt(position)
            children.add(child as LinearLayout)
        }
        return children
    }

    /**
     * Returns the first row still shorter than its word, comparing child count with
     * words[index].length. Returns null when every row is full.
     */
    private fun returnFirstAvailableParent(): LinearLayout? {
        val children = getFlowChildes()
        var firstAvailableLayout: LinearLayout? = null
        for (child in children) {
            val size = child.childCount
            val index = parentFlowLayout.indexOfChild(child)

            if (size < words[index].length) {
                firstAvailableLayout = child
                break
            }
        }

        return firstAvailableLayout
    }

    /**
     * Sizes cells as if the first row held one more letter, using that many characters from the
     * start of the first item. Example: a first row with 3 cells uses take(4) of the phrase, so on
     * a 360 dp screen the size is min(40, 305 / 4) = 40, which is then multiplied by density.
     */
    private fun resizeCells(parent: LinearLayout?) {
        if (parent != null) {
            val view = parentFlowLayout.getChildAt(0) as LinearLayout
            val noOfLetters = view.childCount + 1
            val wordToSplitFromCorrectOrder = letters.firstOrNull()
            val newLetterSize = calculateSizeLetterView(wordToSplitFromCorrectOrder?.take(noOfLetters))
                for (position in 0 until parent.childCount) {

                    val insideView = parent.getChildAt(position)
                    val letterView: View =
                        parent.getChildAt(position).letter
                    resizeCellsLetters(letterView, newLetterSize.convertFromPxToDp())
                    insideView.requestLayout()

                }
            }

    }

    /**
     * Writes the size straight into the existing layout params, so callers must call requestLayout
     * for it to take effect.
     */
    private fun resizeCellsLetters(it: View, sizeId: Int): View {
        it.layoutParams.width = sizeId
        it.layoutParams.height = sizeId
        return it
    }

    /**
     * Multiplies by the display density and rounds. Example: 40 at density 2.0 becomes 80.
     */
    private fun Int.convertFromPxToDp(): Int {
        return (this * context.resources.displayMetrics.density).roundToInt()
    }

    /**
     * Shows the expected letter at global index size, then disables the cell so it no longer
     * responds.
     */
    private fun setTextForCell(cellView: View, size: Int) {
        cellView.letter.text = correctOrder[size]
        cellView.letter.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
        cellView.isEnabled = false
    }

    /**
     * The loop does not stop at the first match, so this returns the highest index of an empty
     * cell, or -1 when every cell has text.
     */
    fun getFirstEmptyChild(parent: LinearLayout): Int {
        var firstEmpty = -1

        for (position in 0 until parent.childCount) {
            val child = parent.getChildAt(position).letter
            if (child.text.isEmpty()) {
                firstEmpty = position
            }
        }
        return firstEmpty
    }

    fun isChildEmpty(index: Int, parent: LinearLayout): Boolean {
        val chosenChild = parent.getChildAt(index).letter
        return chosenChild.length() == 0
    }

    fun createCellView(position: Int, parent: LinearLayout) {
        val index = parentFlowLayout.indexOfChild(parent)
        // last() throws on an empty pool, so the pool must hold a cell here. The parent == null
        // test makes sure that cell is not still attached to some row.
        if (words[index].length > parent.childCount && listLettersView.last().parent == null) {
            listLettersView.lastOrNull()?.let {
                parent.addView(it, position)
                listLettersView.remove(it)
            }
        }
    }

    /**
     * Only an empty cell is returned to the pool. A cell that holds a letter stays in the row.
     */
    fun removeCellView(position: Int, parent: LinearLayout) {
        val chosenChild: View = parent.getChildAt(position)
        if (chosenChild.letter.text.isEmpty()) {
            parent.removeView(chosenChild)
            listLettersView.add(chosenChild)
        }

    }

    fun removeWordChosen(view: View, parent: LinearLayout) {
        view.letter.text = ""
        view.letter.background = ContextCompat.getDrawable(context, R.drawable.border_white)
        view.letter.background.setTint(ContextCompat.getColor(context, R.color.cardview_light_background))
        // Each row keeps at least one cell, so an emptied single-cell row stays visible as a drop
        // target.
        if (parent.childCount > 1) {
            parent.removeView(view)
            listLettersView.add(view)
            resizeCells(parent)
            parent.invalidate()
        }
        if (wasCheckClicked) {
            checkValidateChangedPositions()
        }
    }

    /**
     * view.letter.letter resolves to the same TextView, because findViewById on a view returns the
     * view itself when its id matches. The method returns the text it replaced, or an empty
     * string.
     */
    fun addWord(word: String, view: View): String {
        val previousWord = view.letter.letter.text.toString()
        view.letter.text = word
        if (wasCheckClicked) {
            checkValidateChangedPositions()
        }

        // Always resizes the first row, whichever row holds the dropped cell.
        val parent =
            parentFlowLayout.getChildAt(0) as LinearLayout?
        resizeCells(parent)

        return if (previousWord.isNotEmpty()) previousWord
        else ""
    }

    fun addClickWord(word: String) {
        val parent = returnFirstAvailableParent()
        parent?.let {
            // A new cell is pulled from the pool only when the row has no empty cell. It is
            // appended at the end.
            if (getFirstEmptyChild(parent) == -1 && listLettersView.isNotEmpty()) {
                parent.addView(listLettersView.last(), parent.childCount)
                listLettersView.remove(listLettersView.last())
            }

            val view = parentFlowLayout.getChildAt(0) as LinearLayout
            // Unlike resizeCells, this adds no extra letter, because any new cell is already
            // attached at this point.
            val noOfLetters = view.childCount
            val wordToSplitFromCorrectOrder = letters.firstOrNull()
            val newLetterSize = calculateSizeLetterView(wordToSplitFromCorrectOrder?.take(noOfLetters))
            for (position in 0 until parent.childCount) {

                val insideView = parent.getChildAt(position)
                val letterView = insideView.letter
                // Every empty cell in the row gets the letter and the blue border, not just one.
                if (letterView.text.isEmpty()) {
                    letterView.text = word
                    letterView.letter.background =
                        ContextCompat.getDrawable(
                            letterView.context,
                            R.drawable.border_answers_blue
                        )
                }
                resizeCellsLetters(parent.getChildAt(position).letter, newLetterSize.convertFromPxToDp())
                insideView.requestLayout()

            }
        }
    }

    /**
     * Only filled cells that do not match their expected letter turn blue. Matching cells keep
     * their current background. Comparison ignores case and uses the default locale.
     */
    fun checkValidateChangedPositions() {
        var insideCounter = 0
        for (position in 0 until parentFlowLayout.childCount) {
            val parent = parentFlowLayout.getChildAt(position) as LinearLayout
            for (x in 0 until parent.childCount) {
                val oneViewGroup = parent.getChildAt(x)
                val letter = oneViewGroup.letter.text.toString()
                if (letter.lowercase(Locale.getDefault()) != correctOrder[insideCounter].lowercase(Locale.getDefault()) && letter.isNotEmpty())
                    oneViewGroup.letter.background = ContextCompat.getDrawable(context, R.drawable.border_answers_blue)
                insideCounter++
            }
            // Skips the letters this row has no cells for, so the next row starts at its own
            // offset. Example: "cat dog" with 2 cells in row 0 moves the counter from 2 to 3,
            // where "dog" begins.
            insideCounter += words[position].length - parent.childCount
        }
    }

    fun showRightAnswer() {
        var globalCounter = 0
        for (position in 0 until parentFlowLayout.childCount) {
            val parent = parentFlowLayout.getChildAt(position) as LinearLayout
            // Fills every letter of each word, taking extra cells from the pool when the row is
            // short. If the pool is empty, that letter is skipped but globalCounter still
            // advances.
            for (x in 0 until words[position].length) {
                if (x < parent.childCount) {
                    val oneViewGroup = parent.getChildAt(x)
                    setTextForCell(oneViewGroup, globalCounter)
                } else {
                    listLettersView.lastOrNull()?.let {
                        setTextForCell(it, globalCounter)
                        parent.addView(it)
                        listLettersView.remove(it)
                    }
                }
                globalCounter++
            }
            resizeCells(parentFlowLayout.getChildAt(position) as LinearLayout?)
        }
    }


    /**
     * Compares only the cells a row contains, using the same offset skip as
     * checkValidateChangedPositions. An empty cell fails unless its expected entry is also empty.
     */
    fun checkOrdersCorrect(): Boolean {
        var submittedOrder = true
        var insideCounter = 0
        for (position in 0 until parentFlowLayout.childCount) {
            val parent = parentFlowLayout.getChildAt(position) as LinearLayout
            for (x in 0 until parent.childCount) {
                val oneViewGroup = parent.getChildAt(x)
                val letter = oneViewGroup.letter.text.toString().lowercase(Locale.getDefault())
                val correctWord = correctOrder[insideCounter].lowercase(Locale.getDefault())
                if (letter == correctWord)
                    oneViewGroup.letter.background =
                        ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
                else {
                    if (oneViewGroup.letter.text.isNotEmpty())
                        oneViewGroup.letter.background =
                            ContextCompat.getDrawable(context, R.drawable.border_answers_button_wrong)
                    // After 500 ms each wrong cell reverts: empty cells become transparent and
                    // filled cells turn blue. Correct cells keep their green border.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (oneViewGroup.letter.text.isEmpty())
                            oneViewGroup.letter.setBackgroundColor(Color.TRANSPARENT)
                        else oneViewGroup.letter.background =
                            ContextCompat.getDrawable(context, R.drawable.border_answers_blue)
                    }, 500)
                    // A single mismatch makes the result false, but the loop still goes on so that
                    // every cell gets coloured.
                    submittedOrder = false
                }
                insideCounter++
            }
            insideCounter += words[position].length - parent.childCount
        }
        return submittedOrder
    }

    fun setBackgroundForSelectedLetters() {
        for (position in 0 until parentFlowLayout.childCount) {
            val parent = parentFlowLayout.getChildAt(position) as LinearLayout
            for (x in 0 until parent.childCount) {
                val oneViewGroup = parent.getChildAt(x)
                if (oneViewGroup.letter.text.toString().isNotEmpty())
                {
                    oneViewGroup.letter.background =
                        ContextCompat.getDrawable(context, R.drawable.border_answers_blue)
                }

            }
        }
    }


    fun resetAdapter() {
        for (position in 0 until parentFlowLayout.childCount) {
            val parent = parentFlowLayout.getChildAt(position) as LinearLayout
            // Indices are scheduled from last to first, and handlers on the main looper with equal
            // delays run in posting order. Because of that, removing a higher cell never shifts a
            // lower cell that has not yet run.
            for (x in (parent.childCount - 1) downTo 0) {
                Handler(Looper.getMainLooper()).postDelayed({
                    val chosenChild = parent.getChildAt(x)
                    // Clearing goes through the tap path, so each filled letter is reported back
                    // to the listener before its cell is returned to the pool.
                    setOnClickAction(letterView = chosenChild)
                }, 100)
            }
        }
    }

    /**
     * Reads only the first row. It returns false before any item is bound, instead of throwing on
     * the lateinit field.
     */
    fun hasParentLayoutChild(): Boolean {
        if (::parentFlowLayout.isInitialized) {
            val childView = parentFlowLayout.getChildAt(0) as ViewGroup
            if (childView.childCount > 0) {
                return true
            }
        }
        return false
    }
}
