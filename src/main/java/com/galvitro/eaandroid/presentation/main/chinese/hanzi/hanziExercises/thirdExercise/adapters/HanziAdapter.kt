/*
 * Shows a fixed list of character tiles in a RecyclerView, each a square text cell styled blue
 * when enabled and grey when disabled. A quick tap on an enabled tile disables it and passes its
 * title and translation to clickFunction. Holding it for 400 ms starts a system drag instead.
 * Callers share state with the tiles only through each item's isDisable flag: removeChar, addChar
 * and showItemsUnblocked flip it and rebind the row, while getDragAndDropItem reports the last
 * touched tile.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.adapters

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziGroup

class HanziAdapter(
    private val context: Context,
    private val items: List<HanziGroupItem>,
    private val itemSize: Int = 50,
    private val clickFunction: (HanziGroup) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragAndDropListener {

    companion object {
        const val itemLabel = "HanziItem"
    }

    /**
     * Starts as an empty title with position -1 and is overwritten on every touch-down of an
     * enabled tile, so it always describes the most recent press.
     */
    private var dragItem = Pair("", -1)// title and position

    /**
     * One handler is shared by all holders, so clearing it cancels any pending drag start.
     */
    private val dragHandler = Handler()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MeaningViewHolder(context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_meaning, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as MeaningViewHolder
        view.bind(items[position], position)
    }

    override fun removeChar(position: Int) {
        items[position].isDisable = true
        notifyItemChanged(position)
        // The empty HanziGroup is passed to clickFunction, unlike a tap, which passes the tile's
        // real title and translation.
        clickFunction(HanziGroup("", ""))
    }

    override fun addChar(position: Int, char: String) {
        // Position -1 means the slot is unknown, so the tile is found by its text instead.
        if(position == -1) {
            items.forEachIndexed { index, item ->
                run {
                    // Only the first disabled tile whose title matches ignoring case is
                    // re-enabled; with two disabled tiles titled "a", passing "A" restores only
                    // the lower index.
                    if (item.isDisable && item.title.equals(char, ignoreCase = true)) {
                        items[index].isDisable = false
                        notifyItemChanged(index)
                        // This return leaves addChar itself, not just the lambda, because
                        // forEachIndexed and run are inline.
                        return
                    }
                }
            }
        } else {
            // This branch does not check char, so the tile at position is enabled whatever text
            // was passed.
            items[position].isDisable = false
            notifyItemChanged(position)
        }
    }

    override fun getDragAndDropItem(): Pair<String, Int> = dragItem

    fun showItemsUnblocked(unblockedItems: List<String>) {
        // Every index of items is checked.
        for(i in items.indices) {
            // Matching here is exact and case-sensitive, and every matching title is enabled,
            // including duplicates.
            if(unblockedItems.contains(items[i].title)) {
                items[i].isDisable = false
                notifyItemChanged(i)
            }
        }
    }

    inner class MeaningViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: HanziGroupItem, position: Int) {
            with(this@HanziAdapter) {
                val itemView = itemView
                resizeItemView(itemView)
                itemView.findViewById<TextView>(R.id.meaningTxt).text = item.title
                itemView.findViewById<TextView>(R.id.meaningTxt).setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)

                if (item.isDisable) {
                    // A disabled tile tints both its background and its text the same grey, so the
                    // character fades into the cell.
                    itemView.findViewById<TextView>(R.id.meaningTxt).background.setTint(context.getColor(R.color.gray_white))
                    itemView.findViewById<TextView>(R.id.meaningTxt).setTextColor(context.getColor(R.color.gray_white))
                } else {
                    itemView.findViewById<TextView>(R.id.meaningTxt).setTextColor(context.getColor(R.color.white_full))
                    // A new drawable is set before tinting, so an enabled tile always gets the
                    // blue-bordered background, whatever tint an earlier bind left.
                    itemView.findViewById<TextView>(R.id.meaningTxt).background = context.getDrawable(R.drawable.border_answers_blue)
                    itemView.findViewById<TextView>(R.id.meaningTxt).background.setTint(context.getColor(R.color.blue_sky))
                }

                itemView.setOnTouchListener { view, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN && !item.isDisable) {
                        dragItem = Pair(item.title, position)
                        // The drag only starts if the finger stays down 400 ms; an earlier
                        // touch-up removes this callback.
                        dragHandler.postDelayed({
                            val shadowBuilder = View.DragShadowBuilder(view)
                            // The clip holds only the label and empty text, so a drop handler must
                            // read the title and position through getDragAndDropItem.
                            view.startDragAndDrop(
                                ClipData.newPlainText(
                                    itemLabel,
                                    ""
                                ), shadowBuilder, view, 0
                            )
                        },400)
                    }
                    else if(motionEvent.action == MotionEvent.ACTION_UP && !item.isDisable) {
                        dragHandler.removeCallbacksAndMessages(null)
                        removeItem(item, position)
                    }
                    // Returning true consumes every touch event, including ones on disabled tiles,
                    // which do nothing.
                    true
                }
            }
        }

        private fun removeItem(item: HanziGroupItem, position: Int) {
            item.isDisable = true
            clickFunction(HanziGroup(item.title, item.translation))
            notifyItemChanged(position)
        }

        /**
         * Makes the text view a square of itemSize pixels per side, for example 50 × 50 px with
         * the default.
         */
        private fun resizeItemView(view: View) = with(this@HanziAdapter) {
            val textView = view.findViewById<TextView>(R.id.meaningTxt)
            val layoutParams = view.findViewById<TextView>(R.id.meaningTxt).layoutParams
            layoutParams.height = itemSize
            layoutParams.width = itemSize
            view.invalidate()
            view.requestLayout()
            textView.layoutParams = layoutParams
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Autosizes from 10 to 40 in steps of 2.
                view.findViewById<TextView>(R.id.meaningTxt).setAutoSizeTextTypeUniformWithConfiguration(
                    10,
                    40,
                    2, TypedValue.COMPLEX_UNIT_SP
                )
            } else {
                view.findViewById<TextView>(R.id.meaningTxt).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }
        }
    }
}
