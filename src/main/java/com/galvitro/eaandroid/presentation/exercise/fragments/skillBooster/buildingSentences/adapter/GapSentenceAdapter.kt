/*
 * Manages the sentence gaps of a word-building exercise, one inflated view per entry in gaps, and
 * gathers each bound view into fillWords in bind order so index i of fillWords lines up with index
 * i of any answer list. Words reach a gap by a drop, through addWord called from
 * GapSentencesListener, or by a tap on an answer, through addClickWord. Tapping a filled gap
 * reports its word to onClickListener and empties it. checkOrderCorrect and showRightAnswer then
 * walk fillWords against the answers by index, so every gap must be bound before either is called.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.OnClickListener
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

class GapSentenceAdapter(
    var context: Context, private val gaps: List<String>,
    private val onClickListener: OnClickListener,
    private val onTextSelected: PublishSubject<Any>
) :
    RecyclerView.Adapter<GapSentenceAdapter.ViewHolder>() {

    /**
     * Gap views in the order they were first bound; each one is read and written by index against
     * an answer list.
     */
    var fillWords: MutableList<View> = ArrayList()
    /**
     * Highest position bound so far; starting at -1 lets position 0 bind first.
     */
    private var lowestPosition = -1
    /**
     * Grows on every checkOrderCorrect call and is never cleared here, so a view can appear in it
     * more than once.
     */
    var listOfWrongViewsChosen: MutableList<View> = ArrayList()
    /**
     * Only ever set to false here, on any mismatch found by checkOrderCorrect.
     */
    var isStepCorrect = true
    /**
     * Lock that turns a burst of taps into one: it is cleared on a tap and set again after
     * delayEnableClick milliseconds.
     */
    var enableClicks = true
    var delayEnableClick: Long = 500

    inner class ViewHolder(val context: Context, itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {
        /**
         * Registers the view in fillWords, shows its punctuation, then hooks up drag drops and
         * taps; onBindViewHolder calls this once per position.
         */
        fun bindItems(position: Int) {
            val item = itemView
            fillWords.add(item)
            setSignalElements(position, item)

            item.setOnDragListener(
                GapSentencesListener(
                    context,
                    onTextSelected
                )
            )
            item.setOnClickListener { view ->
                if (enableClicks) {
                    onClickListener.onTextClick(
                        view.findViewById<TextView>(R.id.elementEmpty).text.toString()
                    )
                    // The word is reported before the gap is emptied, so the listener still
                    // receives the old text.
                    removeWordChosen(view)
                    enableClicks = false
                    // The no-argument Handler posts to the current thread's looper, so the lock
                    // reopens after 500 ms by default.
                    Handler().postDelayed({ enableClicks = true }, delayEnableClick)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return gaps.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // One view type per position, so a view holder built for one position is never offered for
        // another.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_empty_buttons, parent, false)

        return ViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each position is bound only once, so its view is registered in fillWords a single time
        if (position > lowestPosition) {
            holder.bindItems(position)
            lowestPosition = position
        }
    }

    /**
     * Finds punctuation runs at the start or end of a word and shows the last one found; for
     * "(hello)" the matches are "(" then ")", so ")" is shown, and with no match the text is left
     * as it was.
     */
    fun setSignalElements(position: Int, view: View) {
        val emptyFillPattern =
            Pattern.compile("(?:(?<!\\S)\\p{Punct}+)|(?:\\p{Punct}+(?!\\S))")
        val emptyFillMatcher = emptyFillPattern.matcher(gaps[position])
        while (emptyFillMatcher.find()) {
            view.findViewById<TextView>(R.id.elementSignal).text = emptyFillMatcher.group()
        }
    }

    fun removeWordChosen(view: View) {
        view.findViewById<TextView>(R.id.elementEmpty).text = ""
        view.findViewById<TextView>(R.id.elementEmpty).background =
            ContextCompat.getDrawable(context, R.drawable.border_empty_button)
    }

    /**
     * Puts word in the gap and returns the word it replaced, or "" if the gap was empty, so the
     * caller can return that word to the answers.
     */
    fun addWord(word: String, view: View): String {
        val elementView = view.findViewById<TextView>(R.id.elementEmpty)

        val lastItem =
            view.findViewById<TextView>(R.id.elementEmpty).text.toString()
        elementView.text = word
        view.findViewById<TextView>(R.id.elementEmpty).background =
            ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        return if (lastItem.isNotEmpty()) lastItem else ""
    }

    /**
     * Fills the first empty gap in fillWords order; if every gap is filled, nothing changes.
     */
    fun addClickWord(word: String) {
        for (view in fillWords) {
            val textView = view.findViewById<TextView>(R.id.elementEmpty)
            val currentText = textView.text
            if (currentText.isEmpty()) {
                textView.text = word
                view.findViewById<TextView>(R.id.elementEmpty).background =
                    ContextCompat.getDrawable(context, R.drawable.border_answers_button)
                break
            }
        }
    }

    /**
     * answerList needs at least one entry per gap; each gap gets its answer, the correct style and
     * an empty click action.
     */
    fun showRightAnswer(answerList: List<String>) {
        for (i in fillWords.indices) {
            val v = fillWords[i]
            v.setClickListenerWithDelay(Constants.WAIT_CLICK) {}

            val elementView = v.findViewById<TextView>(R.id.elementEmpty)
            elementView.text = answerList[i]

            v.findViewById<TextView>(R.id.elementEmpty).background =
                ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
            enableClicks = false
        }
    }

    /**
     * Compares each filled gap with the answer at the same index, ignoring case under the default
     * locale, so "The" matches "the"; empty gaps are skipped. Correct gaps are disabled, wrong
     * ones are recorded.
     */
    fun checkOrderCorrect(answerList: List<String>): List<View> {
        for (i in fillWords.indices) {
            val v = fillWords[i]
            val textView = v.findViewById<TextView>(R.id.elementEmpty).text

            if (textView.isNotEmpty()) {
                val fillText =
                    fillWords[i].findViewById<TextView>(R.id.elementEmpty).text.toString()
                        .lowercase(Locale.getDefault())
                val answer = answerList[i].lowercase(Locale.getDefault())

                if (fillText == answer) {
                    fillWords[i].findViewById<TextView>(R.id.elementEmpty).background =
                        ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
                    fillWords[i].isEnabled = false
                    fillWords[i].isClickable = false

                } else {
                    listOfWrongViewsChosen.add(fillWords[i])
                    isStepCorrect = false
                    fillWords[i].findViewById<TextView>(R.id.elementEmpty).background =
                        ContextCompat.getDrawable(context, R.drawable.border_answers_button_wrong)
                }
            }
        }
        // The returned list also holds views added by earlier calls.
        return listOfWrongViewsChosen
    }
}
