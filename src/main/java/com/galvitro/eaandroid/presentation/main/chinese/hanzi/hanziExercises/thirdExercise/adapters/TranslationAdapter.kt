/*
 * Runs the four answer slots of a hanzi matching exercise: each row shows a translation label and
 * a slot the user fills with a value, either dropped from another list through
 * hanziAdapterListener, added with addNewUserSelection, or dragged from another slot.
 * userSelecteditems is the shared state, holding for each slot an empty string, a chosen value or
 * BLOCKED_ITEM, and every bind, touch and drop reads or writes it before calling
 * notifyItemChanged. A short press on a filled slot hands its value back through
 * hanziAdapterListener.addChar and clears it, while holding it starts a drag.
 * checkIfAnswerIsCorrect sets isCheckAsnwer so the next binds tint slots green or red and lock the
 * correct ones; resetCheckAnswer turns that mode off again.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.adapters

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.show
import timber.log.Timber

class TranslationAdapter(
    private val context: Context,
    private val items: MutableList<HanziGroupItem>,
    private val itemSize: Int = 50.getPx()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragAndDropListener, View.OnDragListener {

    /**
     * While true, bind compares each filled slot with its row's title instead of tinting it blue;
     * it stays true until resetCheckAnswer is called.
     */
    var isCheckAsnwer: Boolean = false

    companion object {
        /**
         * Sentinel written into a slot once its answer is correct; every mutating method skips
         * slots holding it, and a blocked slot counts as filled.
         */
        const val BLOCKED_ITEM = "blocked_item"
        /**
         * Label put on the ClipData of drags started here, so onDrag can tell slot-to-slot drags
         * from drops labelled "HanziItem".
         */
        const val itemLabel = "translationItem"
    }

    /**
     * Counterpart list for values moving in and out; the touch-up and "HanziItem" drop paths check
     * isInitialized first, but addHanziItem relies on that earlier check.
     */
    lateinit var hanziAdapterListener: DragAndDropListener

    /**
     * Indexed by adapter position, so items must hold no more than four entries, matching the
     * hard-coded 0 until 4 loops below.
     */
    var userSelecteditems: MutableList<String> = mutableListOf()

    /**
     * Cleared by suspendClickEvent; while false no slot can be tapped or dragged.
     */
    private var enableClicks: Boolean = true

    /**
     * Value and slot index of the slot last pressed, ("", -1) before any press; swapItems uses it
     * as the drag source and the other list reads it via getDragAndDropItem.
     */
    private var dragItem: Pair<String, Int> = Pair("", -1)

    /**
     * Holds the pending delayed drag start so a quick touch-up can cancel it.
     */
    private val dragHandler = Handler()

    init {
        userSelecteditems = MutableList(4, init = { "" })
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MeaningViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_meaning, parent, false)
        )
    }

    /**
     * Clears only the slot equal to position and only if it is not locked; a position outside
     * 0..3, such as -1, changes nothing.
     */
    override fun removeChar(position: Int) {
        for (index in 0 until 4) {
            if (userSelecteditems[index] != BLOCKED_ITEM) {
                if (position==index) {
                    userSelecteditems[index] = ""
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun addChar(position: Int, char: String) {
    }

    /**
     * Lets the other list learn which value and slot a drag from this adapter came from.
     */
    override fun getDragAndDropItem(): Pair<String, Int> {
        return dragItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MeaningViewHolder).bind(items[position], position)
    }

    inner class MeaningViewHolder(val context: Context, view: View?) :
        RecyclerView.ViewHolder(view!!) {

        /**
         * Listeners and sizing are set before the locked check, so a locked slot still gets them
         * but keeps its last text and green tint because the early return skips all restyling.
         */
        fun bind(item: HanziGroupItem, position: Int) {
            with(itemView) {
                setOnTouch(this, position)
                setOnDragListener(this@TranslationAdapter)
                resizeItemView(this)
                findViewById<TextView>(R.id.hanziMeaning).text = item.translation
                show(findViewById<TextView>(R.id.hanziMeaning))
                when {
                    userSelecteditems[position] == BLOCKED_ITEM -> return

                    // An empty slot shows a large blank gray-tinted placeholder.
                    userSelecteditems[position].isEmpty() -> {
                        findViewById<TextView>(R.id.meaningTxt).text = ""
                        findViewById<TextView>(R.id.meaningTxt).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            40F
                        )
                        findViewById<TextView>(R.id.meaningTxt).setTextColor(
                            this@MeaningViewHolder.context.getColor(
                                R.color.white_full
                            )
                        )
                        findViewById<TextView>(R.id.meaningTxt).background =
                            this@MeaningViewHolder.context.getDrawable(R.drawable.border_answers_blue)
                        findViewById<TextView>(R.id.meaningTxt).background.setTint(
                            this@MeaningViewHolder.context.getColor(
                                R.color.gray_white
                            )
                        )
                    }

                    else -> {
                        findViewById<TextView>(R.id.meaningTxt).text = userSelecteditems[position]
                        findViewById<TextView>(R.id.meaningTxt).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            23F
                        )
                        findViewById<TextView>(R.id.meaningTxt).setTextColor(
                            this@MeaningViewHolder.context.getColor(
                                R.color.white_full
                            )
                        )
                        findViewById<TextView>(R.id.meaningTxt).background =
                            this@MeaningViewHolder.context.getDrawable(R.drawable.border_answers_blue)

                        // Example: with the check on, a slot holding "A" in a row whose title is
                        // "A" turns green and becomes BLOCKED_ITEM, so later binds hit the early
                        // return; a slot holding "B" there turns red and keeps "B" so it can still
                        // be moved or removed.
                        if (!isCheckAsnwer) {
                            findViewById<TextView>(R.id.meaningTxt).background.setTint(
                                this@MeaningViewHolder.context.getColor(
                                    R.color.blue_sky
                                )
                            )
                        } else {
                            if (userSelecteditems[position] == item.title) {
                                findViewById<TextView>(R.id.meaningTxt).background.setTint(
                                    this@MeaningViewHolder.context.getColor(
                                        R.color.green_correct_answer
                                    )
                                )
                                // A correct answer is locked so it can no longer be moved
                                userSelecteditems[position] = BLOCKED_ITEM
                            } else {
                                findViewById<TextView>(R.id.meaningTxt).background.setTint(
                                    this@MeaningViewHolder.context.getColor(
                                        R.color.red_wrong_answer
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Forces the slot to an itemSize square (50 converted by getPx unless given); from API 26
         * the text auto-sizes uniformly between 10 and 40 sp in 2 sp steps, older devices get a
         * fixed 20 sp.
         */
        private fun resizeItemView(view: View) {
            with(view) {
                val textView = findViewById<TextView>(R.id.meaningTxt)
                val params = findViewById<TextView>(R.id.meaningTxt).layoutParams
                params.height = itemSize
                params.width = itemSize
                view.invalidate()
                view.requestLayout()
                textView.layoutParams = params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    findViewById<TextView>(R.id.meaningTxt).setAutoSizeTextTypeUniformWithConfiguration(
                        10, 40, 2, TypedValue.COMPLEX_UNIT_SP
                    )
                } else {
                    findViewById<TextView>(R.id.meaningTxt).setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        20F
                    )
                }
            }
        }


        /**
         * A press counts only if clicks are enabled, the slot shows text and it is not locked.
         * Since starting a drag suspends clicks for 500 ms, a touch-up inside that window is
         * ignored rather than treated as a tap.
         */
        private fun setOnTouch(
            view: View?,
            pos: Int
        ) {
            view?.findViewById<TextView>(R.id.meaningTxt)?.let { item ->
                item.setOnTouchListener { it, motionEvent ->
                    val canMoveItem =
                        enableClicks && it.findViewById<TextView>(R.id.meaningTxt).text?.isNotEmpty() == true
                                && userSelecteditems[pos] != BLOCKED_ITEM

                    if (motionEvent.action == MotionEvent.ACTION_DOWN && canMoveItem) {
                        // Recorded on press, before the delay, so the drop handlers already know
                        // the source slot.
                        dragItem = Pair(userSelecteditems[pos], pos)

                        // Dragging starts only after the item has been held for a moment
                        dragHandler.postDelayed({
                            val shadow = View.DragShadowBuilder(it)
                            it.startDragAndDrop(
                                ClipData.newPlainText(itemLabel, ""),
                                shadow,
                                it,
                                0
                            )
                            suspendClickEvent()
                        }, 400)
                    } else if(motionEvent.action == MotionEvent.ACTION_UP && canMoveItem){
                        // Releasing before the 400 ms delay cancels the drag and instead returns
                        // the value to the other list with index -1, then empties this slot.
                        dragHandler.removeCallbacksAndMessages(null)
                        if (this@TranslationAdapter::hanziAdapterListener.isInitialized) {
                            hanziAdapterListener.addChar(-1,userSelecteditems[pos])
                            removeChar(pos)
                        }
                    }
                    // Consuming every event keeps this view receiving the matching ACTION_UP.
                    true
                }

            }
        }

    }

    /**
     * Attached to every row's itemView, so view is the row under the drag; every path returns true
     * to keep receiving drag events.
     */
    override fun onDrag(view: View?, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                try {
                    // A locked slot still shows the correct title it was given, so matching titles
                    // finds its row and it is not highlighted.
                    val indexToClean = items.indexOfFirst {
                        it.title == view!!.findViewById<TextView>(R.id.meaningTxt).text
                    }
                    if (indexToClean != -1) {
                        if (userSelecteditems[indexToClean] == BLOCKED_ITEM) {
                            return true
                        }
                    }

                    // Gray tint marks the hovered slot; any exception here is only logged.
                    view!!.findViewById<TextView>(R.id.meaningTxt).background.setTint(
                        ContextCompat.getColor(
                            context, R.color.gray_white
                        )
                    )
                    view.findViewById<TextView>(R.id.meaningTxt).invalidate()
                } catch (e: Exception) {
                    Timber.e("Error:" + e.localizedMessage)
                }

            }
            DragEvent.ACTION_DRAG_EXITED -> {
                return setDefaultView(view)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                return setDefaultView(view)
            }

            DragEvent.ACTION_DROP -> {
                // Drop from another slot: passes the target slot's current value and its row label
                // to swapItems.
                if (isNotNull(view) && event.clipData.description.label == itemLabel) {
                        swapItems(
                        view!!.findViewById<TextView>(R.id.meaningTxt).text.toString(),
                        view.findViewById<TextView>(R.id.hanziMeaning).text.toString())
                }
                else if (isNotNull(view) && event.clipData.description.label == "HanziItem") {
                    // Drop from the other list: the target row label selects the slot and its
                    // current value is handed back.
                    if (::hanziAdapterListener.isInitialized) {
                        addHanziItem(
                            view!!.findViewById<TextView>(R.id.hanziMeaning).text.toString(),
                            view.findViewById<TextView>(R.id.meaningTxt).text.toString()
                        )
                    }
                }
            }
            else -> {
            }
        }
        return true
    }

    private fun addHanziItem(
        hanzi: String,
        translation: String
    ) {
        // Example: slot 1 holds "B" and "C" is dropped from position 3 of the other list; slot 1
        // becomes "C", "B" goes back via addChar(-1, "B") and removeChar(3) clears the source. An
        // empty target sends nothing back.
        val index = items.indexOfFirst {
            it.translation.equals(hanzi, true)
        }
        if (index != -1) {
            if (userSelecteditems[index] != BLOCKED_ITEM) {
                val itemToSwap = hanziAdapterListener.getDragAndDropItem()
                userSelecteditems[index] = itemToSwap.first
                if(translation.isNotEmpty()) hanziAdapterListener.addChar(-1,translation)
                hanziAdapterListener.removeChar(itemToSwap.second)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Finds the target by its translation label, ignoring case. Example: dragging slot 0 ("A")
     * onto slot 2 ("B") leaves slot 0 with "B" and slot 2 with "A"; dropping on an empty slot
     * moves the value, and dropping on itself writes its own value back.
     */
    private fun swapItems(item1: String, item: String) {
        val index = items.indexOfFirst {
            it.translation.equals(item, true)
        }
        if (index != -1) {
            if (userSelecteditems[index] != BLOCKED_ITEM) {
                userSelecteditems[dragItem.second] = item1
                userSelecteditems[index] = dragItem.first
                notifyItemChanged(index)
                notifyItemChanged(dragItem.second)
            }
        }
    }

    /**
     * Restores the blue tint on filled, unlocked slots after a hover; empty slots keep the tint
     * they have.
     */
    private fun setDefaultView(view: View?): Boolean {
        view?.let {
            if (it.findViewById<TextView>(R.id.meaningTxt).text != null && it.findViewById<TextView>(
                    R.id.meaningTxt
                ).text.isNotEmpty()
            ) {
                val indexToClean = items.indexOfFirst {
                    it.title == view.findViewById<TextView>(R.id.meaningTxt).text
                }

                if (userSelecteditems[indexToClean] != BLOCKED_ITEM) {
                    view.findViewById<TextView>(R.id.meaningTxt).background?.setTint(
                        ContextCompat.getColor(
                            context, R.color.blue_sky
                        )
                    )
                    view.findViewById<TextView>(R.id.meaningTxt).invalidate()
                }
                return true
            }
        }
        return true
    }

    /**
     * Each call posts its own timer, so overlapping calls re-enable clicks at the earliest one: a
     * drag at 0 ms (500) followed by a check at 100 ms (1000) re-enables clicks at 500 ms.
     */
    private fun suspendClickEvent(delay: Long = 500) {
        enableClicks = false
        Handler().postDelayed({
            enableClicks = true
        }, delay)
    }

    /**
     * Fills the first empty slot in order; locked and filled slots are skipped, and if all four
     * are taken the value is silently dropped.
     */
    fun addNewUserSelection(newChar: String) {
        if (newChar.isNotEmpty()) {
            for (index in 0 until 4) {
                if (userSelecteditems[index].isEmpty()) {
                    userSelecteditems[index] = newChar
                    notifyItemChanged(index)
                    break
                }
            }
        }
    }

    /**
     * Values the user can still move, in slot order, skipping empty and locked slots.
     */
    fun getUnblockedItems(): List<String> = userSelecteditems.filter {
        (it != BLOCKED_ITEM) && it.isNotEmpty()
    }.toMutableList()

    /**
     * Empties every slot that is not locked, so correct answers survive a reset.
     */
    fun removeUnblockedItems() {
        for (index in 0 until 4) {
            if (userSelecteditems[index] != BLOCKED_ITEM) {
                userSelecteditems[index] = ""
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Only rebinding is needed: bind does the comparison and locking, and clicks pause for 1000 ms
     * meanwhile.
     */
    fun checkIfAnswerIsCorrect() {
        isCheckAsnwer = true
        for (index in 0 until 4) {
            if (userSelecteditems[index] != BLOCKED_ITEM) notifyItemChanged(index)
        }
        suspendClickEvent(1000)
    }

    fun getList() : MutableList<HanziGroupItem> = items

    /**
     * A locked slot holds BLOCKED_ITEM, not an empty string, so it counts as completed.
     */
    fun areFieldsCompleted(): Boolean {
        for (index in 0 until 4) {
            if (userSelecteditems[index].isEmpty()) return false
        }
        return true
    }

    /**
     * True only when all four slots are locked, meaning every answer has been checked correct.
     */
    fun areAllCharactersBlocked(): Boolean {
        Timber.w("Blocked " + objectToString(userSelecteditems))
        for (index in 0 until 4) {
            if (userSelecteditems[index] != BLOCKED_ITEM) return false
        }
        return true
    }

    /**
     * Must be called before further edits so filled slots are tinted blue again instead of
     * re-judged.
     */
    fun resetCheckAnswer() {
        isCheckAsnwer = false
    }
}
