/*
 * Shows one row per word in itemList, and each row holds a SpellingGapAdapter whose target is the
 * word's upper-cased letters. gapAdapterList stores these gap adapters by row position, and
 * list-wide actions such as checking order, showing the answer, clearing and hiding placeholders
 * loop over it. The companion object keeps a single drag state shared by all instances. It records
 * which gap adapter and slot a drag started from. isGapAdapterDrag uses it to choose between
 * updating that gap adapter and forwarding the call to adapterSwapInterface. Drag listeners on
 * each row and on its left and right margin views send hover and drop events to that row's gap
 * adapter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.newAdapters

import android.content.ClipDescription
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearHorizontalNoScroll
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.AdapterSwapInterface
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class SpellingPhraseAdapter(private val context: Context,private val itemList: List<String>, val answerList: List<String>,
                    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterSwapInterface {

    /**
     * Indexed by row position, and each rebind replaces the entry for its row.
     */
    var gapAdapterList = mutableListOf<SpellingGapAdapter>()
    /**
     * Must be set before onSwapItems, removeItem or removeItems runs for a drag that did not start
     * in a gap adapter, because those calls use !! on it.
     */
    var adapterSwapInterface: AdapterSwapInterface? = null


    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_spelling_single_word, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(itemList[position], position, this)
    }

    inner class SampleViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: String, position: Int, myInterface: AdapterSwapInterface) {
            // Each bind creates a new gap adapter that starts with one hidden placeholder item, so
            // any slots filled in an earlier binding of this row are dropped.
            val gapAdapter = SpellingGapAdapter(context, getListWithOneEmptyItem(), notifySubject, ChineseTextConfiguration(null, 14)){ }

            gapAdapter.adapterIndex = position

            val letters = getLetters(item)

            gapAdapter.correctWordList = letters.map { it as Any }.toMutableList()

            val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler)
            recyclerView.setLayoutManagerLinearHorizontalNoScroll()
            recyclerView.adapter = gapAdapter
            recyclerView.itemAnimator = null

            gapAdapter.adapterSwapInterface = myInterface
            //Get list of all my gap adapters to perform actions about all adapters
            when {
                // Appends when this position is past the end of the list, otherwise replaces the
                // adapter already stored for this row.
                gapAdapterList.lastIndex < position -> gapAdapterList.add(gapAdapter)
                else -> gapAdapterList[position] = gapAdapter
            }

            itemView.setOnDragListener(getDragListener(itemView, position))

            // The left margin passes isFirst = true and the right margin passes false, which tells
            // the gap adapter which edge the drag came from.
            itemView.findViewById<View>(R.id.leftView).setOnDragListener(getDragListenerMargins(itemView, position, true))
            itemView.findViewById<View>(R.id.rightView).setOnDragListener(getDragListenerMargins(itemView, position, false))

            val correctSize = gapAdapter.correctWordList.size

            // The underline spans one cell per letter; for example, 5 letters give a width of 5 ×
            // getCellSize(5).
            itemView.findViewById<View>(R.id.bottomLine).layoutParams.width = correctSize * getCellSize(correctSize)
        }
    }

    fun getLetters(word: String): List<String>{
        // split("") gives empty strings at both ends ("cat" → ["", "c", "a", "t", ""]); the filter
        // removes them, so "cat" ends as ["C", "A", "T"].
        val words =  word.split("").filter {
            it.isNotEmpty()
        }
        return words.map { it.toUpperCase() }.toMutableList()
    }

    /**
     * Every gap adapter is checked, even after one fails, so each row that is out of order is
     * reset to its default blocks; the result is false if any row failed.
     */
    fun checkOrder(): Boolean {
        var result = true
        gapAdapterList.forEach {
            val blocksOrder = it.areBlocksInOrder()
            if (!blocksOrder){
                result = blocksOrder
                it.changeBlocksToDefault()
            }
        }
        return result
    }

    fun showCorrectOrder(){
        gapAdapterList.forEach {
            it.showCorrectOrder()
        }
    }

    fun removeAllItems(){
        gapAdapterList.forEach {
            it.removeAllItems()
        }
    }

    fun removeAllPLaceholders(){
        // Hides the placeholders 400 ms later on the looper of the calling thread.
        Handler().postDelayed({
            gapAdapterList.forEach {
                it.hideAllPlaceholders()
            }
        },400)
    }

    /**
     * Leaves placeholders only in the row at position.
     */
    fun removePlaceholderExceptPosition(position: Int){
        for(adapterPosition in 0..gapAdapterList.lastIndex){
            if(adapterPosition != position){
                gapAdapterList[adapterPosition].hideAllPlaceholders()
            }
        }
    }

    fun printAdapters(){
        // After 500 ms on the main looper, refreshes every gap adapter and logs its items at
        // warning level.
        Handler(Looper.getMainLooper()).postDelayed({
            gapAdapterList.forEach {
                it.notifyAllItems()
                Timber.w(it.items.toString())
            }
        },500)
    }

    fun getListWithOneEmptyItem(): MutableList<String>{
        val list = mutableListOf<String>()
        // The one starting item is the HIDDEN marker followed by a space.
        list.add(ParagraphMarkers.HIDDEN.value + " ")
        return list
    }

    /**
     * The answer is offered to each gap adapter in order, and the method returns at the first one
     * whose hasAvailableSpace is true. Only when none returns true are placeholders hidden and the
     * adapters refreshed.
     */
    override fun addNewItem(answer: String) {
        for (item in gapAdapterList) {
            if (item.hasAvailableSpace(answer)) return
        }
        removeAllPLaceholders()

        printAdapters()
    }

    override fun onSwapItems(answer: String) {
        // A drag from a gap adapter writes the answer into the slot where the drag started, then
        // clears the shared drag state.
        if (isGapAdapterDrag()) {
            gapAdapterList[dragAdapterIndex].updateDragPosition(dragPosition, answer)
            resetDragValues()
        } else {
            adapterSwapInterface!!.onSwapItems(answer)
        }
        removeAllPLaceholders()
        printAdapters()
    }


    override fun removeItem() {
        if (isGapAdapterDrag()) {
            // Clears the slot the drag came from in the gap adapter where it started.
            gapAdapterList[dragAdapterIndex].removeDragPosition(dragPosition)
            resetDragValues()
            printAdapters()
        } else {
            adapterSwapInterface!!.removeItem()
            removeAllPLaceholders()
            printAdapters()
        }
    }

    override fun saveSwapValue(answer: String) {
        gapAdapterList.forEach {
            it.saveSwapValue(answer)
        }
    }

    fun getCellSize(cellNo: Int): Int {
        // The screen width is split into the letter count plus 2 shares. For example, 1080 px and
        // 10 letters give 1080 / 12 = 90. Above getPx(40), the cell is getPx(45); otherwise it is
        // that share minus getPx(1).
        val screenSize: Int = (Resources.getSystem().displayMetrics.widthPixels) / (cellNo + 2)
        return if (screenSize > getPx(40)) getPx(45) else screenSize - getPx(1)
    }

    override fun removeItems(items: List<String>) {
        // Only the first item is passed on, so an empty list throws IndexOutOfBoundsException
        // here.
        adapterSwapInterface!!.addNewItem(items[0])
        resetDragValues()
    }

    /**
     * Returning false for a drag that does not carry plain text refuses it, so this view gets no
     * more events from that drag. An IndexOutOfBoundsException, thrown when no gap adapter exists
     * for this row, makes the listener return false instead of crashing.
     */
    private fun getDragListener(myView: View?, position: Int): View.OnDragListener? {
        return View.OnDragListener { v: View, event: DragEvent ->
            val action = event.action

            var result = true

            try{
                when (action) {
                    DragEvent.ACTION_DRAG_STARTED -> if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        v.invalidate()
                    } else {
                        return@OnDragListener false
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> Unit
                    DragEvent.ACTION_DROP -> {
                        gapAdapterList[position].handleDropWhenListEmpty()
                        v.invalidate()
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        // The cleanup waits 300 ms, then hides this row's placeholders and clears
                        // the shared drag state.
                        Handler().postDelayed({
                            gapAdapterList[position].hideAllPlaceholders()
                            resetDragValues()
                        },300)
                        v.invalidate()
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        gapAdapterList[position].handleFirstItemHover()
                        v.invalidate()
                    }
                    DragEvent.ACTION_DRAG_EXITED -> {
                        gapAdapterList[position].hideAllPlaceholders()
                        v.invalidate()
                    }
                    else -> {
                        result = false
                        v.invalidate()
                    }
                }
            }catch (e: IndexOutOfBoundsException){
                result = false
            }
            result
        }
    }

    /**
     * Listener for the margin views. Entering a margin starts a hover from that side, and 100 ms
     * later placeholders are hidden in every other row. Unlike the row listener, drag end and exit
     * only redraw the view.
     */
    private fun getDragListenerMargins(myView: View?, position: Int, isFirst: Boolean): View.OnDragListener? {
        return View.OnDragListener { v: View, event: DragEvent ->
            val action = event.action

            var result = true

            try{
                when (action) {
                    DragEvent.ACTION_DRAG_STARTED -> if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        v.invalidate()
                    } else {
                        return@OnDragListener false
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> Unit
                    DragEvent.ACTION_DROP -> {
                        gapAdapterList[position].handleDropWhenListEmpty()
                        v.invalidate()
                    }
                    DragEvent.ACTION_DRAG_ENDED -> {
                        v.invalidate()
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        gapAdapterList[position].handleHoverFromOutside(isFirst)
                        Handler().postDelayed({
                            removePlaceholderExceptPosition(position)
                        }, 100)
                        v.invalidate()
                    }
                    DragEvent.ACTION_DRAG_EXITED -> {
                        v.invalidate()
                    }
                    else -> {
                        result = false
                        v.invalidate()
                    }
                }
            }catch (e: IndexOutOfBoundsException){
                result = false
            }
            result
        }
    }

    /**
     * Static, so it is shared by every instance and row. A value of -1 means the drag did not
     * start in a gap adapter.
     */
    companion object {
        var dragValue = ""
        var dragAdapterIndex = -1
        var dragPosition = -1

        fun initDragValues(adapterIndex: Int, position: Int, value: String) {
            dragAdapterIndex = adapterIndex
            dragPosition = position
            dragValue = value
        }

        fun resetDragValues() {
            dragValue = ""
            dragAdapterIndex = -1
            dragPosition = -1
        }

        fun isGapAdapterDrag(): Boolean {
            // Both the adapter index and the slot must be set for a drag to count as coming from a
            // gap adapter.
            return dragPosition != -1 && dragAdapterIndex != -1
        }

    }

}
