/*
 * Manages one row of a spelling exercise as a single list of strings in which word cells sit at
 * odd indexes between gap cells, so n words take 2n+1 entries, as showCorrectOrder, addNewItem and
 * areBlocksInOrder assume. The marker prefix on each string decides how bind draws a cell and
 * which touch or drag listener it gets, before the cell is sized from the current word count. A
 * tap removes a word, while a drag swaps words within the row or brings a value in from another
 * adapter through AdapterSwapInterface. Hovering turns a gap into a placeholder wedge, and a drop
 * turns that wedge into a word flanked by new gaps. Drag origin and value are shared through
 * SpellingPhraseAdapter's companion state, and notifySubject is pushed after taps, drops and
 * swaps; checking rewrites word markers to correct or wrong, and changeBlocksToDefault later
 * restores them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.newAdapters

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.dragAndDrop.AdapterSwapInterface
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import timber.log.Timber

/** The adapter responsible for the horizontal recyclerview where the letters with gaps (_ _ _) are displayed and the user can drag letters to
 * fill in the word. Once the word is complete, a check can be performed and the border colors of the letters change to green or red
 *accordingly
 */
class SpellingGapAdapter(
    private val context: Context,
    private var itemList: MutableList<String>,
    private var notifySubject: PublishSubject<Boolean>,
    private var pinyinConfig: ChineseTextConfiguration? = null,
    var onItemAdded: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterSwapInterface {
    /**
     * Counterpart adapter that receives removals, swaps and swap values from this row; it is
     * dereferenced with !! on taps, drops and drag starts, so it must be set before the user
     * interacts.
     */
    var adapterSwapInterface: AdapterSwapInterface? = null
    /**
     * Width in pixels of a normal cell, rewritten by setCellSize on each bind; the drag shadow
     * factor and the half-cell test in handleDragAndShowItems read it.
     */
    var cellWidth = 0
    /**
     * Expected words; its size is the number of word slots the row can hold, and it must be
     * assigned before any capacity check, hover handling or answer check reads it.
     */
    lateinit var correctWordList: List<Any>
    var isBlockingItemsActivated = false
    /**
     * X coordinate of the latest drag event relative to the hovered cell, compared with half of
     * cellWidth to choose the gap on the left or right.
     */
    var lastX = 0f
    var topAndBottomSpace = false
    var markerList: List<String> = mutableListOf()
    /**
     * When false, a tap no longer removes the tapped word, though touches still update the
     * selection.
     */
    var enableClicks = true
    /**
     * Index of the cell touched in this row, or -1; a non-negative value marks a drop as internal,
     * so cells are swapped instead of swapValue being imported. Taps, drops and drag end reset it
     * to -1.
     */
    var selectedPosition = -1
    var selectedValue = ""
    /**
     * Text carried by the current drag, set through saveSwapValue or onSwapItems; it is written
     * into placeholders and into the cell a drop lands on.
     */
    var swapValue = ""
    var wrongAnswer = ""
    /**
     * Identifies this row; equality with SpellingPhraseAdapter.dragAdapterIndex means the current
     * drag began in this row.
     */
    var adapterIndex = -1
    /**
     * Index of the gap currently shown as a placeholder wedge, or -1 when none is shown.
     */
    var lastWedgeShown = -1
    /**
     * Word cell under the drag, set on enter and cleared on exit; handleDrop swaps with it when it
     * is not -1.
     */
    var hoverPosition = -1
    var draggedPosition = -1

    /**
     * Prefixes stored at the start of item strings; MARKER_NORMAL marks a filled word, and
     * areBlocksInOrder swaps it for MARKER_CORRECT or MARKER_WRONG.
     */
    companion object {
        val MARKER_NORMAL = "["
        val MARKER_CORRECT = "%%"
        val MARKER_WRONG = "##"
        val MARKER_GAP = "[gap]"
    }

    var cellSize = getPx(40)

    /**
     * Exposes the backing list itself, not a copy, so callers see later edits.
     */
    val items: List<String>
        get() {
            return itemList
        }

    /**
     * All cells use one layout; what kind of cell it is comes only from the item's markers at bind
     * time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        VideosViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_spelling_letter_cell,
                parent,
                false
            )
        )

    override fun getItemCount() = itemList.size

    /**
     * bind needs the position because the listeners it installs capture it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        (holder as VideosViewHolder).bind(item, position)
    }

    /**Sets the cell size for displaying the letters or placeholders according to the number of letters inside at any time, width and height of cells
     * Is also checking whether the cell was empty, is a placeholder, or contains only markers like [
     * When empty space is shown, viewHolder is invisible, cell size is adjusted.
     */
    fun setCellSize(view: View, item: String) {
        // Shown first so a view made invisible for a lone gap becomes visible again when recycled
        // for another item.
        show(view)
        //Handle normal items size
        val itemSize = getCellSize(currentNormalItemsNumber())

        cellWidth = itemSize

        view.findViewById<TextView>(R.id.pinyin).width = itemSize
        view.findViewById<TextView>(R.id.pinyin).height = itemSize

        // Small cells become taller than wide: below getPx(26) the height is 1.3 times the width,
        // and below getPx(34) it is raised to getPx(34).
        if (itemSize < getPx(26)) {
            view.findViewById<TextView>(R.id.pinyin).height = (itemSize * 1.3).toInt()
        } else if (itemSize < getPx(34)) {
            view.findViewById<TextView>(R.id.pinyin).height = getPx(34)
        }

        // when we need margins for wedges when we move out of bounds
        view.setMargins(3f, 6f, 3f, 6f)
        // These margins override the ones setBorders applied in checkSpecialMarkers, because bind
        // calls this method afterwards; rows with more than 11 words get narrower side margins.
        if (currentNormalItemsNumber() > 11) {
            view.setMargins(1f, 6f, 2f, 6f)
        }

        val widthPx = Resources.getSystem().displayMetrics.widthPixels
        // Space left once all but two entries take a cell width; an INVISIBLE edge cell uses half
        // of it less getPx(45) when more than getPx(50) remains, otherwise getPx(20).
        val availableSpace = widthPx - itemSize * (itemList.size - 2)

        //Handle blank space when item start or ends with gap
        if (item.contains(ParagraphMarkers.INVISIBLE.value)) {
            view.findViewById<TextView>(R.id.pinyin).width =
                getPx(20)
            if (availableSpace > getPx(50)) {
                view.findViewById<TextView>(R.id.pinyin).width =
                    availableSpace / 2 - getPx(45) // 1 left and 1 is middle
            }
        }

        if (item.contains(ParagraphMarkers.PLACEHOLDER.value)) {
        }

        // Gap cells collapse to zero width in a populated row; a lone gap keeps its size but the
        // whole view is made invisible. Side margins drop to zero either way.
        if (item.contains(ParagraphMarkers.HIDDEN.value)) {
            if (itemList.size > 1) view.findViewById<TextView>(R.id.pinyin).width = getPx(0)
            else invisible(view)
            view.setMargins(0f, 6f, 0f, 6f)
        }
    }

    /**
     * Binds text, optional pinyin styling and marker-driven behaviour onto the shared cell layout.
     */
    inner class VideosViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: String, position: Int) {
            itemView.apply {

                // The text view may have been hidden by a newline item or made invisible by a drag
                // start, so it is shown again before reuse.
                show(findViewById<TextView>(R.id.pinyin))

                // Only the bare word is displayed; markers stay in itemList to drive styling and
                // listeners.
                findViewById<TextView>(R.id.pinyin).text = item.removeMarkers()
                if (SessionManager.isLinguaChinese()) {
                    findViewById<TextView>(R.id.pinyin).maxLines = 2
                }
                // Resets any hover enlargement left on a recycled view; checkSpecialMarkers
                // enlarges gap cells again.
                this.animate().scaleX(1f).scaleY(1f)
                this@SpellingGapAdapter.pinyinConfig?.let { configureText(findViewById<TextView>(R.id.pinyin), it) }


                // Markers are applied before sizing so that setCellSize's margins win over those
                // set by setBorders.
                checkSpecialMarkers(this, item, position)

                setCellSize(this, item)
            }
        }
    }

    /** Responsible for setting the correct and wrong borders and colors, as well as starting a drag
     * when user clicks on an answer.
     **/
    fun checkSpecialMarkers(itemView: View, item: String, position: Int) {
        // The checks are independent ifs, so an item containing several markers passes through
        // each matching branch, and the last setBorders call decides the color.
        if (item.contains("newline")) {
            val pinyinTV = itemView.findViewById<TextView>(R.id.pinyin)
            hide(pinyinTV)
        }

        //reset listeners
        itemView.setOnDragListener(null)
        // Recycled views would otherwise keep listeners bound to a previous item's position; only
        // normal words and placeholders get new ones below.
        itemView.setOnTouchListener(null)

        if (item.contains(MARKER_CORRECT)) {
            setBorders(itemView, context.getColor(R.color.green_correct_answer))
        }

        if (item.contains(MARKER_WRONG)) {
            setBorders(itemView, context.getColor(R.color.red_wrong_answer))
        }

        // Only filled words can be tapped or dragged, and they accept drops that swap or replace
        // them.
        if (item.contains(MARKER_NORMAL)) {
            setBorders(itemView, context.getColor(R.color.blue_sky))
            itemView.setOnTouchListenerForDrag(position)
            itemView.setOnDragListener(itemView.getDragListener(position))
        }

        // Placeholders accept drops that insert a new word at this gap.
        if (item.contains(ParagraphMarkers.PLACEHOLDER.value)) {
            itemView.animate().scaleX(1f).scaleY(1f)
            setBorders(itemView, context.getColor(R.color.blue_sky_light))
            itemView.setOnDragListener(itemView.getDragListenerPlaceholder(position))
        }

        if (item.contains(ParagraphMarkers.HIDDEN.value)) {
            itemView.animate().scaleX(1.15f).scaleY(1.15f)
            setBorders(itemView, context.getColor(R.color.blue_sky_light))
        }
    }

    /**
     * Replaces the background with the bordered drawable tinted to boxColor and forces white text;
     * during bind its margins are later overridden by setCellSize.
     */
    private fun setBorders(itemView: View, boxColor: Int) {
        itemView.background =
            context.getDrawable(R.drawable.border_answers_button)
        itemView.background.setTint(boxColor)

        itemView.findViewById<TextView>(R.id.pinyin).setTextColor(
            context.getColor(
                R.color.white_full
            )
        )

        itemView.setMargins(10f, 5f, 10f, 5f)
    }

    /**
     * Strips every known marker and closing bracket to get the bare word used for display, for
     * answer comparison and for values passed to other adapters.
     */
    private fun String.removeMarkers(): String {
        return this.replace(MARKER_NORMAL, "")
            .replace("]", "")
            .replace(MARKER_CORRECT, "")
            .replace(MARKER_WRONG, "")
            .replace(ParagraphMarkers.INVISIBLE.value, "")
            .replace(ParagraphMarkers.HIDDEN.value, "")
            .replace(ParagraphMarkers.PLACEHOLDER.value, "")
    }

    /**Handles the onClick event of the answer buttons displayed on the child item level, and the onTouch
     * for dragging the words from the lower pinyin buttons to the upper child level
     */
    private fun View.setOnTouchListenerForDrag(myPosition: Int) {
        // Each touch records the cell as selected, which makes a later drop an internal swap;
        // returning true consumes every event.
        this.setOnTouchListener { v, ev ->
            selectedPosition = myPosition
            selectedValue = itemList[myPosition]

            when (ev.action) {
                MotionEvent.ACTION_UP -> {
                    // if user just clicks on the button and does not drag, the item is removed
                    if (enableClicks && !itemList[myPosition].contains(ParagraphMarkers.INVISIBLE.value)
                    ) {
                        notifySubject.onNext(true)
                        // The raw item, markers included, goes to the counterpart adapter before
                        // it is removed here.
                        adapterSwapInterface!!.removeItems(mutableListOf(itemList[myPosition]))
                        // Removing the same index twice drops the word and the gap after it,
                        // keeping words at odd indexes; e.g. tapping index 3 of [gap, a, gap, b,
                        // gap] leaves [gap, a, gap].
                        itemList.removeAt(myPosition)
                        itemList.removeAt(myPosition)
                        notifyDataSetChanged()

                    }
                    // Cleared on every lift, tap or not, so a later drop from another row is not
                    // taken as internal.
                    selectedPosition = -1
                    v.invalidate()
                }
                // The drag starts when the touch sequence is cancelled, and the touched view is
                // passed as the drag's local state.
                MotionEvent.ACTION_CANCEL -> {
                    val data = ClipData.newPlainText("", "")

                    // defining drag shadow of cell
                    val factor = if (cellWidth < getPx(25)) 1.7f else
                        1.3f //handles shadow drag size for big/small drag values default = 1.3f
                    val dragShadow =
                        CustomDragShadowBuilder(
                            v,
                            factor,
                            factor,
                            this@SpellingGapAdapter.context
                        )

                    // startDragAndDrop exists from API 24 (N); older versions fall back to
                    // startDrag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        v.startDragAndDrop(data, dragShadow, v, View.DRAG_FLAG_OPAQUE)
                    else
                        v.startDrag(data, dragShadow, v, 0)

                    // The source cell is greyed and its text hidden while dragged;
                    // ACTION_DRAG_ENDED restores tint, text color and visibility.
                    v.background.setTint(this@SpellingGapAdapter.context.getColor(R.color.gray_divider))
                    v.findViewById<TextView>(R.id.pinyin)
                        .setTextColor(this@SpellingGapAdapter.context.getColor(R.color.gray_divider))
                    invisible(v.findViewById<TextView>(R.id.pinyin))

                    draggedPosition = myPosition
                    // Publishes the drag's row, index and bare value in SpellingPhraseAdapter's
                    // shared state, which handleMoveToPLaceholderInternally and the
                    // dragAdapterIndex comparisons read later, then hands the value to the
                    // counterpart adapter.
                    SpellingPhraseAdapter.initDragValues(
                        adapterIndex,
                        myPosition,
                        itemList[myPosition].removeMarkers()
                    )
                    adapterSwapInterface!!.saveSwapValue(itemList[myPosition].removeMarkers())
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    Timber.w("Action was Movement occurred outside bounds of current screen element")
                }
            }
            return@setOnTouchListener true
        }
    }

    /**Updated the lastX field to check the movement of the drag and
     * defines if as start drag or drop the behaviour is different.
     */
    private fun View.getDragListener(position: Int): View.OnDragListener {
        // Listener for word cells: records the x position on every event, then dispatches by
        // action; an IndexOutOfBoundsException from list access is caught and the event is
        // reported as not handled.
        return View.OnDragListener { v, event ->
            lastX = event.x

            val action = event.action

            return@OnDragListener try {
                when (action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        // Only plain-text drags are accepted; returning false declines the drag
                        // for this view.
                        if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            v.invalidate()
                            true
                        } else {
                            false
                        }
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        // The source cell is not enlarged when the drag hovers over itself.
                        hoverPosition = position
                        if (position != selectedPosition) this.animate().scaleX(1.15f)
                            .scaleY(1.15f)
                        v.invalidate()
                        true
                    }

                    // Each move re-evaluates which neighbouring gap should show the wedge.
                    DragEvent.ACTION_DRAG_LOCATION -> {
                        handleDragAndShowItems(lastX, position)

                        true
                    }

                    // Rebinding the cell on exit restores its marker styling after the scale
                    // reset.
                    DragEvent.ACTION_DRAG_EXITED -> {
                        hoverPosition = -1
                        if (position != selectedPosition) {
                            this.animate().scaleX(1f)
                                .scaleY(1f)
                            notifyItemChanged(position)
                        }
                        v.invalidate()
                        true
                    }

                    DragEvent.ACTION_DROP -> {

                        handleGeneralDrop(this, position)
                        v.invalidate()
                        true
                    }
                    // Every cell that accepted the drag gets the end event, so each resets scale,
                    // tint and text and clears selectedPosition; the full rebind runs 300 ms
                    // later.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        this.animate().scaleX(1f)
                            .scaleY(1f)
                        this.background.setTint(this@SpellingGapAdapter.context.getColor(R.color.blue_sky))
                        this.findViewById<TextView>(R.id.pinyin)
                            .setTextColor(this@SpellingGapAdapter.context.getColor(R.color.white_full))
                        show(this.findViewById<TextView>(R.id.pinyin))
                        selectedPosition = -1
                        Handler().postDelayed(
                            { notifyDataSetChanged() },
                            300
                        ) //helps smooth the fading from the last drop
                        v.invalidate()
                        true
                    }
                    else -> {
                        // An unknown action type was received.
                        v.invalidate()
                        false
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                false
            }
        }
    }

    /**
     * Handles a drop on a word cell. With a selection from this row it swaps the two entries,
     * markers included; with no selection and a non-empty swapValue it sends the replaced bare
     * word to the counterpart through onSwapItems and writes swapValue here. Either way
     * placeholders are cleared, observers notified and the selection reset.
     */
    private fun View.handleGeneralDrop(v: View, position: Int) {
        // drag within this adapter, hence we swap the places within the adapter
        if (selectedPosition != position && selectedPosition > -1) {
            v.animate().scaleX(1f).scaleY(1f)
            v.background.setTint(this@SpellingGapAdapter.context.getColor(R.color.blue_sky))
            val tempString = itemList[selectedPosition]

            itemList[selectedPosition] = itemList[position]
            itemList[position] = tempString
            notifyItemChanged(position)
            notifyItemChanged(selectedPosition)


        } else if (selectedPosition == -1 && swapValue.isNotEmpty()) {
            adapterSwapInterface!!.onSwapItems(itemList[position].removeMarkers())

            itemList[position] = MARKER_NORMAL + swapValue
            notifyItemChanged(position)
        }

        hideAllPlaceholders()
        notifySubject.onNext(true)
        selectedPosition = -1
    }

    /**
     * Turns the gap beside the hovered word into a placeholder: x past half the cell width picks
     * the gap on the right, otherwise the left; e.g. with cellWidth 40 and x 25, hovering index 3
     * shows the wedge at 4. Nothing changes while the same gap stays chosen, and the previous
     * wedge is reverted through hideWithDelay.
     */
    private fun handleDragAndShowItems(lastX: Float, position: Int) {
        if (!conditionForShowPlaceholderBetweenItems()) return

        val halfWidth = cellWidth / 2
        val tempPosition = if (lastX > halfWidth) position + 1 else position - 1

        if (tempPosition == lastWedgeShown) return

        hideWithDelay(lastWedgeShown)

        lastWedgeShown = tempPosition

        // The placeholder carries swapValue after its marker.
        itemList[lastWedgeShown] = ParagraphMarkers.PLACEHOLDER.value + swapValue

        notifyItemChanged(lastWedgeShown)
    }

    fun conditionForShowPlaceholderBetweenItems(): Boolean {
        /**
         * The options are
         * 1️⃣ user enter the answer inside this words. currentNormalItems + 0 !>= correctWords
         * 2️⃣ user swap the word inside this words. currentNormalItems + 0 !>= correctWord
         * 3️⃣ user inserts a new word from the pinyin blocks. currentNormalItems + 1 >= correctWords
         * 4️⃣ user reorder the words from this words. AddNumberOfNewItems !>= correctWords + 0
         *
         * CurrentNumberNormalItems + AddNumberOfNewItems >= included only if from different adapter (children create the problem)
         */

        val optionA =
            ((currentNormalItemsNumber() >= correctWordList.size) && adapterIndex != SpellingPhraseAdapter.dragAdapterIndex)

        val optionD =
            ((currentNormalItemsNumber() + 1 >= correctWordList.size) && adapterIndex == SpellingPhraseAdapter.dragAdapterIndex)

        // optionD can only be true for a drag from this row, where optionA is already false, so
        // the result is true unless the row is full and the drag comes from another row; e.g. 3 of
        // 3 words filled with a drag from another row gives false.
        return if (!optionA || optionD) true
        else false
    }

    /** Method ensures the cells from the second level of the child wedges  disappears, after the
     * preview of possible drop is not necessary anymore.
     **/
    fun hideWithDelay(position: Int) {
        if (position == -1) return

        // After 100 ms the position is reset to a plain gap, unless the list has shrunk below that
        // index by then.
        Handler().postDelayed({
            //Check  if not already deleted
            if (position < itemList.size) {
                itemList[position] = ParagraphMarkers.HIDDEN.value
                notifyItemChanged(position)
            }
        }, 100)
    }

    /**
     * Resets every placeholder to a gap, not only lastWedgeShown; the early returns skip the scan
     * when no wedge is recorded or the recorded index is past the end, clearing it in the latter
     * case.
     */
    fun hideAllPlaceholders() {
        if (lastWedgeShown == -1) return


        if (lastWedgeShown > itemList.lastIndex) {
            lastWedgeShown = -1
            return
        }

        // Assigning by index keeps the size, so the list can be edited while it is iterated.
        itemList.forEachIndexed { index, item ->
            if (item.contains(ParagraphMarkers.PLACEHOLDER.value)) {
                itemList[index] = ParagraphMarkers.HIDDEN.value
                notifyItemChanged(index)
            }
        }

        lastWedgeShown = -1
    }

    /**
     * Acts only on rows with at most one entry. For an empty row both ifs run, because the add
     * makes the size 1, so the same placeholder is written twice.
     */
    fun handleFirstItemHover() {
        if (itemList.size > 1) return

        if (itemList.size == 0) {
            itemList.add(ParagraphMarkers.PLACEHOLDER.value + swapValue)
            lastWedgeShown = 0
            notifyItemInserted(0)
        }

        if (itemList.size == 1) {
            itemList[0] = ParagraphMarkers.PLACEHOLDER.value + swapValue
            lastWedgeShown = 0
            notifyItemChanged(0)
        }
    }

    /**
     * Same setup for empty or single-entry rows, then, for a row with free word slots, shows the
     * wedge on the first entry when isFirst is true or on the last entry otherwise; lastWedgeShown
     * follows the wedge so a later drop fills it.
     */
    fun handleHoverFromOutside(isFirst: Boolean) {

        if (itemList.size == 0) {
            itemList.add(ParagraphMarkers.PLACEHOLDER.value + swapValue)
            lastWedgeShown = 0
            notifyItemInserted(0)
        }

        if (itemList.size == 1) {
            itemList[0] = ParagraphMarkers.PLACEHOLDER.value + swapValue
            lastWedgeShown = 0
            notifyItemChanged(0)
        }


        if (conditionForShowPlaceholderAtStart(isFirst)) {
            itemList[0] = ParagraphMarkers.PLACEHOLDER.value + swapValue
            lastWedgeShown = 0
            notifyItemChanged(0)
        }

        if (conditionForShowPlaceholderAtEnd(isFirst)) {
            itemList[itemList.lastIndex] = ParagraphMarkers.PLACEHOLDER.value + swapValue
            lastWedgeShown = itemList.lastIndex
            notifyItemChanged(itemList.lastIndex)
        }

    }

    /**
     * True only with more than one entry, a free word slot and no placeholder already on the first
     * entry.
     */
    fun conditionForShowPlaceholderAtStart(isFirst: Boolean): Boolean {
        return itemList.size > 1 && isFirst && !itemList[0].contains(ParagraphMarkers.PLACEHOLDER.value)
                && currentNormalItemsNumber() < correctWordList.size
    }

    /**
     * Mirror of the start check for the last entry, used when isFirst is false.
     */
    fun conditionForShowPlaceholderAtEnd(isFirst: Boolean): Boolean {
        return itemList.size > 1 && !isFirst &&
                !itemList[itemList.lastIndex].contains(ParagraphMarkers.PLACEHOLDER.value)
                && currentNormalItemsNumber() < correctWordList.size
    }

    /**
     * A drag from this row moves its word to the shown wedge, if any; otherwise a full row ignores
     * the drop, a populated row goes through handleDrop, and a single-entry row is rebuilt below.
     */
    fun handleDropWhenListEmpty() {

        Timber.w("lastWedgeShown " + lastWedgeShown)
        if (adapterIndex == SpellingPhraseAdapter.dragAdapterIndex) {
            if (lastWedgeShown != -1) handleMoveToPLaceholderInternally(lastWedgeShown)
            return
        }

        if (currentNormalItemsNumber() >= correctWordList.size) return
        if (itemList.size > 1) {
            handleDrop()
            return
        }

        // The single entry becomes the leading gap, and a word and trailing gap are appended,
        // giving [gap, word, gap]; the counterpart is then notified through removeItem.
        itemList[0] = ParagraphMarkers.HIDDEN.value
        itemList.add(ParagraphMarkers.NORMAL.value + swapValue)
        itemList.add(ParagraphMarkers.HIDDEN.value)
        notifyDataSetChanged()
        lastWedgeShown = -1
        adapterSwapInterface!!.removeItem()
    }

    //Handles the internal swapping of values (both before and after the correct values)
    fun handleDrop() {
        // Hovering over a word means a swap; otherwise the shown wedge, if any, becomes the word.
        if (hoverPosition != -1) {
            handleSwap()
        } else {
            if (lastWedgeShown == -1) return
            // The wedge gap becomes the word, and gaps are inserted after and then before it;
            // inserting after first keeps that index valid. E.g. [gap, a, gap] with the wedge at 2
            // becomes [gap, a, gap, x, gap].
            itemList[lastWedgeShown] = ParagraphMarkers.NORMAL.value + swapValue
            itemList.add(lastWedgeShown + 1, ParagraphMarkers.HIDDEN.value)
            itemList.add(lastWedgeShown, ParagraphMarkers.HIDDEN.value)
            notifyDataSetChanged()
            lastWedgeShown = -1
            adapterSwapInterface!!.removeItem()
            notifySubject.onNext(true)
        }
    }

    /**
     * Like handleGeneralDrop but targets hoverPosition and does not restyle the view; the
     * counterpart's onSwapItems call is posted 200 ms later with the bare value that was replaced.
     */
    fun handleSwap() {

        val position = this.hoverPosition


        if (selectedPosition != position && selectedPosition > -1) {
            val tempString = itemList[selectedPosition]

            itemList[selectedPosition] = itemList[position]
            itemList[position] = tempString
            notifyItemChanged(position)
            notifyItemChanged(selectedPosition)

        } else if (selectedPosition == -1 && swapValue.isNotEmpty()) {
            val valueRemoved = itemList[position].removeMarkers()
            itemList[position] = MARKER_NORMAL + swapValue
            notifyItemChanged(position)

            Handler().postDelayed({adapterSwapInterface!!.onSwapItems(valueRemoved)}, 200)

        }

        hideAllPlaceholders()
        notifySubject.onNext(true)
        selectedPosition = -1
    }

    override fun onSwapItems(answer: String) {
        // Runs only while a touch in this adapter has set selectedPosition. The cell at that
        // position is the one replaced.
        if (selectedPosition == -1) return
        swapValue = answer
        val position = selectedPosition
        itemList[position] = MARKER_NORMAL + answer
        notifyItemChanged(position)
        selectedPosition = -1
    }

    /**
     * Appends a word and its trailing gap, keeping 2n+1 entries, then rebinds all cells and runs
     * onItemAdded.
     */
    override fun addNewItem(answer: String) {
        itemList.add(ParagraphMarkers.NORMAL.value + answer)
        itemList.add(ParagraphMarkers.HIDDEN.value.toString())
        notifyDataSetChanged()
        onItemAdded()
   }

    override fun removeItem() {
        //No-op in this adapter
    }

    override fun removeItems(items: List<String>) {
        //No-op in this adapter
    }

    override fun saveSwapValue(answer: String) {
        swapValue = answer
    }

    /**
     * Overwrites the entry at position with the normal-marked bare value; position must be a word
     * index.
     */
    fun updateDragPosition(position: Int, answer: String) {
        itemList[position] = MARKER_NORMAL + answer.removeMarkers()
        notifyItemChanged(position)
    }

    /**
     * Removes a word with one neighbouring gap: at index 1 the gap after it, elsewhere the gap
     * before it. E.g. for position 3, [gap, a, gap, b, gap] loses indexes 3 and 2, leaving [gap,
     * a, gap].
     */
    fun removeDragPosition(position: Int) {
        if (position == 1) {
            itemList.removeAt(2)
            itemList.removeAt(1)
        } else {
            itemList.removeAt(position)
            itemList.removeAt(position - 1)
        }

        notifyDataSetChanged()
        hideAllPlaceholders()
    }

    /**
     * Listener for placeholder cells: it only enlarges on hover and acts on drop, with index
     * errors reported as not handled.
     */
    private fun View.getDragListenerPlaceholder(position: Int): View.OnDragListener {
        return View.OnDragListener { v, event ->

            val action = event.action

            return@OnDragListener try {
                when (action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            v.invalidate()
                            true
                        } else {
                            false
                        }
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        this.animate()
                            .scaleX(1.15f)
                            .scaleY(1.15f)
                        v.invalidate()
                        true
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> true

                    DragEvent.ACTION_DRAG_EXITED -> {
                        this.animate().scaleX(1f).scaleY(1f)
                        v.invalidate()
                        true
                    }
                    DragEvent.ACTION_DROP -> {
                        Timber.w("placeholder drop")
                        // Rows with at most one entry ignore drops on a placeholder.
                        if (itemList.size <= 1) return@OnDragListener true

                        // A drag from this row moves its word here rather than inserting the value
                        // again.
                        if (adapterIndex == SpellingPhraseAdapter.dragAdapterIndex) {
                            handleMoveToPLaceholderInternally(position)
                            v.invalidate()
                            return@OnDragListener true
                        }

                        // Same insertion as handleDrop: the placeholder becomes the word and gaps
                        // are added after and then before it.
                        itemList[position] = ParagraphMarkers.NORMAL.value + swapValue
                        itemList.add(position + 1, ParagraphMarkers.HIDDEN.value)
                        itemList.add(position, ParagraphMarkers.HIDDEN.value)
                        notifyDataSetChanged()
                        lastWedgeShown = -1
                        adapterSwapInterface!!.removeItem()
                        notifySubject.onNext(true)
                        v.invalidate()
                        true
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        v.invalidate()
                        true
                    }
                    else -> {
                        // An unknown action type was received.
                        v.invalidate()
                        false
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                false
            }
        }
    }


    /**
     * Method reorganizes the values when we are trying to move it in
     * Placeholders existing between the values
     */

    fun handleMoveToPLaceholderInternally(position: Int) {
        Timber.w("Internal placeholder")
        // The order depends on where the source lies: when the target is after it, inserting first
        // leaves the source index unchanged; when the target is before it, removing first leaves
        // the target index unchanged. Both branches remove the source word and the gap after it.
        // E.g. moving a from index 1 to the wedge at 4 in [gap, a, gap, b, gap] gives [gap, b,
        // gap, a, gap].
        if (position > SpellingPhraseAdapter.dragPosition) {



            itemList[position] = ParagraphMarkers.NORMAL.value + SpellingPhraseAdapter.dragValue
            itemList.add(position + 1, ParagraphMarkers.HIDDEN.value)
            itemList.add(position, ParagraphMarkers.HIDDEN.value)


            itemList.removeAt(SpellingPhraseAdapter.dragPosition)

            itemList.removeAt(SpellingPhraseAdapter.dragPosition)

        } else {
            itemList.removeAt(SpellingPhraseAdapter.dragPosition)
            itemList.removeAt(SpellingPhraseAdapter.dragPosition)
            itemList[position] = ParagraphMarkers.NORMAL.value + SpellingPhraseAdapter.dragValue
            itemList.add(position + 1, ParagraphMarkers.HIDDEN.value)
            itemList.add(position, ParagraphMarkers.HIDDEN.value)
        }


        // Shared drag values are reset once the move is done, before the full rebind.
        lastWedgeShown = -1
        SpellingPhraseAdapter.resetDragValues()
        notifyDataSetChanged()
        notifySubject.onNext(true)
    }

    /**
     * Removes entries from index 1 until only the first remains, whatever their markers.
     */
    fun removeAllItems() {
        while (itemList.size > 1) {
            if(!itemList[1].contains(ParagraphMarkers.HIDDEN.value) ||
                !itemList[1].contains(ParagraphMarkers.PLACEHOLDER.value)) {
            }
            itemList.removeAt(1)
        }

        notifyDataSetChanged()
    }

    /**
     * In case of any specific pinyin configuration (size, font, colour), it sets it up (to be used in pinyin lesson)
     */
    private fun configureText(textView: TextView, config: ChineseTextConfiguration) {
        // Set text color
        config.color?.let { color ->
            if (config.rgbColor.isNotEmpty()) {
                // rgbColor is applied only when a color resource is also set, and then it takes
                // priority over that resource.
                textView.setTextColor(Color.parseColor(config.rgbColor))
            } else {
                textView.setTextColor(context.getColor(color))
            }
        }
        // Set text size
        config.size?.let { size ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        }
        // Only sets bold; a non-bold config leaves the typeface as it was.
        if (config.bold) {
            textView.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Replaces all the blocks with colour green and and the at the corresponding position
     * the correct answer as a text
     */
    fun showCorrectOrder() {
        // Rebuilds the list as gap, correct-marked word, gap and so on, ending in a gap, so n
        // expected words give 2n+1 entries.
        itemList.clear()
        correctWordList.forEach { word ->
            itemList.add(ParagraphMarkers.HIDDEN.value)
            itemList.add(MARKER_CORRECT + word)

        }
        itemList.add(ParagraphMarkers.HIDDEN.value)
        notifyDataSetChanged()
    }

    /**
     * Method responsible for checking the order of the blocks against the expected correct answer
     * A block when filled will have value in "square brackets" example: [some value]. Once correct
     * matching is performed, these brackets will change to "double percentage" or "double hashtags"
     */
    fun areBlocksInOrder(): Boolean {
        var inOrder = true
        correctWordList.forEachIndexed { i, word ->
            val actualPosition = (i * 2) + 1 // actual item is on this position

            // Words are compared by lowercased pinyin after markers are stripped from the filled
            // value; e.g. with two expected words, slots 1 and 3 are read. The row must hold as
            // many word slots as correctWordList, or the lookup throws.
            val correctPinyin = word.getPinyin().pinyin.lowercase(Locale.getDefault())
            val filledValuInBlock =
                itemList[actualPosition].getPinyin().pinyin.lowercase(Locale.getDefault())

            if (correctPinyin == filledValuInBlock.removeMarkers()) {
                // Only the "[" prefix is replaced, so a cell that carries no "[" keeps its text
                // and only the cell is rebound.
                itemList[actualPosition] = itemList[actualPosition].replace("[", MARKER_CORRECT)
                notifyItemChanged(actualPosition)
            } else {
                itemList[actualPosition] = itemList[actualPosition].replace("[", MARKER_WRONG)
                notifyItemChanged(actualPosition)
                inOrder = false
            }
        }

        return inOrder
    }

    /**
     * This method selects the blocks and changes it's value from "double percentage" or "double hashtags" to
     * "square brackets" in cases the user wants to try again.
     */
    fun changeBlocksToDefault() {
        // After 800 ms, wrong and correct markers become the normal marker, rebinding each changed
        // cell so it can be dragged again.
        Handler().postDelayed({
            replaceParagraphMarkerWithAnother(
                ParagraphMarkers.WRONG.value,
                ParagraphMarkers.NORMAL.value
            )
            replaceParagraphMarkerWithAnother(
                ParagraphMarkers.CORRECT.value,
                ParagraphMarkers.NORMAL.value
            )
        }, 800)
    }

    /**
     * Replaces the markers - colour and empty values with square brackets to again
     * get the ability to try another answer.
     */
    fun replaceParagraphMarkerWithAnother(oldMarker: String, newMarker: String) {
        // String.replace swaps every occurrence of oldMarker in a matching item, and only changed
        // indexes are rebound.
        itemList.forEachIndexed { index, value ->
            if (value.contains(oldMarker)) {
                itemList[index] = value.replace(oldMarker, newMarker)

                notifyItemChanged(index)
            }
        }
    }

    /**
     * Adds the answer as a new word only while word slots remain, and reports whether it did.
     */
    fun hasAvailableSpace(answer: String): Boolean {
        if (currentNormalItemsNumber() < correctWordList.size) {
            addNewItem(answer)
            return true
        } else return false
    }

    /**
     * Divides the screen width among the words plus two extra cells and caps the result at
     * getPx(40); e.g. 1080 px and 10 words give 1080/12 = 90, returned as 89 unless 90 exceeds the
     * cap.
     */
    fun getCellSize(cellNo: Int): Int {
        val itemSize = (Resources.getSystem().displayMetrics.widthPixels / (cellNo + 2))
        return if (itemSize > getPx(40)) getPx(40)
        else itemSize - getPx(1)
    }

    /**
     * Counts word slots from the gap-word layout: 2n+1 entries hold n words, so 7 entries give 3,
     * 0 or 1 entry gives 0, and an even size rounds down.
     */
    fun currentNormalItemsNumber(): Int {
        return if (itemList.size <= 1) 0 else (itemList.size - 1) / 2
    }

    /**
     * Notifies each index individually rather than through notifyDataSetChanged; an empty list
     * notifies nothing.
     */
    fun notifyAllItems() {
        val last = itemList.lastIndex

        if (last >= 0) {
            for (i in 0..last) notifyItemChanged(i)
        }
    }
}
