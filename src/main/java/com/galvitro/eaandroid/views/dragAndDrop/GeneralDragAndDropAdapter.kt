package com.galvitro.eaandroid.views.dragAndDrop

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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.getPinyin

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * Adapter over plain strings, shown as answer buttons. A tap moves an item to the partner adapter
 * through adapterSwapInterface. A drag swaps two items in this list, or trades one with the
 * partner. notifySubject emits true when an item leaves or changes here, and false when one is
 * added.
 */
open class GeneralDragAndDropAdapter(private val context: Context
                                     , private var itemList: MutableList<String>
                                     , private val notifySubject: PublishSubject<Boolean>
                                     , private val enableDragAndDrop: Boolean = true) : RecyclerView.Adapter<GeneralDragAndDropAdapter.ViewHolder>(), AdapterSwapInterface {

    var adapterSwapInterface: AdapterSwapInterface? = null

    var selectedPosition = -1
    var selectedValue = ""

    lateinit var shadowBuilder: CustomDragShadowBuilder

    var dragListenerRegistered = false

    var blockTouchActivated = false

    private lateinit var viewSelected: View

    var chosenPosition = 0

    var enableClicks = true
    var swapValue = ""

    /**
     * Counts how many more items a tap may still send out. It starts at the list size, ACTION_UP
     * and removeItem lower it, and addNewItem raises it.
     */
    var itemsLimit = itemList.size

    var correctWord = ""

    fun setItemDragAndDropLimit(newLimit:Int){

        itemsLimit = newLimit

        Timber.w("New itemLimit $newLimit")

    }
    fun isEmpty():Boolean{

        return itemList.isEmpty()

    }

    fun itemLimitReached():Boolean{

        // At zero a tap on an item does nothing.
        return itemsLimit == 0

    }

    override fun getItemCount(): Int {

        return itemList.size

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_answers_buttons, parent, false)

        return ViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindItems(itemList[position], position)

    }

    //Rebind the item if no drag listener reacted shortly after the touch
    private fun checkIfDragListenerRegisteredEvent(myPosition:Int){

        // 300 ms after a touch down, if no drag event has reached any row, the touched row is
        // rebound so its normal look comes back.
        Handler(Looper.getMainLooper()).postDelayed( {

            if (!dragListenerRegistered){

                notifyItemChanged(myPosition)

            }


        }, 300)

    }

    inner class ViewHolder(val context: Context, itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {

        fun bindItems(answers: String, position: Int) {

            //Start from scalar 1 (no special scaling)
            itemView.animate().scaleX(1F).scaleY(1F)

            val isInChineseLanguage = SessionManager.isLinguaChinese()

            if (!isInChineseLanguage){

                itemView.findViewById<TextView>(R.id.answer_text).text = removeMarkers(answers)

            }else{

                val pinyin = answers.getPinyin()

                itemView.findViewById<TextView>(R.id.answer_text).apply {

                    // fixed height for pinyin and hanzi on two lines
                    val mParam = this.layoutParams
                    mParam.height = getPx(40)
                    this.layoutParams = mParam

                }.run {

                    this.maxLines = 2

                    // Pinyin goes on the first line and hanzi on the second, with markers stripped
                    // from both.
                    this.text = removeMarkers(pinyin.pinyin + "\n" + pinyin.hanzi)

                }

            }

            // Tint and text colour are reset on every bind because a recycled view may keep the
            // gray or highlight colours from a drag.
            itemView.background.setTint(context.getColor(R.color.blue_sky))

            itemView.findViewById<TextView>(R.id.answer_text).setTextColor(context.getColor(R.color.white_full))

            configureBind(itemView, position)

            configureCellSize(itemView, position)

            //Warn listener to identify which item is being dragged
            setOnTouchListenerForDrag(itemView, position, answers)


            //Warn adapter to listen for this new register
            itemView.setOnDragListener(getDragListener(itemView, position))


            //Check special keys for displaying items
            checkForMarkers(itemView, answers, position)


            // This runs after all listeners are set, so a blocked adapter ignores touch and drag
            // on every row.
            if (blockTouchActivated) {

                itemView.setOnDragListener(null)
                itemView.setOnTouchListener(null)

            }


        }

    }

    /**
     * touchOffsetX and touchOffsetY hold the touch offset inside the view from ACTION_DOWN. The
     * drag shadow uses them as its touch point, scaled by 1.2 to match the shadow. For example, a
     * touch at 50,20 gives 60,24. A drag starts only on ACTION_CANCEL, while a plain tap ends in
     * ACTION_UP and moves the item instead.
     */
    open fun setOnTouchListenerForDrag(myView: View, myPosition: Int, answers: String) {


        var touchOffsetX = 0
        var touchOffsetY = 0


        myView.setOnTouchListener { view, event ->

            Timber.i("itemLimit $itemsLimit")

            // Set on every event so the drop handler knows which row is the source.
            selectedPosition = myPosition
            selectedValue = answers

            when (event.action) {

                MotionEvent.ACTION_OUTSIDE -> {

                    Timber.i("Action was Movement occurred outside bounds of current screen element")

                }


                MotionEvent.ACTION_UP -> {

                    touchOffsetX = 0
                    touchOffsetY = 0

                    // A tap starts no drag, so no row stays the source of a later drop.
                    selectedPosition = -1

                    // The event is still consumed when the limit is reached.
                    if(itemsLimit == 0) return@setOnTouchListener true

                    else itemsLimit -= 1

                    //Notify number of available items
                    notifySubject.onNext(true)

                    //Move item to the swap target
                    adapterSwapInterface!!.addNewItem(answers)
                    // indexOf finds the first equal string, so with duplicates the first match is
                    // removed.
                    val index = itemList.indexOf(answers)
                    itemList.remove(answers)
                    notifyItemRemoved(index)
                    // The rows below moved up one place, so they are rebound with their new positions.
                    notifyItemRangeChanged(index, itemList.size - index)

                    enableClicks = false

                }

                MotionEvent.ACTION_DOWN -> {

                    val location = IntArray(2)

                    myView.getLocationOnScreen(location)
                    val rawX = event.rawX
                    val rawY = event.rawY
                    val x = rawX - location[0].toFloat()
                    val y = rawY - location[1].toFloat()
                    touchOffsetX = x.toInt()
                    touchOffsetY = y.toInt()

                    dragListenerRegistered = false

                    // Clears the flag first so the delayed check can tell whether any drag event
                    // arrived.
                    checkIfDragListenerRegisteredEvent(myPosition)


                }

                MotionEvent.ACTION_CANCEL -> {

                    // The label and text are empty, but the plain-text MIME type is what
                    // DRAG_STARTED checks for.
                    val dragData = ClipData.newPlainText("", "")

                    shadowBuilder = CustomDragShadowBuilder(
                        view,
                        1.2f,
                        1.2f,
                        context,
                        (touchOffsetX * 1.2).toInt(),
                        (touchOffsetY * 1.2).toInt()
                    )

                    // startDragAndDrop needs API 24. Older devices use startDrag. The source view
                    // is passed as local state.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        view.startDragAndDrop(
                            dragData,
                            shadowBuilder,
                            view,
                            View.DRAG_FLAG_OPAQUE
                        )

                    } else {

                        view.startDrag(dragData, shadowBuilder, view, 0)

                    }//else

                    // The dragged row is the one changeAnswerStyle restyles.
                    viewSelected = view

                    // The source is greyed out during the drag, and DRAG_ENDED restores it.
                    view.background.setTint(context.getColor(R.color.gray_divider))
                    view.findViewById<TextView>(R.id.answer_text).setTextColor(context.getColor(R.color.gray_divider))

                    //Let adapter know the user has started a swap
                    adapterSwapInterface!!.saveSwapValue(answers)

                    touchOffsetX = 0
                    touchOffsetY = 0


                }

            }


            // Every event is consumed so this view keeps receiving the rest of the gesture.
            true

        }

    }

    private fun getDragListener(
        myView: View,
        position: Int
    ): View.OnDragListener {

        return View.OnDragListener { v, event ->

            when (event.action) {

                DragEvent.ACTION_DRAG_STARTED -> {

                    // Setting this flag stops the delayed rebind from resetting the row mid-drag.
                    dragListenerRegistered = true

                    // Returning false here stops this view from getting further events for this
                    // drag.
                    if (!event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) return@OnDragListener false

                    v.invalidate()

                }

                DragEvent.ACTION_DRAG_LOCATION -> {

                }

                DragEvent.ACTION_DRAG_ENTERED -> {

                    dragListenerRegistered = true

                    // The row being dragged is not highlighted as a target.
                    if (position != selectedPosition) {

                        myView.animate().apply {

                            scaleX(1.15F)
                            scaleY(1.15F)

                        }


                        myView.background.setTint(context.getColor(R.color.blue_sky_light))

                    }

                    v.invalidate()

                }

                DragEvent.ACTION_DRAG_EXITED -> {

                    dragListenerRegistered = true

                    if (position != selectedPosition) {

                        myView.animate().apply {

                            scaleX(1F)
                            scaleY(1F)

                        }


                        myView.background.setTint(context.getColor(R.color.blue_sky))

                    }

                    v.invalidate()

                }

                DragEvent.ACTION_DROP -> {

                    dragListenerRegistered = true

                    onActionDrop(myView, position)

                    v.invalidate()

                }

                DragEvent.ACTION_DRAG_ENDED -> {

                    dragListenerRegistered = true

                    myView.animate().apply {

                        scaleX(1F)
                        scaleY(1F)

                    }

                    myView.background.setTint(context.getColor(R.color.blue_sky))

                    myView.findViewById<TextView>(R.id.answer_text).setTextColor(context.getColor(R.color.white_full))

                    // The drag is over, so no row counts as selected any more.
                    selectedPosition = -1

                    v.invalidate()

                }

                else -> {

                    v.invalidate()

                    return@OnDragListener false

                }

            }

            return@OnDragListener true

        }

    }

    open fun customActionOnDrop(valueAtIndex: String) {

        //Override in children

    }

    //Allow selected item to check if it can swap and then swap it
    open fun onActionDrop(myView: View, position: Int) {

        // Clamps to the last row when the bound position exceeds the list, e.g. position 5 on a
        // 4-item list gives 3.
        val checkedPosition = if(position > itemList.lastIndex) itemList.lastIndex else position

        when {

            // Both rows are in this list, so their values are swapped and both rows are rebound.
            selectedPosition != position && selectedPosition > -1 && selectedPosition <= itemList.lastIndex -> {

                myView.animate().apply {

                    scaleX(1F)
                    scaleY(1F)

                }


                myView.background.setTint(context.getColor(R.color.blue_sky))

                val selectedValue = itemList[selectedPosition]

                itemList[selectedPosition] = itemList[checkedPosition]

                itemList[checkedPosition] = selectedValue

                notifyItemChanged(checkedPosition)

                notifyItemChanged(selectedPosition)

            }

            // selectedPosition is -1 when the drag came from the partner. The partner's
            // saveSwapValue has then set swapValue. The displaced value is sent back first, so the
            // partner gets it before it is overwritten.
            selectedPosition == -1 && swapValue.isNotEmpty() && checkedPosition <= itemList.lastIndex -> {

                adapterSwapInterface!!.onSwapItems(itemList[checkedPosition])
                itemList[checkedPosition] = removeMarkers(swapValue)

                notifyItemChanged(checkedPosition)

            }

        }//when

        selectedPosition = -1

        notifySubject.onNext(true)

    }

    fun checkForMarkers(it: View, answers: String, position: Int) {


        // Items marked correct or wrong are locked against touch and drag. If both markers are
        // present, the red tint is applied last.
        if (answers.contains(ParagraphMarkers.CORRECT.value)) {

            it.background.setTint(context.getColor(R.color.green_correct_answer))

            it.setOnDragListener(null)

            it.setOnTouchListener(null)

        }

        if (answers.contains(ParagraphMarkers.WRONG.value)) {

            it.background.setTint(context.getColor(R.color.red_wrong_answer))

            it.setOnDragListener(null)

            it.setOnTouchListener(null)

        }

    }

    fun changeAnswerStyle(isDropped: Boolean) {

        if (isDropped) {

            viewSelected.background = ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)

        } else {

            viewSelected.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)

        }

    }

    /**
     * Only the first item marked correct is replaced.
     */
    fun replaceCorrectWithWrongAnswer(wrongAnswer: String) {

        itemList.forEachIndexed { index, s ->

            if (s.contains(ParagraphMarkers.CORRECT.value)) {

                itemList[index] = ParagraphMarkers.WRONG.value + wrongAnswer

                notifyItemChanged(index)

                return

            }


        }

    }

    /**
     * correctWord is the first entry of the last list passed to updateList, and it must match an
     * item exactly.
     */
    fun highLightCorrectAnswer() {

        val index = itemList.indexOf(correctWord)

        itemList[index] = ParagraphMarkers.CORRECT.value + itemList[index]

        notifyItemChanged(index)

    }

    /**
     * Compares the item, with markers stripped and lowercased, to the lowercased pinyin of
     * correctWord. Every match gets marked. Old markers are stripped so they don't stack.
     */
    fun showCorrectAnswer() {

        itemList.forEachIndexed { index, s ->

            val touchedItem = removeMarkers(itemList[index].toLowerCase())

            Timber.w("<$touchedItem>    <${correctWord.getPinyin().pinyin.toLowerCase()}>")

            if (touchedItem == correctWord.getPinyin().pinyin.toLowerCase()) {

                itemList[index] = ParagraphMarkers.CORRECT.value  + removeMarkers(s)

                notifyItemChanged(index)

            }


        }


    }

    open fun configureBind(
        itemView: View,
        position: Int
    ) {
    }

    open fun configureCellSize(
        itemView: View,
        position: Int
    ) {
    }

    override fun onSwapItems(answer: String) {

        // Ignored unless a drag from this adapter is in progress.
        if (selectedPosition == -1) return

        swapValue = answer

        // The dragged item is found by value, because rows may have shifted since the drag began.
        val index = itemList.indexOf(selectedValue)
        //Replace selected item with the swapped answer
        itemList[index] = removeMarkers(answer)

        notifyItemChanged(index)

        selectedPosition = -1

    }

    override fun addNewItem(answer: String) {

        // One more item is present, so one more tap can send an item out.
        itemsLimit += 1

        itemList.add(removeMarkers(answer))

        notifyItemInserted(itemList.lastIndex)

        notifySubject.onNext(false)

    }

    override fun removeItem() {

        itemsLimit -= 1

        val index = itemList.indexOf(selectedValue)

        itemList.removeAt(index)

        notifyItemRemoved(index)

        notifyItemRangeChanged(index, itemList.size - index)

        selectedPosition = -1

        notifySubject.onNext(true)

    }

    override fun saveSwapValue(answer: String) {

        swapValue = answer

    }

    /**
     * Each index is looked up again after the previous removal, so the shifts do not point at the
     * wrong row.
     */
    override fun removeItems(items: List<String>) {

        items.forEach {

            val index = itemList.indexOf(it)

            itemList.removeAt(index)

            notifyItemRemoved(index)

            notifyItemRangeChanged(index, itemList.size - index)

        }


    }

    fun getList(): MutableList<String> {

        return itemList

    }

    /**
     * Strips "[", "]", "%%" and "##" anywhere in the text, e.g. "%%[cat]" becomes "cat".
     * Angle-bracket markers are left as they are.
     */
    fun removeMarkers(myString: String): String {

        return myString
            .replace("[", "")
            .replace("]", "")
            .replace("%%", "")
            .replace("##", "")

    }

    fun updateList(newList: List<String>) {

        // Taken before shuffling, so the first entry of newList is the correct word.
        correctWord = newList[0]

        itemList = newList.shuffleTotalRandomWithCheck().toMutableList()

        notifyDataSetChanged()

    }

}
