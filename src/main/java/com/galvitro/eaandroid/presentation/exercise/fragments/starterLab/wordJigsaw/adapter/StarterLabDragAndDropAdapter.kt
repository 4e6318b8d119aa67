/*
 * Shows answer words as buttons in a RecyclerView and turns raw touches on each row into either a
 * tap or a long press, judged by timing. A tap finds the word's index in `answers` and reports it
 * through `onWordClick`. A long press starts a drag with the row view as local state, stores that
 * view and reports through `onWordLongClick`. The index is always found again from the row's
 * displayed text, with pinyin matching in Chinese mode. The shared `enableClicks` flag blocks
 * every row for 500 ms after either action.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.adapter

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.os.Build
import android.os.Handler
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
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.OnClickListener
import com.galvitro.eaandroid.views.chinese.getPinyin

class StarterLabDragAndDropAdapter(
    var context: Context,
    private val answers: MutableList<String>,
    private val starterLabOnClickListener: OnClickListener,
    private val enableDragAndDrop: Boolean = true
) : RecyclerView.Adapter<StarterLabDragAndDropAdapter.ViewHolder>() {

    /**
     * Only assigned in `setOnLongClickAction` when dragging is enabled, so calling
     * `changeAnswerStyle` before a drag has started throws `UninitializedPropertyAccessException`.
     */
    private lateinit var viewSelected: View
    var chosenPosition = 0
    /**
     * One flag for all rows: any tap or long press clears it and a delayed post sets it back, so a
     * second action on any row within that window is ignored.
     */
    var enableClicks = true

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_answers_buttons, parent, false)
        return ViewHolder(context, v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(answers[position])
    }

    inner class ViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The parameter `answers` shadows the adapter's list and holds only this row's word. In
         * Chinese mode the text becomes "pinyin\nhanzi", which is the shape `getItemPosition`
         * splits on.
         */
        fun bindItems(answers: String) = with(itemView) {

            if (!SessionManager.isLinguaChinese()) {
                findViewById<TextView>(R.id.answer_text).text = answers
            }else{
                val pinyinObject = answers.getPinyin()

                findViewById<TextView>(R.id.answer_text).apply {
                    this.layoutParams = this.layoutParams.apply { height = 40.getPx() }
                    this.maxLines = 2
                    text =  "${pinyinObject.pinyin}\n${pinyinObject.hanzi}"
                }

            }

            // These are locals of each bind, captured by the new touch listener, so a rebound row
            // starts with fresh timing state.
            var lastTouchDown: Long = 0L
            var isLongPress = false
            val longPressDuration: Long = 150
            val clickDuration: Long =
                100
            val enableClickDuration: Long = 500

            setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    lastTouchDown = System.currentTimeMillis()
                    isLongPress = true

                    // `Handler()` with no arguments posts to the calling thread's looper. Example:
                    // held for 200 ms, UP has not cleared `isLongPress` at the 150 ms check, so
                    // the drag starts. Released at 80 ms, UP fires a tap. Released at 120 ms,
                    // neither fires.
                    Handler().postDelayed({ // If after a period of time a longPress is detected, treat it as a longPress
                        if (isLongPress && System.currentTimeMillis() - lastTouchDown > clickDuration && enableClicks) {
                            setOnLongClickAction(view)
                            enableClicks = false
                            Handler().postDelayed({
                                enableClicks = true
                            }, enableClickDuration)
                        }
                    }, longPressDuration)
                } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                    isLongPress = false
                    if (System.currentTimeMillis() - lastTouchDown < clickDuration && enableClicks) {
                        setOnClickAction(itemView)
                        enableClicks = false
                        Handler().postDelayed({
                            enableClicks = true
                        }, enableClickDuration)
                    }
                } else if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
                    isLongPress = false
                }
                // Returning true consumes every event, so the view's own click and long-click
                // listeners never run.
                true
            }
        }
    }

    private fun setOnClickAction(itemView: View) {
        // The position comes from matching text, not from the holder's adapter position. Duplicate
        // words resolve to the first match, and no match gives 0.
        chosenPosition = getItemPosition(answers, itemView.findViewById<TextView>(R.id.answer_text).text.toString())
        starterLabOnClickListener.onWordClick(
            answers[chosenPosition],
            chosenPosition
        )
    }


    private fun setOnLongClickAction(view: View) {
        if (enableDragAndDrop) {
            // The clip carries empty text. A drop target identifies the item through the view
            // passed as local state.
            val clipText = ""
            val item = ClipData.Item(clipText)
            val mimeTypes =
                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)
            val data = ClipData(clipText, mimeTypes, item)
            val dragShadowBuilder = View.DragShadowBuilder(view)
            // `startDragAndDrop` exists from API 24. Older versions use `startDrag`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.startDragAndDrop(
                    data,
                    dragShadowBuilder,
                    view,
                    0
                )
            } else {
                view.startDrag(data, dragShadowBuilder, view, 0)
            }
            viewSelected = view

            chosenPosition =
                getItemPosition(answers, view.findViewById<TextView>(R.id.answer_text)?.text.toString())
            starterLabOnClickListener.onWordLongClick(
                answers[chosenPosition],
                chosenPosition
            )
        }
    }

    /**
     * `true` applies the shadowed border and `false` restores the plain one, both on the last
     * dragged view only.
     */
    fun changeAnswerStyle(isDropped: Boolean) {
        if (isDropped)
            viewSelected.background =
                ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)
        else viewSelected.background =
            ContextCompat.getDrawable(context, R.drawable.border_answers_button)
    }

    /**
     * Returns the adapter's own list, so edits through it change what is bound, without any notify
     * call.
     */
    val list: MutableList<String>
        get() = answers

    /**
     * Outside Chinese mode, returns the first exact match. In Chinese mode, the text before the
     * first newline is compared with each answer's pinyin. With no newline, `substringBefore`
     * returns its fallback: the word itself, or its pinyin when `forceSearch` is set. For example,
     * "ni3\n你" compares "ni3".
     */
    fun getItemPosition(answers: List<String>, word: String, forceSearch: Boolean = false): Int {
        if (!SessionManager.isLinguaChinese()){
            for ((index, value) in answers.withIndex()) {
                if (word == value) {
                    return index
                }
            }
        }else{

            for ((index, value) in answers.withIndex()) {
                if (word.substringBefore("\n",  if(forceSearch) word.getPinyin().pinyin else word)  == value.getPinyin().pinyin) {
                    return index
                }
            }

        }
        return 0
    }

}
