/*
 * Backs a RecyclerView of draggable thumbnail blocks and empty gaps for an expression exercise.
 * Each entry of itemList is a string, and the markers inside it decide how its row is drawn.
 * Binding sends every row through checkMarkers: gaps become drop targets, correct and wrong
 * entries get a state icon, and plain entries show a thumbnail that can be tapped or dragged.
 * Blocks move between this adapter and a partner adapter through AdapterSwapInterface, with the
 * dragged value passed through swapValue. The checking methods compare the entries at gapPositions
 * with correctWordList by index, rewrite markers to record the result, and can later send wrong
 * answers back to the partner.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression.adapters

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.dragAndDrop.AdapterSwapInterface
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers
import com.bumptech.glide.Glide

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * itemList is edited in place by touch, drag and checking code, and each edit is followed by
 * notifyItemChanged for the affected index so the row is rebound from its new string.
 */
class ExpressionGapAdapter(
    private val context: Context,
    private var itemList: MutableList<String>,
    private var notifySubject: PublishSubject<Boolean>,
    private val mediaRepo: MediaLocalRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AdapterSwapInterface {

    /**
     * Rebuilt at the start of every drag in the touch listener, so it only holds the shadow of the
     * most recent drag.
     */
    lateinit var shadowBuilder: CustomDragShadowBuilder
    /**
     * The partner adapter that receives tapped blocks and wrong answers and supplies values
     * dropped from outside; the methods that use it with !! require it to be set before a drag or
     * a check.
     */
    var adapterSwapInterface: AdapterSwapInterface? = null
    var dragListenerRegistered = false
    var isDottedCheckBox = false
    var topAndBottomSpace = false
    var enableClicks = true
    /**
     * Index of the block being touched or dragged from this adapter, or -1 when none; drop
     * handling uses -1 to tell a drag from the partner apart from a move inside this list.
     */
    var selectedPosition: Int = -1
    /**
     * Value of the touched block, used by onSwapItems to find that block again with indexOf, which
     * returns the first equal entry.
     */
    var selectedValue: String = ""
    /**
     * Parallel lists: gapPositions[i] is the itemList index of the i-th gap, its expected word is
     * correctWordList[i], and isOrderCorrectNoReset stores its result in gapPositionsStatus[i].
     */
    var gapPositions: MutableList<Int> = mutableListOf()
    var gapPositionsStatus: MutableList<Boolean> = mutableListOf()
    lateinit var correctWordList: List<Any>
    /**
     * Value carried across adapters during a drag: set by saveSwapValue when a drag starts and
     * read by ACTION_DROP when the drag came from outside this list.
     */
    var swapValue: String = ""
    /**
     * Holds the marked entry that isFirstGapCorrect last judged wrong.
     */
    var wrongAnswer: String = ""
    var blocksPadding = getPx(7)
    var multimediaFileUtil = MultimediaFileUtil(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(
            context = context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_visual_expression_gap, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Only one view type is created, so every holder is a VideosViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(itemList[position], position)
    }

    inner class VideosViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: String, position: Int) {
            // Recycled views may still hold listeners from an earlier position; clearing them
            // first means only the listeners checkMarkers sets for this item stay active.
            itemView.setOnTouchListener(null)
            itemView.setOnDragListener(null)
            checkMarkers(itemView, item, position)
        }
    }

    /**
     * Chooses the row look from markers in this order: gap, then "%%" (correct), then "##"
     * (wrong), otherwise a normal block. Correct and wrong rows get no listeners, so they cannot
     * be dragged or receive drops.
     */
    fun checkMarkers(view: View, item: String, position: Int) {
        if (item.contains(ParagraphMarkers.GAP.value)) {
            setViewAsEmpty(view)
            val listener = getDragListener(view, position)
            view.setOnDragListener(listener)
        } else if (item.contains(MARKER_CORRECT)) {
            view.findViewById<ImageView>(R.id.stateImg).backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.green_correct_answer)
            view.findViewById<ImageView>(R.id.stateImg).imageTintList =
                ContextCompat.getColorStateList(context, R.color.white)
            view.findViewById<ImageView>(R.id.stateImg).setImageDrawable(null)
            view.findViewById<ImageView>(R.id.stateImg).background =
                ContextCompat.getDrawable(context, R.drawable.verified)
        } else if (item.contains(MARKER_WRONG)) {
            view.findViewById<ImageView>(R.id.stateImg).backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.red_wrong_answer)
            view.findViewById<ImageView>(R.id.stateImg).imageTintList =
                ContextCompat.getColorStateList(context, R.color.white)
            view.findViewById<ImageView>(R.id.stateImg).setImageDrawable(null)
            view.findViewById<ImageView>(R.id.stateImg).background =
                ContextCompat.getDrawable(context, R.drawable.icon_close)
        } else {
            // Only normal blocks are both drop targets and drag sources, so a block can be dropped
            // onto another block to swap them.
            populateWithVideo(view, item)
            view.setOnDragListener(getDragListener(view, position))
            setOnTouchListenerForDrag(view, position)
        }
    }

    /**
     * Hides the thumbnail and shows an empty bordered slot with a dotted circle icon. It is also
     * called on the source row when a drag starts, so the slot looks empty before the list is
     * changed.
     */
    private fun setViewAsEmpty(view: View) {
        hide(view.findViewById<ImageView>(R.id.thumbnail))
        show(view.findViewById<View>(R.id.videoBorder))
        view.findViewById<ImageView>(R.id.stateImg).backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.blue_sky)
        view.findViewById<ImageView>(R.id.stateImg)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_doted))
        view.findViewById<ImageView>(R.id.stateImg).setPadding(0, 0, 0, 0)
        view.findViewById<View>(R.id.videoBorder).background =
            ContextCompat.getDrawable(context, R.drawable.border_empty_button)
    }

    private fun populateWithVideo(view: View, item: String) {
        show(view.findViewById<ImageView>(R.id.thumbnail))
        hide(view.findViewById<View>(R.id.videoBorder))
        // The item string is passed to the repository as a key, and Glide loads whatever source it
        // returns into the thumbnail.
        Glide.with(context).load(mediaRepo.getVideoOnDemand(multimediaFileUtil, item, "image"))
            .into(view.findViewById<ImageView>(R.id.thumbnail))

        view.findViewById<ImageView>(R.id.stateImg).backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.blue_sky)
        view.findViewById<ImageView>(R.id.stateImg).imageTintList =
            ContextCompat.getColorStateList(context, R.color.white)
        view.findViewById<ImageView>(R.id.stateImg)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_move))
        view.findViewById<ImageView>(R.id.stateImg).background =
            ContextCompat.getDrawable(context, R.drawable.circle_white)
        // The move icon sits on a white circle, so padding is added here; setViewAsEmpty resets it
        // to zero for the dotted icon.
        view.findViewById<ImageView>(R.id.stateImg).setPadding(getPx(5), getPx(5), getPx(5), getPx(5))
    }

    private fun setBorders(itemView: View, boxColor: Int) {
        hide(itemView.findViewById<View>(R.id.dottedBorder))
    }

    /**
     * Strips "[gap]", "%%" and "##" but keeps "["; for example "##hao" becomes "hao". Callers that
     * lowercase first also catch an upper-case "[GAP]".
     */
    private fun removeMarkers(myString: String): String {
        var result = myString
        result = result.replace(MARKER_GAP, "")
        result = result.replace(MARKER_CORRECT, "")
        result = result.replace(MARKER_WRONG, "")
        return result
    }

    private fun checkIfDragListenerRegisteredEvent(myPosition: Int, myView: View) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!dragListenerRegistered) {
                notifyItemChanged(myPosition)
            }
        }, 300)
    }

    /**
     * Returning true consumes every event, so this view still receives ACTION_UP or ACTION_CANCEL
     * for the gesture.
     */
    private fun setOnTouchListenerForDrag(myView: View, myPosition: Int) {
        var startX = 0
        var startY = 0
        // Any touch event records which block is active; the drag and drop code relies on
        // selectedPosition and selectedValue being set before a drag starts.
        myView.setOnTouchListener { view, event ->
            selectedPosition = myPosition
            selectedValue = itemList[myPosition]
            when (event.action) {
                // A plain tap: when clicks are enabled, the block is sent to the partner adapter
                // and its slot here becomes a gap; notifySubject is told that the answer changed.
                MotionEvent.ACTION_UP -> {
                    if (enableClicks) {
                        notifySubject.onNext(true)
                        adapterSwapInterface?.addNewItem(itemList[myPosition])
                        itemList[myPosition] = ParagraphMarkers.GAP.value
                        notifyItemChanged(myPosition)
                    }
                    view.invalidate()
                    selectedPosition = -1

                    startX = 0
                    startY = 0
                }

                // The shadow is scaled by 1.3 in both directions, so the touch offsets are scaled
                // by the same factor to keep the shadow aligned under the finger.
                MotionEvent.ACTION_CANCEL -> {
                    // The touch was taken over (e.g. by scrolling): start dragging the block instead
                    val data = ClipData.newPlainText("", "")
                    shadowBuilder = CustomDragShadowBuilder(
                        view, 1.3f, 1.3f, context,
                        (startX * 1.3).toInt(),
                        (startY * 1.3).toInt()
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.startDragAndDrop(data, shadowBuilder, view, 512)
                    } else {
                        view.startDrag(
                            data, // the data to be dragged
                            shadowBuilder, // the drag shadow builder
                            view, // the dragged view as local state
                            0 // flags
                        )
                    }
                    // The partner is told the dragged value now, so a drop on its side can place
                    // it; itemList itself is only changed later, when a drop is handled.
                    setViewAsEmpty(myView)
                    adapterSwapInterface!!.saveSwapValue(itemList[myPosition])

                    startX = 0
                    startY = 0

                }

                MotionEvent.ACTION_OUTSIDE -> {
                    Timber.i("Action was Movement occurred outside bounds " + "of current screen element")
                }
            }

            true
        }
    }

    /**
     * Every drag event sets dragListenerRegistered, so the flag shows that a listener got at least
     * one drag event.
     */
    private fun getDragListener(myView: View, position: Int): View.OnDragListener {
        return View.OnDragListener { view, event ->
            when (event.action) {

                DragEvent.ACTION_DRAG_STARTED -> {
                    dragListenerRegistered = true
                    // Only plain-text drags are accepted, which is the type the touch listener
                    // creates with newPlainText; returning false for other types means this view
                    // gets no further events for that drag.
                    if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        view.invalidate()
                        true
                    } else {
                        false
                    }
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    dragListenerRegistered = true
                    view.invalidate()
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    true
                }
                // Rebinds the source row whether or not a drop happened, so a source shown as
                // empty by setViewAsEmpty goes back to its real content.
                DragEvent.ACTION_DRAG_ENDED -> {
                    dragListenerRegistered = true
                    notifyItemChanged(selectedPosition)
                    itemList[position].contains(MARKER_GAP)
                    selectedPosition = -1
                    view.invalidate()
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    dragListenerRegistered = true
                    // Rebinding the row the shadow left undoes any hover changes, except on the
                    // source row, which must stay empty during the drag.
                    if (position != selectedPosition) {
                        notifyItemChanged(position)
                    }
                    view.invalidate()
                    true
                }
                DragEvent.ACTION_DROP -> {
                    dragListenerRegistered = true
                    // Drag inside this list: swaps the two entries, for example dragging index 1
                    // onto index 3 exchanges itemList[1] and itemList[3] and rebinds both.
                    if (selectedPosition != position && selectedPosition > -1) {
                        val selectedItem = itemList[selectedPosition]
                        itemList[selectedPosition] = itemList[position]
                        itemList[position] = selectedItem
                        notifyItemChanged(position)
                        notifyItemChanged(selectedPosition)
                    } else if (selectedPosition == -1) {
                        val isEmpty = itemList[position].isEmpty()

                        if (isEmpty) {
                            itemList[position] = swapValue
                            notifyItemChanged(position)
                            adapterSwapInterface!!.removeItem()
                        } else {
                            adapterSwapInterface!!.onSwapItems(itemList[position])
                            itemList[position] = swapValue
                            notifyItemChanged(position)
                        }
                    }
                    // Every drop notifies the subject, including a drop back onto the source row,
                    // which changes nothing.
                    notifySubject.onNext(true)
                    selectedPosition = -1
                    view.invalidate()
                    true
                }
                else -> {
                    view.invalidate()
                    false
                }
            }
        }
    }

    /**
     * Writes the raw correct words, not their pinyin, with the correct marker into every gap
     * position.
     */
    fun showCorrectAnswer() {
        gapPositions.forEachIndexed { index, position ->
            itemList[position] = ParagraphMarkers.CORRECT.value + correctWordList[index]
            notifyItemChanged(position)
        }
    }

    /**
     * Returns the result at once, then after 500 ms sends wrong answers back to the partner, so
     * the wrong marks are visible for that time first.
     */
    fun isOrderCorrect(): Boolean {
        val gapPositionsCorrectlyDropped = isOrderCorrectNoReset()
        Handler(Looper.getMainLooper()).postDelayed({
            removeWrongAnswers()
        }, 500)
        return gapPositionsCorrectlyDropped
    }

    /**
     * Rebuilds gapPositionsStatus on each call. A filled gap is compared with the pinyin of its
     * expected word, ignoring case and markers, and every "[" in the entry is replaced by "%%" or
     * "##". For example "[ni" becomes "%%ni" when the expected pinyin is "ni".
     */
    fun isOrderCorrectNoReset(): Boolean {
        var gapPositionsCorrectlyDropped = true
        gapPositionsStatus.clear()
        gapPositions.forEachIndexed { index, position ->
            gapPositionsStatus.add(true)
            if (itemList[position].contains(MARKER_GAP)) {
                gapPositionsStatus[index] = false
                gapPositionsCorrectlyDropped = true
            } else {
                if (removeMarkers(itemList[position].lowercase()) == getPinyin(correctWordList[index]).pinyin.lowercase()) {
                    itemList[position] = itemList[position].replace(MARKER_NORMAL, MARKER_CORRECT)
                    notifyItemChanged(position)
                } else {
                    itemList[position] = itemList[position].replace(MARKER_NORMAL, MARKER_WRONG)
                    notifyItemChanged(position)
                    gapPositionsStatus[index] = false
                    gapPositionsCorrectlyDropped = false
                }
            }
        }
        return gapPositionsCorrectlyDropped
    }

    /**
     * Counts filled gaps whose content matches the expected pinyin, using the same comparison as
     * isOrderCorrectNoReset but without changing any entry.
     */
    fun getNumberOfCorrectAnswer(): Int {
        var gapPositionsCorrect = 0

        gapPositions.forEachIndexed { index, position ->
            if (!itemList[position].contains(MARKER_GAP)) {
                if (removeMarkers(itemList[position].lowercase()) == getPinyin(correctWordList[index]).pinyin.lowercase()) {
                    gapPositionsCorrect++
                }
            }
        }
        return gapPositionsCorrect
    }

    /**
     * Compares the whole list with correctWordList index by index, using the exact word with no
     * pinyin conversion and no lowercasing.
     */
    fun isAnswerCorrect(): Boolean {
        var gapPositionsCorrectlyDropped = true

        itemList.forEachIndexed { index, item ->
            Timber.w("${removeMarkers(itemList[index])}==${correctWordList[index]}")
            if (removeMarkers(itemList[index]) != correctWordList[index]) {
                gapPositionsCorrectlyDropped = false
            }
        }
        return gapPositionsCorrectlyDropped
    }

    /**
     * Adds "##" or "%%" in front of every entry, then after 700 ms moves entries with the wrong
     * marker back to the partner.
     */
    fun areBlocksInOrder(): Boolean {
        var gapPositionsCorrectlyDropped = true

        itemList.forEachIndexed { index, item ->
            Timber.w("${removeMarkers(itemList[index])}==${correctWordList[index]}")
            if (removeMarkers(itemList[index]) != correctWordList[index]) {
                itemList[index] = MARKER_WRONG + item
                notifyItemChanged(index)
                gapPositionsCorrectlyDropped = false
            } else {
                itemList[index] = MARKER_CORRECT + item
                notifyItemChanged(index)
            }
        }

        Handler(Looper.getMainLooper()).postDelayed({
            removeWrongAnswers()
        }, 700)
        return gapPositionsCorrectlyDropped
    }

    /**
     * Replaces every occurrence of oldMarker in each entry that contains it and rebinds only those
     * rows.
     */
    fun replaceParagraphMarkerWithAnother(oldMarker: String, newMarker: String) {
        itemList.forEachIndexed { index, item ->
            if (item.contains(oldMarker)) {
                itemList[index] = item.replace(oldMarker, newMarker)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Checks only the first entry that still has the "[" marker and is not a gap. With no such
     * entry, or an empty list, it returns false and changes nothing.
     */
    fun isFirstGapCorrect(): Boolean {
        if (itemList.lastIndex >= 0) {
            var position = -1
            for (i in itemList.indices) {
                if (itemHasNormalMarker(itemList[i])) {
                    position = i
                    break
                }
                if (i == itemList.lastIndex) {
                    return false
                }
            }
            if (itemOnPositionIsCorrect(position)) {
                itemList[position] = itemList[position].replace(MARKER_NORMAL, MARKER_CORRECT)
                notifyItemChanged(position)
                return true
            } else {
                itemList[position] = itemList[position].replace(MARKER_NORMAL, MARKER_WRONG)
                notifyItemChanged(position)
                wrongAnswer = itemList[position]
                return false
            }
        } else {
            return false
        }
    }

    /**
     * position must be one of gapPositions; otherwise pos is empty and pos[0] throws. The position
     * is converted to its index in gapPositions to find the expected word.
     */
    fun itemOnPositionIsCorrect(position: Int): Boolean {
        var position = position
        val pos = gapPositions.filter {
            it == position
        }
        position = pos[0]
        return removeMarkers(itemList[position].lowercase()) == getPinyin(correctWordList[gapPositions.indexOf(
            pos[0]
        )]).pinyin.lowercase()
    }

    /**
     * Has the same precondition as itemOnPositionIsCorrect and returns the expected pinyin in
     * lower case.
     */
    fun getCorrectWordForParagraphPosition(position: Int): String {
        val pos = gapPositions.filter {
            it == position
        }
        return getPinyin(correctWordList[gapPositions.indexOf(pos[0])]).pinyin.lowercase()
    }

    /**
     * Both "[gap]" and a normal entry contain "[", so gaps are excluded explicitly.
     */
    fun itemHasNormalMarker(item: String): Boolean {
        return item.contains(MARKER_NORMAL) && !item.contains(ParagraphMarkers.GAP.value)
    }

    /**
     * Each wrong entry becomes a gap here, and its text without markers goes to the partner's
     * addNewItem, which in the partner fills the first gap.
     */
    fun removeWrongAnswers() {
        itemList.forEachIndexed { index, item ->
            if (item.contains(ParagraphMarkers.WRONG.value)) {
                val removedString = removeMarkers(itemList[index])
                itemList[index] = ParagraphMarkers.GAP.value
                notifyItemChanged(index)
                adapterSwapInterface!!.addNewItem(removedString)
            }
        }
    }

    /**
     * Changes only the first entry with the correct marker to the disabled form; it does nothing
     * when none exists.
     */
    fun disableCorrectAnswer() {
        if (itemList.lastIndex >= 0) {
            var position = -1
            for (i in itemList.indices) {
                if (itemList[i].contains(ParagraphMarkers.CORRECT.value)) {
                    position = i
                    break
                }
                if (i == itemList.lastIndex) {
                    return
                }
            }
            itemList[position] = itemList[position].replace(
                ParagraphMarkers.CORRECT.value, ParagraphMarkers.CORRECT_DISABLED.value
            )
            notifyItemChanged(position)
        }
    }

    /**
     * Unlike showCorrectAnswer, this writes the pinyin of each expected word.
     */
    fun replaceGapWithCorrectAnswer() {
        gapPositions.forEachIndexed { index, position ->
            itemList[position] =
                ParagraphMarkers.CORRECT.value + getPinyin(correctWordList[index]).pinyin
            notifyItemChanged(position)
        }
    }

    /**
     * Replaces only the first wrong entry. Its position must be in gapPositions, because
     * getCorrectWordForParagraphPosition looks it up there.
     */
    fun replaceWrongAnswerWithCorrectAnswer() {
        if (itemList.lastIndex >= 0) {
            var position = -1
            for (i in itemList.indices) {
                if (itemList[i].contains(ParagraphMarkers.WRONG.value)) {
                    position = i
                    break
                }
                if (i == itemList.lastIndex) {
                    return
                }
            }
            itemList[position] =
                ParagraphMarkers.CORRECT.value + getCorrectWordForParagraphPosition(position)
            notifyItemChanged(position)
        }
    }

    /**
     * Turns only the first disabled gap back into an active gap, so later gaps stay disabled until
     * this is called again.
     */
    fun enableFirstDisabledGap() {
        if (itemList.lastIndex >= 0) {
            var position = -1
            for (i in itemList.indices) {
                if (itemList[i].contains(ParagraphMarkers.GAP_DISABLED.value)) {
                    position = i
                    break
                }
                if (i == itemList.lastIndex) {
                    return
                }
            }
            itemList[position] = itemList[position].replace(
                ParagraphMarkers.GAP_DISABLED.value, ParagraphMarkers.GAP.value
            )
            notifyItemChanged(position)
        }
    }

    /**
     * Returns the live list, so it reflects the latest isOrderCorrectNoReset call and changes when
     * that method runs again.
     */
    fun getAnswersStatusInOrder(): MutableList<Boolean> {
        return gapPositionsStatus
    }

    fun notifyAllItems() {
        if (itemList.lastIndex >= 0) {
            for (i in itemList.indices) {
                notifyItemChanged(i)
                if (i == itemList.lastIndex) {
                    return
                }
            }
        }
    }

    /**
     * Called by the partner when its drop lands on a filled slot while a block from this list is
     * being dragged. The dragged block's slot, found again with indexOf(selectedValue), takes the
     * partner's value; with no active drag (-1) nothing happens.
     */
    override fun onSwapItems(answer: String) {
        if (selectedPosition == -1) {
            return
        }
        swapValue = answer
        val index = itemList.indexOf(selectedValue)
        itemList[index] = answer
        notifyItemChanged(index)
        selectedPosition = -1
    }

    override fun removeItem() {

    }

    /**
     * Puts the value in the first gap. When there is no gap, or the list is empty, the value is
     * not stored.
     */
    override fun addNewItem(answer: String) {
        if (itemList.lastIndex >= 0) {
            var position = -1
            for (i in itemList.indices) {
                if (itemList[i].contains(ParagraphMarkers.GAP.value)) {
                    position = i
                    break
                }
                if (i == itemList.lastIndex) {
                    return
                }
            }
            itemList[position] = answer
            notifyItemChanged(position)
        }
    }

    /**
     * Records the value the partner is dragging, so that a drop on this list can place it with
     * ACTION_DROP.
     */
    override fun saveSwapValue(answer: String) {
        swapValue = answer
    }

    override fun removeItems(items: List<String>) {
    }

    /**
     * MARKER_NORMAL "[" is also a prefix of MARKER_GAP "[gap]", so code that looks for a normal
     * entry must exclude gaps itself.
     */
    companion object {
        val MARKER_CORRECT = "%%"
        val MARKER_WRONG = "##"
        val MARKER_GAP = "[gap]"
        val MARKER_NORMAL = "["
    }

}
