/*
 * Shows a paragraph exercise as a RecyclerView of word blocks, where each string in itemList
 * carries marker substrings that decide how its row looks and behaves: a leading "[" makes a
 * draggable answer block, "[gap]" an empty slot, and "%%" or "##" a green or red graded block.
 * Binding reads those markers and attaches touch and drag listeners. The handlers then rewrite
 * itemList entries and call notifyItemChanged, so the row is rebound from its new marker.
 * selectedPosition, swapValue and gapPositions carry state between touch, drop and grading, and
 * AdapterSwapInterface links this list to a second list of answers. Grading pairs gapPositions
 * with correctWordList by index, so correctWordList must be set before any check and must list the
 * words in that same gap order.
 */
package com.galvitro.eaandroid.views.dragAndDrop

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Locale

/**
 * notifySubject receives true after each drop and after each tap that returns a block while
 * enableClicks is set. pinyinConfig, when given, restyles the pinyin text of every row as it is
 * bound.
 */
class GeneralGapAdapter (private val context: Context,
                         private var itemList: MutableList<String>,
                         private var notifySubject: PublishSubject<Boolean>,
                         private var pinyinConfig: ChineseTextConfiguration? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterSwapInterface {
    /**
     * MARKER_NORMAL "[" is a prefix of MARKER_GAP "[gap]", so every gap string also contains
     * MARKER_NORMAL. Code that must tell them apart tests MARKER_GAP separately, as
     * checkSpecialMarkers does inside its MARKER_NORMAL branch.
     */
    companion object {
        val MARKER_CORRECT = "%%"
        val MARKER_WRONG = "##"
        val MARKER_GAP = "[gap]"
        val MARKER_NORMAL = "["
    }

    /**
     * This is the other answer list, which receives blocks taken out of the paragraph and supplies
     * values for swaps. Several calls use !!, so it must be set before drags end or wrong answers
     * are removed.
     */
    var adapterSwapInterface: AdapterSwapInterface? = null
    /**
     * The elements are untyped and are read through getPinyin(). Element i is the answer for the
     * gap stored at gapPositions[i].
     */
    lateinit var correctWordList: List<Any>
    /**
     * Touch-down sets this to false and any drag event sets it to true. The check posted 300 ms
     * after touch-down uses it to tell whether a drag really began.
     */
    var dragListenerRegistered = false
    /**
     * Switches the non-Chinese gap placeholder from an underline to a dotted box style.
     */
    var isDottedCheckBox: Boolean = false
    /**
     * Chooses, on every bind, between setItemBorders and removeItemBorders, so recycled rows never
     * keep the other spacing.
     */
    var topAndBottomSpace: Boolean = false
    lateinit var shadowBuilder: CustomDragShadowBuilder
    var enableClicks: Boolean = true
    /**
     * -1 means no block of this list is held. It is set by any touch on a draggable block and
     * cleared after a tap, a drop, the end of a drag and onSwapItems.
     */
    var selectedPosition = -1
    var selectedValue = ""
    /**
     * Positions are only ever added, at most once each, in the order the gaps are first bound.
     * Index i pairs with correctWordList[i] and gapPositionsStatus[i].
     */
    var gapPositions = mutableListOf<Int>()
    /**
     * Rebuilt from scratch by isOrderCorrectNoReset, with one entry per gap in gapPositions order.
     */
    var gapPositionsStatus = mutableListOf<Boolean>()
    /**
     * Holds an answer handed in from the other list. A drop uses it only when selectedPosition is
     * -1, which means the drag did not start in this list.
     */
    var swapValue = ""
    /**
     * Holds the last item that isFirstGapCorrect graded wrong, still carrying its MARKER_WRONG
     * prefix.
     */
    var wrongAnswer = ""
    var blocksPadding = 7.getPx()

    inner class VideosViewHolder( val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Each step may override the one before. The text is first set without markers, then
        // checkSpecialMarkers may replace it with a placeholder or bold text, and the punctuation
        // and special-character rules adjust the margins last. Because views are recycled, spacing
        // and scale are reset here, since a drag may have left a row enlarged to 1.15.
        fun bind(item: String, position: Int) {
            // For example, "[cat" and "%%cat" both show "cat". "[gap]" shows "gap" until the
            // placeholder text replaces it.
            itemView.findViewById<TextView>(R.id.pinyin).text = item.removeMarkers()
            if (SessionManager.isLinguaChinese()) { itemView.findViewById<TextView>(R.id.pinyin).maxLines = 2 }
            if (topAndBottomSpace) { setItemBorders(itemView) } else { removeItemBorders(itemView) }
            itemView.animate().scaleX(1f).scaleY(1f)
            this@GeneralGapAdapter.pinyinConfig?.let { pinyinConfiguration ->
                configureText(itemView.findViewById(R.id.pinyin), pinyinConfiguration)
            }

            this@GeneralGapAdapter.checkSpecialMarkers(itemView, item, position)
            this@GeneralGapAdapter.checkPunctuation(itemView, item, position)
            this@GeneralGapAdapter.treatSpecialCharacters(itemView, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_pinyin_general, parent, false)
        )
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(itemList[position], position)
    }

    /**
     * The negative margins pull neighbouring blocks together. "l'" is given a -10 right margin so
     * the next word sits against it, and closing characters get a -7 left margin toward the word
     * before them.
     */
    fun treatSpecialCharacters(itemView: View, item: String) {
        if (item == "l'") { itemView.setMargins(0f, 0f, -10f , 0f) }
        if (Constants.END_SPECIAL_CHARACTERS.contains(item)) { itemView.setMargins(-7f, 0f, 0f , 0f) }

    }

    /**
     * The checks are independent ifs, so one item can match several of them, and any later match
     * overrides the styling and listeners set by an earlier one.
     */
    fun checkSpecialMarkers(itemView: View, item: String, position: Int) {
        // A "newline" row shows only a separator line, so the paragraph breaks at that point.
        if (item.contains("newline")) {
            itemView.findViewById<TextView>(R.id.pinyin).hide()
            itemView.findViewById<View>(R.id.lineSeparator).show()
        }

        // A disabled gap is drawn gray and loses both listeners, so it can be neither tapped nor
        // dropped onto.
        if (item.contains(ParagraphMarkers.GAP_DISABLED.value)) {
            decideGapPlaceholder(itemView, position, true)

            itemView.setOnTouchListener(null)
            itemView.setOnDragListener(null)
        }

        if (item.contains(ParagraphMarkers.BOLD.value)) {
            itemView.findViewById<TextView>(R.id.pinyin).text = item.replace(ParagraphMarkers.BOLD.value, "")
            itemView.findViewById<TextView>(R.id.pinyin).setTypeface(null, Typeface.BOLD)
        }

        // An answer shown as final is drawn as plain green bold text with no box or spacing, and
        // it can no longer be touched or dragged.
        if (item.contains(ParagraphMarkers.CORRECT_DISABLED.value)) {
            Timber.w("right answer -> $item")
            itemView.findViewById<TextView>(R.id.pinyin).text = item.replace(ParagraphMarkers.CORRECT_DISABLED.value, "")
            itemView.findViewById<TextView>(R.id.pinyin).setTextColor(ContextCompat.getColor(context, R.color.green_correct_answer))
            itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi).setTextColor(ContextCompat.getColor(context, R.color.green_correct_answer))

            itemView.findViewById<TextView>(R.id.pinyin).setTypeface(null, Typeface.BOLD)

            itemView.background = null
            itemView.setMargins(0f, 0f, 0f, 0f)
            itemView.setPadding(0, 0, 0, 0)

            itemView.setOnTouchListener(null)
            itemView.setOnDragListener(null)

        }


        // Graded items have had "[" replaced by "%%" or "##", so they fall into the else branch
        // below and lose their listeners. They stay fixed until they are marked normal again.
        if (item.contains(MARKER_CORRECT)) { setBorders(itemView, context.getColor(R.color.green_correct_answer)) }
        if (item.contains(MARKER_WRONG)) { setBorders(itemView, context.getColor(R.color.red_wrong_answer)) }
        if (item.contains(MARKER_NORMAL)) {
            setBorders(itemView, context.getColor(R.color.blue_sky))
            itemView.setOnTouchListenerForDrag(position)
            itemView.setOnDragListener(getDragListener(itemView, position))

            // A gap keeps the drag listener set just above, so it still accepts drops, but its
            // touch listener is removed because there is nothing to pick up.
            if (item.contains(MARKER_GAP)) {
                decideGapPlaceholder(itemView, position)
                itemView.setOnTouchListener(null)
            }
        } else {
            // Clearing both listeners matters because a recycled view may still carry them from a
            // draggable row it showed before.
            itemView.setOnDragListener(null)
            itemView.setOnTouchListener(null)
        }
    }

    fun checkPunctuation(itemView: View, item: String, position: Int) {
        // The item is tested as a substring of ".?!'". A single mark such as "?" matches, and so
        // does a run in that order such as "?!". Either case is pulled 2 units toward the previous
        // word with no padding.
        if (".?!'" .contains(item)) { itemView.setMargins((-2.getPx()).toFloat(), 0f, 0f , 0f)
            itemView.setPadding(0, 0, 0, 0)
        }
        if (",".contains(item)) { itemView.setMargins((-1.getPx()).toFloat(), 0f, 0f , 0f)
            itemView.setPadding(0, 0, 0, 0)
        }
    }

    private fun decideGapPlaceholder(itemView: View, position: Int, disabled: Boolean = false) {
        if (SessionManager.isLinguaChinese()) {
            setGapPlaceHolderChinese(itemView, position, disabled)
        } else {
            setGapPlaceHolder(itemView, position, disabled)
        }
    }

    /**
     * Besides drawing the slot, this records the position in gapPositions, which is how gaps
     * become known to the grading methods.
     */
    private fun setGapPlaceHolder(itemView: View, position: Int, disabled: Boolean = false) {
        itemView.background = context.getDrawable(R.drawable.border_answers_button)
        itemView.background.setTint(context.getColor(R.color.white_full))
        itemView.setPadding(5.getPx(), 12.getPx(), 5.getPx(), 12.getPx())

        itemView.findViewById<TextView>(R.id.pinyin).text = "__________"

        // The contains check keeps rebinding from adding a position twice, which would shift the
        // pairing with correctWordList.
        if (!gapPositions.contains(position)) { gapPositions.add(position) }

        if (disabled) {
            itemView.findViewById<TextView>(R.id.pinyin).setTextColor(context.getColor(R.color.gray_light))
        } else {
            itemView.findViewById<TextView>(R.id.pinyin).setTextColor(context.getColor(R.color.blue_sky))
            // dotted checkbox placeholder
            if (isDottedCheckBox) {
                itemView.background = context.getDrawable(R.drawable.border_empty_button)
                itemView.background.setTint(context.getColor(R.color.blue_sky))
                itemView.layoutParams.height = 42.getPx()
                itemView.setPadding(blocksPadding, blocksPadding, blocksPadding, blocksPadding)

                itemView.findViewById<TextView>(R.id.pinyin).text = "             "
            }
        }
    }

    /**
     * The blank text gives the Chinese placeholder box a width. Disabled and enabled gaps differ
     * only in tint here.
     */
    private fun setGapPlaceHolderChinese(itemView: View, position: Int, disabled: Boolean = false) {
        itemView.background = context.getDrawable(R.drawable.border_empty_button)

        if (disabled) {
            itemView.background.setTint(context.getColor(R.color.gray_light))
        } else {
            itemView.background.setTint(context.getColor(R.color.blue_sky))
        }

        itemView.setPadding(blocksPadding, blocksPadding, blocksPadding, blocksPadding)
        itemView.findViewById<TextView>(R.id.pinyin).text = "         "
        if (!gapPositions.contains(position)) { gapPositions.add(position) }
    }

    /**
     * Filled blocks get white text on a tinted box. For languages other than Chinese, the padding
     * from the line above is replaced by blocksPadding on all sides.
     */
    private fun setBorders(itemView: View, boxColor: Int) {
        itemView.background = context.getDrawable(R.drawable.border_answers_button)
        itemView.background.setTint(boxColor)
        itemView.findViewById<TextView>(R.id.pinyin).setTextColor(context.getColor(R.color.white_full))
        itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi).setTextColor(context.getColor(R.color.white_full))

        itemView.setMargins(10f, 5f, 10f, 5f)
        itemView.setPadding(8.getPx(), 3.getPx(), 8.getPx(), 3.getPx())
        if (!SessionManager.isLinguaChinese()) { itemView.setPadding(blocksPadding, blocksPadding, blocksPadding, blocksPadding) }
    }

    private fun setItemBorders(itemView: View) {
        itemView.setMargins(0f, 5f, 0f, 5f)
        itemView.setPadding(0.getPx(), 3.getPx(), 0.getPx(), 3.getPx())
        if (!SessionManager.isLinguaChinese()) { itemView.setPadding(0.getPx(), 2.getPx(), 0.getPx(), 2.getPx()) }
    }

    private fun removeItemBorders(itemView: View) {
        itemView.setMargins(0f, 0f, 0f, 0f)
        itemView.setPadding(0.getPx(), 0.getPx(), 0.getPx(), 0.getPx())
        if (!SessionManager.isLinguaChinese()) { itemView.setPadding(0.getPx(), 0.getPx(), 0.getPx(), 0.getPx()) }
    }

    /**
     * Only the literal markers of this adapter are stripped. "[", "]", "%%" and "##" are removed
     * wherever they occur, so "[gap]" becomes "gap".
     */
    private fun String.removeMarkers(): String {
        return this.replace("[", "")
            .replace("]", "")
            .replace("%%", "")
            .replace("##", "")
    }

    /**
     * If no drag event has arrived 300 ms after touch-down, the text is shown again and the row is
     * rebound. This undoes any hiding done when the gesture began.
     */
    private fun checkIfDragListenerRegisteredEvent(myPosition: Int, myView: View) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!dragListenerRegistered) {
                myView.findViewById<TextView>(R.id.pinyin).show()
                notifyItemChanged(myPosition)
            }
        }, 300)
    }

    /**
     * x and y belong to this view's listener. They keep the finger offset inside the block from
     * touch-down until the drag starts, so the shadow can be placed under the finger.
     */
    private fun View.setOnTouchListenerForDrag(myPosition: Int) { // Drag Listener
        var x = 0
        var y = 0
        // Each event records the touched block first, so the drop and swap code can see where the
        // drag came from.
        this.setOnTouchListener { view, motionEvent ->
            selectedPosition = myPosition
            selectedValue = itemList[myPosition]

            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    val location = IntArray(2)
                    this.getLocationOnScreen(location)
                    x = (motionEvent.rawX - location[0]).toInt()
                    // For example, a touch at raw (120, 340) on a view whose screen location is
                    // (100, 320) gives an offset of (20, 20).
                    y = (motionEvent.rawY - location[1]).toInt()

                    dragListenerRegistered = false
                    checkIfDragListenerRegisteredEvent(myPosition, view)
                }
                // A tap sends the block back: its value goes to the other list through addNewItem,
                // and the slot becomes a gap again. With enableClicks false, only the selection is
                // cleared.
                MotionEvent.ACTION_UP -> {
                    if (enableClicks) {
                        notifySubject.onNext(true)
                        adapterSwapInterface?.addNewItem(itemList[myPosition])
                        itemList[myPosition] = MARKER_GAP
                        notifyItemChanged(myPosition)
                    }
                    selectedPosition = -1
                    view.invalidate()
                    x = 0
                    y = 0
                }
                // The drag starts when the touch is cancelled, which happens when a parent takes
                // over the gesture. A plain tap ends in ACTION_UP instead.
                MotionEvent.ACTION_CANCEL -> {
                    val data = ClipData.newPlainText("", "")

                    val ratio = 1.3f
                    // The offset is scaled by the same 1.3 as the shadow, so the finger keeps its
                    // relative place. An offset of (20, 10) becomes (26, 13).
                    shadowBuilder = CustomDragShadowBuilder(view, ratio, ratio, this@GeneralGapAdapter.context, (x * 1.3).toInt(), (y * 1.3).toInt())
                    // startDragAndDrop exists only from API 24 (N). Older devices use startDrag
                    // with the same arguments.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.startDragAndDrop(data, shadowBuilder, view, View.DRAG_FLAG_OPAQUE)
                    } else {
                        view.startDrag(data, shadowBuilder, view, 0)
                    }
                    // The source block is grayed out and its text hidden while it is dragged.
                    // ACTION_DRAG_ENDED restores both.
                    view.background.setTint(this@GeneralGapAdapter.context.getColor(R.color.gray_divider))
                    view.findViewById<TextView>(R.id.pinyin).setTextColor(this@GeneralGapAdapter.context.getColor(R.color.gray_divider))
                    view.findViewById<GetWordTextViewCustom>(R.id.hanzi).setTextColor(this@GeneralGapAdapter.context.getColor(R.color.gray_divider))
                    view.findViewById<TextView>(R.id.pinyin).invisible()

                    // The dragged value is handed to the other list, so a drop over there can read
                    // it.
                    adapterSwapInterface!!.saveSwapValue(itemList[myPosition])
                    x = 0
                    y = 0
                }
                MotionEvent.ACTION_OUTSIDE -> Timber.i("Action was Movement occurred outside bounds of current screen element")
            }
            // Returning true consumes every event, so the block receives the rest of the gesture.
            return@setOnTouchListener true
        }
    }

    private fun getDragListener(myView: View, position: Int): View.OnDragListener {
        return View.OnDragListener {
                v, event ->
            when (event.action) {
                // A drop either brings in an outside value held in swapValue or swaps two blocks
                // of this list. A drop onto the block being dragged leaves the list unchanged.
                DragEvent.ACTION_DROP -> {
                    dragListenerRegistered = true
                    // -1 here means the touch that began this drag was not on this list.
                    val selectionIsVoid = selectedPosition == -1
                    if (selectionIsVoid && swapValue.isNotEmpty()) {
                        // An empty gap is filled with the incoming value, and the other list is
                        // told to remove its copy.
                        if (itemList[position].contains(MARKER_GAP)) { // substitute placeholder
                            itemList[position] = MARKER_NORMAL + swapValue
                            notifyItemChanged(position)
                            adapterSwapInterface!!.removeItem()
                        } else { // swap
                            // An occupied slot hands its current string to the other list before
                            // it is overwritten. A drop of "dog" onto "[cat" sends "[cat" over and
                            // leaves "[dog" here.
                            adapterSwapInterface!!.onSwapItems(itemList[position])
                            itemList[position] = MARKER_NORMAL + swapValue
                            notifyItemChanged(position)
                        }
                    } else if (selectedPosition > -1 && selectedPosition != position) {
                        // swap
                        myView.animate().scaleX(1f).scaleY(1f)
                        myView.background.setTint(context.getColor(R.color.blue_sky))

                        // Whole strings are exchanged with their markers. A gap dragged onto
                        // "[cat" moves the gap to the other position.
                        val tempValue = itemList[selectedPosition]
                        itemList[selectedPosition] = itemList[position]
                        itemList[position] = tempValue
                        notifyItemChanged(position)
                        notifyItemChanged(selectedPosition)
                    }
                    notifySubject.onNext(true)
                    selectedPosition = -1

                    v.invalidate()
                }
                DragEvent.ACTION_DRAG_STARTED -> {
                    dragListenerRegistered = true
                    // Returning false for clips that are not plain text stops this view from
                    // receiving further events for that drag. Drags started here use
                    // ClipData.newPlainText, so they pass.
                    val item = event.clipDescription
                    if (item.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        v.invalidate()
                    } else {
                        return@OnDragListener false
                    }
                }
                DragEvent.ACTION_DRAG_LOCATION -> { }
                // Only targets other than the source block are enlarged and lightened as the drag
                // passes over them.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    dragListenerRegistered = true
                    if (position != selectedPosition) {
                        myView.animate().scaleX(1.15f).scaleY(1.15f)
                        myView.background.setTint(context.getColor(R.color.blue_sky_light))
                    }
                    v.invalidate()
                }
                // The tint is restored from the current content, white for a gap and blue for a
                // block, and the row is rebound.
                DragEvent.ACTION_DRAG_EXITED -> {
                    dragListenerRegistered = true
                    if (position != selectedPosition) {
                        myView.animate().scaleX(1f).scaleY(1f)
                        if (itemList[position].contains(MARKER_GAP)) {
                            myView.background.setTint(context.getColor(R.color.white))
                        } else {
                            myView.background.setTint(context.getColor(R.color.blue_sky))
                        }
                        notifyItemChanged(position)
                    }
                    v.invalidate()
                }
                // Every view that accepted ACTION_DRAG_STARTED gets this event, so all rows, the
                // source included, reset their scale, tint and text visibility and clear the
                // selection.
                DragEvent.ACTION_DRAG_ENDED -> {
                    dragListenerRegistered = true
                    myView.animate().scaleX(1f).scaleY(1f)
                    if (itemList[position].contains(MARKER_GAP)) {
                        decideGapPlaceholder(myView, position)
                    } else {
                        myView.background.setTint(context.getColor(R.color.blue_sky))
                        myView.findViewById<TextView>(R.id.pinyin).setTextColor(context.getColor(R.color.white_full))
                    }
                    myView.findViewById<TextView>(R.id.pinyin).show()
                    selectedPosition = -1
                    v.invalidate()
                }
                else -> {
                    v.invalidate()
                    return@OnDragListener false
                }
            }
            true
        }
    }

    /**
     * A color resource is applied only when one is set, and a non-empty rgbColor then takes its
     * place. Size and bold are applied independently.
     */
    private fun configureText(textView: TextView, config: ChineseTextConfiguration) {
        config.color?.let { colorRes ->
            if (config.rgbColor.isEmpty()) {
                textView.setTextColor(context.getColor(colorRes))
            } else {
                textView.setTextColor(Color.parseColor(config.rgbColor))
            }
        }
        config.size?.let { textView.textSize = it.toFloat() }
        if (config.bold) { textView.setTypeface(null, Typeface.BOLD) }
    }

    /**
     * Each gap is overwritten with the CORRECT marker plus the string form of its paired word in
     * correctWordList.
     */
    fun showCorrectAnswer() {
        for ((i, value) in gapPositions.withIndex()) {
            itemList[value] = ParagraphMarkers.CORRECT.value + correctWordList[i]
            notifyItemChanged(value)
        }
    }

    /**
     * After grading, blocks marked wrong stay red for 500 ms and are then sent back to the other
     * list, leaving their gaps empty.
     */
    fun isOrderCorrect(): Boolean {
        val result = isOrderCorrectNoReset()
        // reset wrong position
        Handler().postDelayed({ removeWrongAnswers() }, 500)
        return result
    }

    /**
     * Each gap gets a status entry. An empty gap gets false. A filled gap is compared, lowercased
     * and without markers, with the pinyin of its paired correct word; a match turns "[" into
     * "%%", and a mismatch turns it into "##" with status false.
     */
    fun isOrderCorrectNoReset(): Boolean {
        var result = true

        gapPositionsStatus.clear()
        for ((i, position) in gapPositions.withIndex()) {
            gapPositionsStatus.add(true)

            if (itemList[position].contains(MARKER_GAP)) {
                gapPositionsStatus[i] = false
                result = true
            } else { // if there is not gap
                val myValue = itemList[position].lowercase(Locale.getDefault()).removeMarkers()
                val correctValue = correctWordList[i].getPinyin().pinyin.lowercase(Locale.getDefault())
                if (myValue == correctValue) { // if item correct
                    // replace changes every "[" in the string, so "[cat" becomes "%%cat", which
                    // also removes the block's listeners on the next bind.
                    itemList[position] = itemList[position].replace(MARKER_NORMAL, MARKER_CORRECT)
                    notifyItemChanged(position)
                } else { // item not correct
                    itemList[position] = itemList[position].replace(MARKER_NORMAL, MARKER_WRONG)
                    notifyItemChanged(position)
                    gapPositionsStatus[i] = false
                    result = false
                }
            }

        }

        return result
    }

    /**
     * Uses the same comparison as isOrderCorrectNoReset but leaves itemList and the statuses
     * unchanged. Empty gaps count as not correct.
     */
    fun getNumberOfCorrectAnswer(): Int {
        var result = 0
        var correctValue: String

        for ((i, position) in gapPositions.withIndex()) {
            if (!itemList[position].contains(MARKER_GAP)) { // if there is not gap
                val myValue = itemList[position].lowercase(Locale.getDefault()).removeMarkers()
                correctValue = correctWordList[i].getPinyin().pinyin.lowercase(Locale.getDefault())
                if (myValue == correctValue) { // if item correct
                    result++
                }
            }
        }

        return result
    }

    /**
     * wordPosition advances once per answer block in list order, whether the block is already
     * correct or is being graded now. The nth block is therefore compared with correctWordList[n].
     * Items with neither marker are skipped.
     */
    fun areBlocksInOrder(): Boolean {
        Timber.w(correctWordList.objectToString())
        var result = true

        var wordPosition = 0
        for ((position, item) in itemList.withIndex()) {
            if (!itemList[position].contains(ParagraphMarkers.CORRECT.value)) {
                if (itemList[position].contains(ParagraphMarkers.NORMAL.value)) {
                    val myValue = item.getPinyin().pinyin.lowercase(Locale.getDefault()).removeMarkers()
                    val correctValue = correctWordList[wordPosition].getPinyin().pinyin.lowercase(Locale.getDefault())
                    if (myValue == correctValue) { // if item correct
                        // For example, if the second block reads "[dog" and correctWordList[1] has
                        // pinyin "dog", the item becomes "%%dog" and turns green.
                        itemList[position] = item.replace(MARKER_NORMAL, MARKER_CORRECT)
                        notifyItemChanged(position)
                    } else { // item not correct
                        itemList[position] = item.replace(MARKER_NORMAL, MARKER_WRONG)
                        notifyItemChanged(position)
                        result = false
                    }

                    wordPosition++
                }

            } else { // item is in correct position
                wordPosition++
            }
        }

        // reset wrong answer
        Handler().postDelayed({ replaceParagraphMarkerWithAnother(ParagraphMarkers.WRONG.value, ParagraphMarkers.NORMAL.value) }, 700)

        return result
    }

    /**
     * Every matching item has each occurrence of oldMarker replaced and its row rebound.
     */
    fun replaceParagraphMarkerWithAnother(oldMarker: String, newMarker: String) {
        for ((i, item) in this.itemList.withIndex()) {
            if (item.contains(oldMarker)) {
                this.itemList[i] = item.replace(oldMarker, newMarker)
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Only the first filled, non-gap block is graded: it is marked correct or wrong, and the
     * method returns at once. With no such block, the result is false.
     */
    fun isFirstGapCorrect(): Boolean {

        var result = true
        for (i in 0..this.itemList.lastIndex) {
            if (itemHasNormalMarker(itemList[i])) {
                if (itemOnPositionIsCorrect(i)) { // check if item is correct
                    // replace status
                    itemList[i] = itemList[i].replace(MARKER_NORMAL, MARKER_CORRECT)
                    notifyItemChanged(i)
                } else {
                    // replace status
                    itemList[i] = itemList[i].replace(MARKER_NORMAL, MARKER_WRONG)
                    notifyItemChanged(i)
                    wrongAnswer = itemList[i]
                    result = false
                }
                return result
            }
        }
        return false
    }

    /**
     * position must be in gapPositions, otherwise gapNumber is empty and gapNumber[0] throws.
     * Chinese compares the whole item with the block form from getWordBlockWithCheck, while other
     * languages compare the pinyin only.
     */
    fun itemOnPositionIsCorrect(position: Int): Boolean {
        val gapNumber = gapPositions.filter { it == position }
        val correctWord = correctWordList[gapPositions.indexOf(gapNumber[0])]
        return if (SessionManager.isLinguaChinese()) {
            // chinese
            val myValue = itemList[position].lowercase().removeMarkers()
            val correctValue = correctWord.getPinyin().getWordBlockWithCheck().lowercase()
            myValue == correctValue
        } else {
            // not chinese
            val myValue = itemList[position].getPinyin().pinyin.lowercase().removeMarkers()
            val correctValue = correctWord.getPinyin().pinyin.lowercase()
            myValue == correctValue
        }
    }

    /**
     * Same lookup and precondition as itemOnPositionIsCorrect. For Chinese the result is the
     * pinyin and the hanzi on two lines.
     */
    fun getCorrectWordForParagraphPosition(position: Int): String {
        val gapNumber = gapPositions.filter { it == position }
        val correctWord = correctWordList[gapPositions.indexOf(gapNumber[0])]
        val pinyinText = correctWord.getPinyin()

        return if (SessionManager.isLinguaChinese()) {
            pinyinText.pinyin + "\n" + pinyinText.hanzi
        } else {
            pinyinText.pinyin
        }

    }

    /**
     * Rejects gaps, which also contain "[", so only filled blocks count as answers.
     */
    fun itemHasNormalMarker(item: String): Boolean {
        return item.contains(MARKER_NORMAL) && !item.contains(ParagraphMarkers.GAP.value)
    }

    /**
     * Every red block is emptied into a gap, and its value, marker included, is added back to the
     * other list.
     */
    fun removeWrongAnswers() {
        for ((i, item) in this.itemList.withIndex()) {
            if (item.contains(MARKER_WRONG)) {
                val itemValue = itemList[i]
                itemList[i] = MARKER_GAP
                notifyItemChanged(i)
                adapterSwapInterface!!.addNewItem(itemValue)
            }
        }
    }

    /**
     * Only the first CORRECT item is frozen as CORRECT_DISABLED on each call.
     */
    fun disableCorrectAnswer() {

        for (i in 0..this.itemList.lastIndex) {
            if (itemList[i].contains(ParagraphMarkers.CORRECT.value)) {

                itemList[i] = itemList[i].replace(ParagraphMarkers.CORRECT.value, ParagraphMarkers.CORRECT_DISABLED.value)
                notifyItemChanged(i)

                return
            }
        }

    }

    /**
     * counter follows the order of gapPositions, so gap n receives the pinyin of
     * correctWordList[n].
     */
    fun replaceGapWithCorrectAnswer() {

        var counter = 0
        Timber.w(gapPositions.objectToString())
        Timber.w(correctWordList.objectToString())
        Timber.w(this.itemList.objectToString())
        for (gapPosition in gapPositions) {
            itemList[gapPosition] = ParagraphMarkers.CORRECT.value + correctWordList[counter].getPinyin().pinyin
            notifyItemChanged(gapPosition)

            counter++
        }
    }

    /**
     * Only the first WRONG item is replaced per call. Its position must be a recorded gap for the
     * lookup to succeed.
     */
    fun replaceWrongAnswerWithCorrectAnswer() {

        for (i in 0..this.itemList.lastIndex) {
            if (itemList[i].contains(ParagraphMarkers.WRONG.value)) {

                itemList[i] = ParagraphMarkers.CORRECT.value + getCorrectWordForParagraphPosition(i)
                notifyItemChanged(i)

                return
            }
        }

    }

    /**
     * Reopens one disabled gap per call, the first in list order, so gaps can be unlocked one at a
     * time.
     */
    fun enableFirstDisabledGap() {

        for (i in 0..this.itemList.lastIndex) {
            if (itemList[i].contains(ParagraphMarkers.GAP_DISABLED.value)) {

                itemList[i] = itemList[i].replace(ParagraphMarkers.GAP_DISABLED.value, ParagraphMarkers.GAP.value)
                notifyItemChanged(i)

                return
            }
        }

    }

    /**
     * The same list object that isOrderCorrectNoReset rebuilds is returned, so its contents change
     * on the next check.
     */
    fun getAnswersStatusInOrder(): List<Boolean> {
        return this.gapPositionsStatus
    }

    fun notifyAllItems() {
        if (this.itemList.lastIndex < 0) return
        for (i in 0..this.itemList.lastIndex) {
            notifyItemChanged(i)
        }
    }

    /**
     * Does nothing unless an item here was touched. The item at that position is replaced.
     */
    override fun onSwapItems(answer: String) {
        // -1 means no block of this list is being held, so an incoming answer has no target.
        if (selectedPosition == -1) { return }

        // For example, with block 4 held, an answer "dog" sets item 4 to "[dog" and clears the
        // selection.
        swapValue = answer
        val position = selectedPosition
        itemList[position] = MARKER_NORMAL + answer
        notifyItemChanged(position)
        selectedPosition = -1
    }

    /**
     * The answer fills the first empty gap in gapPositions order. When no gap is empty, the answer
     * is not placed anywhere.
     */
    override fun addNewItem(answer: String) {
        for (position in gapPositions) {
            if (this.itemList[position].contains(MARKER_GAP)) {
                itemList[position] = MARKER_NORMAL + answer
                notifyItemChanged(position)
                return
            }
        }
    }

    /**
     * The stored value is used by the next drop onto this list that does not come from its own
     * blocks.
     */
    override fun saveSwapValue(answer: String) {
        this.swapValue = answer
    }

    override fun removeItem() { }

    override fun removeItems(items: List<String>) { }
}
