/*
 * Shows a Chinese sentence as a row of pinyin-over-hanzi cells, one cell per PinyinString, with
 * one cell acting as the gap. The gap is found while binding: a cell whose pinyin contains "gap"
 * records its position in gapPosition and is drawn as an empty 100 dp drop target. Answers enter
 * the gap through setAnswerInGap, called directly or by a drop, which writes currentAnswer into
 * the list and rebinds that cell. validationWordChosen compares the gap cell with a word and
 * stores the outcome in isCorrect, which the next bind turns into a correct or wrong border.
 * gapPosition stays -1 until the gap cell is first bound, so setAnswerInGap and
 * validationWordChosen need that bind first.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.adapter

import android.content.ClipDescription
import android.content.Context
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom

import timber.log.Timber

class GapParagraphZhAdapter(private val context: Context, private var list: MutableList<PinyinString>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the last bound cell whose pinyin contains "gap". After setAnswerInGap replaces that
     * item, its text no longer contains "gap", but the position is kept, so later binds still
     * style the cell as the gap.
     */
    var gapPosition = -1 // pos of gap
    /**
     * null before any check, then the result of the last validationWordChosen call; bind uses it
     * to choose the gap border.
     */
    var isCorrect: Boolean? = null

    /**
     * Puts the current answer in the gap position and returns the item it replaced.
     * @param answer the new answer; when empty the previous answer is used
     */
    fun setAnswerInGap(answer: String = ""): PinyinString {
        // Reading list[-1] throws IndexOutOfBoundsException when no gap has been bound yet.
        val lastWord: PinyinString = list[gapPosition]
        // An empty answer keeps the stored currentAnswer, so a drop, which passes no answer,
        // inserts whatever was set last; for example, setAnswerInGap("我") followed by a drop
        // inserts 我 again.
        if (answer.isNotEmpty()) this.currentAnswer = answer
        // The answer is stored as a PinyinString through getPinyin, and only the gap cell is
        // rebound to show it.
        list[gapPosition] = this.currentAnswer.getPinyin()
        notifyItemChanged(gapPosition)
        return lastWord
    }

    /**
     * The last non-empty answer passed to setAnswerInGap; drops reuse it.
     */
    var currentAnswer = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_pinyin, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(list[position], position)
    }

    inner class VideosViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(item: PinyinString, position: Int) {
            itemView.findViewById<TextView>(R.id.pinyin).text = item.pinyin
            itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi).text = item.hanzi

            itemView.findViewById<TextView>(R.id.pinyin).textSize = 16f
            itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi).textSize = 16f

            // A recycled gap view gets the plain word look of the layout back; the branches below
            // restyle the gap.
            itemView.setBackgroundColor(context.getColor(R.color.white))
            itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi).setTextColor(context.getColor(R.color.black))
            itemView.findViewById<TextView>(R.id.pinyin).setTextColor(context.getColor(R.color.black))
            itemView.setMargins(0f, 0f, 0f, 0f)
            itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.setOnDragListener(null)

            // Styling for the recorded gap. The border shows the check state: null gives the plain
            // answer border, true the correct border and false the wrong one. Text turns
            // white_full, margins widen and the width is fixed at 100 dp.
            if (gapPosition == position) {
                when (isCorrect) {
                    null -> {
                        itemView.background = context.getDrawable(R.drawable.border_answers_button)
                    }
                    true -> {
                        itemView.background = context.getDrawable(R.drawable.border_answers_button_correct)
                    }
                    else -> {
                        itemView.background = context.getDrawable(R.drawable.border_answers_button_wrong)
                    }
                }
                itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi).setTextColor(context.getColor(R.color.white_full))
                itemView.findViewById<TextView>(R.id.pinyin).setTextColor(context.getColor(R.color.white_full))

                itemView.setMargins(
                    10.0f,
                    5.0f,
                    10.0f,
                    5.0f
                )
                itemView.layoutParams.width = 100.getPx()
                itemView.setOnDragListener(getDragListener(itemView, position))
            }

            // The placeholder cell sets gapPosition and blanks its text. This block runs after the
            // gapPosition check, so a first bind gives it only the shadow border. A later bind of
            // the same cell runs both blocks, and this border wins.
            if (item.pinyin.contains("gap")) {
                gapPosition = position
                itemView.findViewById<TextView>(R.id.pinyin).text = ""
                itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi).text = ""
                itemView.background = ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)
                itemView.setMargins(
                    10.0f,
                    5.0f,
                    10.0f,
                    5.0f
                )
                itemView.layoutParams.width = 100.getPx()

                itemView.setOnDragListener(getDragListener(itemView, position))
            }
        }

        /**
         * Drag listener for dragging word cards.
         * @param myView "The view for which this listener is defined"
         * @param position adapter position
         * @return the listener for the gap view
         */
        private fun getDragListener(myView: View, position: Int): View.OnDragListener {
            // Both gap styles use this listener; it accepts only drags that carry plain text.
            return View.OnDragListener { view, event ->
                var result = false
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        Timber.w("DragEvent ACTION DRAG STARTED $position")
                        // Returning false at DRAG_STARTED means the view gets no further events
                        // for that drag.
                        if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            result = true
                            view.invalidate()
                        } else {
                            result = false
                        }
                    }
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        Timber.w("DragEvent ACTION DRAG ENTERNED $position")
                        // The gap grows to 115% while a drag is over it, and shrinks back to full
                        // size on exit or when the drag ends.
                        myView.animate().scaleX(1.15F).scaleY(1.15F)
                        view.invalidate()
                        result = true
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> result = true
                    DragEvent.ACTION_DRAG_EXITED -> {
                        Timber.w("DragEvent ACTION DRAG EXITED $position")
                        myView.animate().scaleX(1F).scaleY(1F)
                        view.invalidate()
                        result = true
                    }
                    DragEvent.ACTION_DROP -> {
                        Timber.w("DragEvent ACTION DROP $position")
                        val item = event.clipData.getItemAt(0)
                        // A drop fills the gap with currentAnswer through setAnswerInGap's default
                        // argument.
                        setAnswerInGap()
                        view.invalidate();
                        result = true
                    }
                    // The scale is reset whether or not the drop was accepted.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        Timber.w("DragEvent ACTION DRAG ENDED $position")
                        myView.animate().scaleX(1F).scaleY(1F)
                        view.invalidate();
                        when (event.result) {
                            true -> {
                                result = true
                            }
                            else -> {
                                result = true
                            }
                        }
                    }
                    else -> {
                        result = false
                    }
                }
                result
            }
        }
    }

    /**
     * Check the answer selected (compare it with the correct answer).
     * @param wordValidator User's answer
     * @return true id answer is correct, false Otherwise
     */
    fun validationWordChosen(wordValidator: String): Boolean {
        // Compares the item now in the gap with the word converted by getPinyin. The outcome goes
        // into isCorrect, and the gap is rebound so its border turns correct or wrong. This throws
        // when no gap has been bound yet.
        val answer = list[gapPosition] == wordValidator.getPinyin()
        return if (answer) {
            isCorrect = true
            notifyItemChanged(gapPosition)
            Timber.w("wordValidator true ")
            true
        } else {
            isCorrect = false
            notifyItemChanged(gapPosition)
            Timber.w("wordValidator false ")
            false
        }
    }
}
