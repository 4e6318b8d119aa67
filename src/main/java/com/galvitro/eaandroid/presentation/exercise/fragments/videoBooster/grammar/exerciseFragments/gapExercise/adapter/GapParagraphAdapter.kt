/*
 * Renders paragraph lines as flowing rows of word views, where each "_" token becomes a gap view
 * that accepts drops through GapDragListener. Gap views are collected in fillWords in bind order,
 * and later calls fill, clear or check them by editing the views directly, without rebinding. A
 * gap is filled either by a drop (addWord, which returns the displaced word) or by a tap
 * (addClickWord). Tapping a gap clears it and reports its old text through
 * GapClickListener.onTextClick. addClickWord, removeWordChosen and validationWordChosen act only
 * on the first gap.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout

class GapParagraphAdapter(
    var context: Context,
    private val paragraph: List<String>,
    private val onClickListener: GapClickListener
) :
    RecyclerView.Adapter<GapParagraphAdapter.ViewHolder>() {

    /**
     * Gap views in the order they were inflated. The public methods that take no view use the
     * first entry, so they throw NoSuchElementException when no line contains a gap.
     */
    var fillWords = mutableListOf<View>()
    /**
     * Highest position bound so far. onBindViewHolder builds words only for positions above it, so
     * each line's views are built once and a rebind never appends duplicate words to the
     * FlowLayout.
     */
    private var lowestPosition = -1

    override fun getItemCount(): Int {
        return paragraph.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_transcipt_items_quiz, parent, false)
        return ViewHolder(context, itemView)
    }

    fun getList(): List<String> {
        return paragraph
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position > lowestPosition) {
            holder.bindItems(paragraph = paragraph, position)
            lowestPosition = position
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses one line's holder, with
     * its appended word views, for another line.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Add words on transcript text view.
     *
     * @param word Word to add
     * @param view View of element to which add this word
     */
    fun addWord(word: Answers, view: View): String {
        // view is the gap view that received the drop; its old text is read before it is
        // overwritten so that it can be returned.
        val fillElement = view.findViewById<TextView>(R.id.elementFillText)
        val previous = fillElement.findViewById<TextView>(R.id.elementFillText).text.toString()
        fillElement.text = word.text.toString()
        fillElement.findViewById<TextView>(R.id.elementFillText).background =
            ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        Utils.animateViewVisibility(fillElement, View.VISIBLE)
        val elementFillLine = view.findViewById<View>(R.id.elementFillLine)
        Utils.animateViewVisibility(elementFillLine, View.GONE)
        // Both branches return the old text; an empty result tells the drop listener there is
        // nothing to give back to the word list.
        if (previous.isEmpty()) {
            return ""
        }
        return previous
    }

    fun addClickWord(word: Answers) {
        // Fills only the first gap, and only when it is empty; a word tapped while that gap is
        // filled is ignored.
        val fillElement = fillWords.first()
        val previous = fillElement.findViewById<TextView>(R.id.elementFillText).text
        if (previous.isEmpty()) {
            fillElement.findViewById<TextView>(R.id.elementFillText).text = word.text.toString()
            fillElement.findViewById<TextView>(R.id.elementFillText).background =
                ContextCompat.getDrawable(context, R.drawable.border_answers_button)
            Utils.animateViewVisibility(fillElement.findViewById<TextView>(R.id.elementFillText), View.VISIBLE)
            Utils.animateViewVisibility(fillElement.findViewById<View>(R.id.elementFillLine), View.GONE)
        }
    }

    fun removeWordChosen() {
        removeWordChosen(fillWords.first())
    }

    /**
     * Reports the gap's current text through onTextClick before clearing it, so the listener
     * receives the removed word; the gap then shows its fill line again.
     */
    private fun removeWordChosen(fillWordView: View) {

        with(onClickListener) {
            onTextClick(fillWordView.findViewById<TextView>(R.id.elementFillText).text.toString())
        }
        fillWordView.findViewById<TextView>(R.id.elementFillText).text = ""
        fillWordView.setBackgroundColor(Color.TRANSPARENT)
        fillWordView.findViewById<TextView>(R.id.elementFillText).setBackgroundColor(Color.TRANSPARENT)
        Utils.animateViewVisibility(fillWordView.findViewById<View>(R.id.elementFillText), View.GONE)
        Utils.animateViewVisibility(fillWordView.findViewById<View>(R.id.elementFillLine), View.VISIBLE)
    }

    /**
     * Each word gets its own inflated view, with a trailing space as separator, appended to the
     * row's FlowLayout.
     */
    fun setText(word: String, itemView: View) {
        val view: View = View.inflate(context, R.layout.element_text_exercises, null)
        val element = view.findViewById<GetWordTextViewCustom>(R.id.elementText)
        element.text = "$word "
        val transcript = itemView.findViewById<FlowLayout>(R.id.transcriptContainer)
        transcript.addView(view)
    }

    /**
     * Marks the first gap with the correct or wrong border and returns whether its text equals
     * wordValidator.
     */
    fun validationWordChosen(wordValidator: String): Boolean {
        val fillElement = fillWords.first().findViewById<TextView>(R.id.elementFillText)
        if (fillElement.text == wordValidator) {
            fillElement.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
            return true
        } else {
            fillElement.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button_wrong)
            return false
        }
    }

    inner class ViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(paragraph: List<String>, position: Int) {
            val item = paragraph[position]
            splitPhrase(item)
        }

        private fun splitPhrase(phrase: String) {
            // Splits on single whitespace characters. A token that is exactly "_" becomes a gap
            // and every other token becomes a word view; for example, "I _ home" gives "I ", a
            // gap, then "home ".
            for (word in phrase.split("\\s".toRegex())) {
                if (word == "_") {
                    handleShowFill()
                } else {
                    setText(
                        word, itemView
                    )
                }
            }
            itemView.requestLayout()
        }

        /**
         * Inflates new word element for drag and drop.
         */
        private fun handleShowFill() {
            val view: View = View.inflate(context, R.layout.element_drag_word_empty, null)
            // The gap joins fillWords at bind time, so the order of fillWords follows the order in
            // which lines are first bound.
            fillWords.add(view)
            val transcript = itemView.findViewById<FlowLayout>(R.id.transcriptContainer)
            transcript.addView(view)

            // Allow droping in new element.
            view.setOnDragListener(GapDragListener(context))
            // Tapping a gap clears it, whatever it holds.
            view.setOnClickListener {
                removeWordChosen(view)
            }
        }
    }
}
