/*
 * Shows a fill-in-the-blank paragraph in a RecyclerView with one row per paragraph entry. Each
 * row's text is split on whitespace into a FlowLayout, and each "_" token becomes a blank view
 * that can be tapped and dropped on. As rows bind, their blanks are gathered into fillWords in row
 * order, and the position of a blank in that list is the index used into every answer list.
 * Callers fill blanks with addWord or addClickWord, grade them with checkOrderCorrect or
 * getWrongWords, and finish or reset with populateWithCorrectAnswers or clearAdapter. In Chinese
 * mode (SessionManager.isLinguaChinese) rows are shown as pinyin, and blank text is stored as
 * "pinyin\nhanzi".
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.adapter

import android.content.ClipDescription
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.CorrectWord
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.px
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.listener.StarterLabDragListener
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.OnClickListener
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout

import timber.log.Timber

class StarterLabParagraphAdapter(
    context: Context,
    paragraph: MutableList<String>,
    private val starterLabOnClickListener: OnClickListener
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<StarterLabParagraphAdapter.ViewHolder>() {

    var context: Context
    private var paragraph: MutableList<String>
    /**
     * Gate read by each blank's click handler; suspandClicks turns it off for 1500 ms.
     */
    private var enableClicks: Boolean = true

    /**
     * Blank views from all bound rows, ordered by row and then by their order in the row, so
     * answerList[i] always belongs to fillWords[i].
     */
    var fillWords: MutableList<View>
    /**
     * Result list that is reused: checkOrderCorrect and getWrongWords both clear it, refill it and
     * return this same instance, so an older returned reference changes on the next call.
     */
    var listOfWrongViewsChosen: MutableList<View>
    /**
     * One status per blank index, added the first time checkOrderCorrect grades that index; later
     * grades of the same index are not recorded, so this keeps first-attempt results.
     */
    var listOfPositionsWords: MutableList<StatusWords>

    /**
     * Largest row position bound so far, or -1 before any bind.
     */
    private var lowestPosition = -1

    /**
     * Blanks of each filled row, keyed by row position, used to keep fillWords in row order.
     */
    private val blanksByRow = sortedMapOf<Int, List<View>>()


    init {
        this.context = context
        this.fillWords = mutableListOf()
        this.paragraph = paragraph
        this.listOfWrongViewsChosen = mutableListOf()
        this.listOfPositionsWords = mutableListOf()
    }

    override fun getItemCount(): Int = paragraph.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            context = context,
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_transcipt_items_quiz, parent, false)
        )
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position gets its own view type, so a holder is never reused for another row; with
     * isFilled this keeps each row's appended words tied to that row.
     */
    override fun getItemViewType(position: Int): Int = position


    /**
     * Each row's words are appended to its FlowLayout, so binding a row twice would duplicate
     * them. Each holder is filled only once, and fillWords is rebuilt so blanks stay in
     * increasing row order.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are filled only on their first bind
        if (!holder.isFilled) {
            // handleShowFill appends new blanks to the end of fillWords, so everything from this
            // index on belongs to the row being bound.
            val start = fillWords.size
            holder.bindItems(paragraph, position)
            holder.isFilled = true
            // Copies the row's new blanks out before fillWords is rebuilt from the sorted map. For
            // example, if rows 0 and 2 bind first and row 1 binds later, the rebuilt list still
            // reads row 0, row 1, row 2 rather than bind order.
            blanksByRow[position] = fillWords.subList(start, fillWords.size).toList()
            fillWords.clear()
            blanksByRow.values.forEach { fillWords.addAll(it) }
            lowestPosition = maxOf(lowestPosition, position)
        }
    }

    /**
     * Empties a blank's text and backgrounds without touching the visibility of its text or
     * underline.
     */
    private fun removeChosenWordWitouthAnimation(view: View) {
        view.findViewById<TextView>(R.id.elementFillText).text = ""
        view.setBackgroundColor(0)
        view.findViewById<TextView>(R.id.elementFillText).setBackgroundColor(0)
    }

    /**
     * Same clearing as above, then animates the text out and the underline back in; the blank's
     * click handler calls this after reporting the old text.
     */
    fun removeWordChosen(view: View) {
        view.findViewById<TextView>(R.id.elementFillText).text = ""
        view.setBackgroundColor(0)
        view.findViewById<TextView>(R.id.elementFillText).setBackgroundColor(0)
        Utils.animateViewVisibility(view.findViewById(R.id.elementFillText), View.GONE)
        Utils.animateViewVisibility(view.findViewById(R.id.elementFillLine), View.VISIBLE)
    }

    /**
     * Only blanks holding text are cleared, and they are not animated.
     */
    fun clearAdapter() {
        fillWords.forEach { fillWord ->
            if (fillWord.findViewById<TextView>(R.id.elementFillText).text.isNotEmpty()) {
                removeChosenWordWitouthAnimation(fillWord)
            }
        }
    }

    /**
     * Disables every blank and gives it the correct border. Empty blanks get answerList at the
     * same index, so answerList needs at least as many entries as fillWords.
     */
    fun populateWithCorrectAnswers(answerList: List<String>) {
        fillWords.forEach { fillWord ->
            val index = fillWords.indexOf(fillWord)
            fillWord.isEnabled = false
            fillWord.findViewById<TextView>(R.id.elementFillText).background =
                context.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.border_answers_button_correct
                    )
                }

            val textView = fillWord.findViewById<TextView>(R.id.elementFillText)
            if (textView.text.isEmpty()) {
                setTextView(textView, answerList[index])
            }
        }
    }

    /**
     * Blocks blank taps for 1500 ms. Handler() binds to the calling thread's Looper, so this must
     * be called from a thread that has one, such as the main thread.
     */
    fun suspandClicks() {
        enableClicks = false
        val handler = Handler()
        handler.postDelayed({
            enableClicks = true
        }, 1500)
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getList(): List<String> {
        return paragraph
    }


    /**
     * Appends one non-blank word plus a trailing space to the row's FlowLayout. In Chinese mode
     * the word is pinyin, and index is its token position in the phrase, used to fetch the
     * matching hanzi for specialText.
     */
    fun setText(word: String, itemView: View, index: Int) {
        if (!SessionManager.isLinguaChinese()) {
            val view = View.inflate(context, R.layout.element_text_exercises, null)

            (view.findViewById<GetWordTextViewCustom>(R.id.elementText)).text =
                "$word "

            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)
        } else {
            val view = View.inflate(context, R.layout.element_chinese_view, null)

            view.findViewById<TextView>(R.id.normalText).apply {
                text = "$word "

                setTextViewStyle(this)
            }

            view.findViewById<TextView>(R.id.specialText).apply {
                text = findHanziForPinyin(index)

                setTextViewStyle(this, true)
            }

            removeVerticalBias(view)

            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)
        }
    }

    private fun setTextViewStyle(textView: TextView, specialText: Boolean = false) {
        // Hanzi text uses 12sp and the main text 13sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (specialText) 12F else 13F)
        textView.setTextAppearance(R.style.openSansRegularStyle)
        textView.setTextColor(
            ContextCompat.getColor(textView.context, R.color.dot_checked)
        )
    }

    /**
     * Splits the hanzi of the first paragraph entry on whitespace and returns the token at index,
     * or "" past the end; for example, two tokens with index 2 give "". The lookup uses
     * paragraph.first() whichever row is being bound.
     */
    private fun findHanziForPinyin(index: Int): String {
        return paragraph.first().getPinyin().hanzi.split("\\s".toRegex())
            .let {
                if (index < it.size) {
                    it[index]
                } else {
                    ""
                }
            }
    }

    /**
     * A vertical bias of 0 pins normalText to the top of its constraints, and requestLayout
     * applies the change.
     */
    private fun removeVerticalBias(view: View) {
        (view.findViewById<TextView>(R.id.normalText).layoutParams as ConstraintLayout.LayoutParams).apply {
            verticalBias = 0f
        }

        view.requestLayout()
    }

    /**
     * Chinese text is written as pinyin, a newline, then hanzi; the grading methods compare only
     * the part before the newline.
     */
    private fun setTextView(textView: TextView, word: String) {
        if (SessionManager.isLinguaChinese()) {
            val pinyinString = word.getPinyin()

            textView.text = "${pinyinString.pinyin}\n" +
                    pinyinString.hanzi
        } else {
            textView.text = word
        }
    }

    /**
     * Puts word into the given blank and returns the text it replaced, or "" if the blank was
     * empty. In Chinese mode the shown "pinyin\nhanzi" is rebuilt into a PinyinString from the
     * text after the newline and the text before it, and its toString is returned.
     */
    fun addWord(word: String, view: View): String {
        val token = view.findViewById<TextView>(R.id.elementFillText)!!
        var previous =
            view.findViewById<TextView>(R.id.elementFillText)!!.text.toString()

        if (SessionManager.isLinguaChinese() && previous.isNotEmpty()) {
            previous = PinyinString(
                previous.substringAfter("\n"),
                previous.substringBefore("\n")
            ).toString()
        }

        setTextView(token, word)

        token.findViewById<TextView>(R.id.elementFillText).background =
            context.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.border_answers_button
                )
            }

        Utils.animateViewVisibility(token, View.VISIBLE)
        Utils.animateViewVisibility(view.findViewById(R.id.elementFillLine), View.GONE)

        return if (previous.isEmpty()) {
            ""
        } else {
            previous
        }
    }

    /**
     * Fills the first empty blank in fillWords order; if every blank has text, nothing changes.
     */
    fun addClickWord(word: String) {
        for (fillWord in fillWords) {
            val textView = fillWord.findViewById<TextView>(R.id.elementFillText)!!

            if (textView.text.isEmpty()) {
                setTextView(textView, word)

                fillWord.findViewById<TextView>(R.id.elementFillText).background =
                    context.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.border_answers_button
                        )
                    }

                Utils.animateViewVisibility(textView, View.VISIBLE)
                Utils.animateViewVisibility(fillWord.findViewById(R.id.elementFillLine), View.GONE)
                break
            }
        }
    }


    /**
     * Grades only filled blanks against answerList at the same index, ignoring case; in Chinese
     * mode the pinyin line is compared to the answer's pinyin. Correct blanks get the correct
     * border and are disabled, so their tap handler no longer runs; wrong blanks get the wrong
     * border and are returned. Empty blanks are neither graded nor returned.
     */
    fun checkOrderCorrect(answerList: List<CorrectWord>): MutableList<View> {
        listOfWrongViewsChosen.clear()

        for (fillWord: View in fillWords) {
            if (fillWord.findViewById<TextView>(R.id.elementFillText).text.isNotEmpty()) {
                val index = fillWords.indexOf(fillWord)

                var fillWordString =
                    fillWord.findViewById<TextView>(R.id.elementFillText).text.toString()
                var currectWordString = answerList[index].word

                if (SessionManager.isLinguaChinese()) {
                    fillWordString = fillWordString.substringBefore("\n")
                    currectWordString = answerList[index].word.getPinyin().pinyin
                }

                if (fillWordString.equals(currectWordString, ignoreCase = true)) {
                    // Only the first grade of an index is recorded, even if a later check differs.
                    if (index !in listOfPositionsWords.map { it.id }) {
                        listOfPositionsWords.add(StatusWords(index, true))
                    }

                    fillWord.findViewById<TextView>(R.id.elementFillText).background =
                        context.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.border_answers_button_correct
                            )
                        }
                    fillWord.isEnabled = false
                } else {
                    if (index !in listOfPositionsWords.map { it.id }) {
                        listOfPositionsWords.add(StatusWords(index, false))
                    }

                    listOfWrongViewsChosen.add(fillWord)
                    fillWord.findViewById<TextView>(R.id.elementFillText).background =
                        context.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.border_answers_button_wrong
                            )
                        }
                }
            }
        }
        return listOfWrongViewsChosen
    }

    /**
     * Unlike checkOrderCorrect, this checks every blank, including empty ones, is case-sensitive
     * and changes no styling. An empty blank counts as wrong unless the answer it is compared with
     * is also empty.
     */
    fun getWrongWords(answerList: List<CorrectWord>): MutableList<View> {
        listOfWrongViewsChosen.clear()

        for (fillWord: View in fillWords) {
            val index = fillWords.indexOf(fillWord)

            val fillWordString =
                fillWord.findViewById<TextView>(R.id.elementFillText).text.toString()

            if (!SessionManager.isLinguaChinese()) {
                if (fillWordString != answerList[index].word) {
                    listOfWrongViewsChosen.add(fillWord)
                }
            } else {
                if (fillWordString.substringBefore("\n") != answerList[index].word.getPinyin().pinyin) {
                    listOfWrongViewsChosen.add(fillWord)
                }
            }
        }
        return listOfWrongViewsChosen
    }

    /**
     * The view!! throws if the holder is built with a null view.
     */
    inner class ViewHolder(
        val context: Context,
        view: View?
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view!!) {

        /**
         * Set by onBindViewHolder after the first bindItems, so a second bind does not append the
         * row's words again.
         */
        var isFilled = false

        /**
         * In Chinese mode the row is converted to pinyin first, so both words and blanks come from
         * the pinyin string.
         */
        fun bindItems(paragraph: List<String>, position: Int) {
            if (!SessionManager.isLinguaChinese()) {
                splitPhrase(paragraph[position])
            } else {
                val phrase = paragraph[position].getPinyin().pinyin

                splitPhrase(phrase)
            }
        }

        /**
         * Splits on single whitespace characters, so two spaces in a row give an empty token that
         * still goes to setText. index counts every token, blanks included, and findHanziForPinyin
         * uses that same count.
         */
        private fun splitPhrase(phrase: String) {
            phrase.split("\\s".toRegex()).forEachIndexed { index, word ->
                if (word == "_") {
                    handleShowFill()
                } else {
                    setText(word, itemView, index)
                }
            }

            itemView.requestLayout()
        }

        /**
         * In Chinese mode the frame takes the text view's layout params set to a height of 38.px,
         * and the text view's own params get the same height, so the blank has room for pinyin and
         * hanzi lines.
         */
        private fun handleShowFill() {
            val view = View.inflate(context, R.layout.element_drag_word_empty, null)

            if (SessionManager.isLinguaChinese()) {
                val container = view.findViewById<FrameLayout>(R.id.elementFillFrame)
                val textContainer = view.findViewById<TextView>(R.id.elementFillText)

                container.apply {
                    layoutParams = textContainer.layoutParams.apply {
                        height = 38.px
                    }
                }

                textContainer.apply {
                    layoutParams = layoutParams.apply {
                        height = 38.px
                    }
                }
            }

            view.findViewById<View>(R.id.elementFillLine)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.blue_sky))

            // Appending here is what the start index in onBindViewHolder relies on.
            fillWords.add(view)

            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)

            view.setOnDragListener(StarterLabDragListener(context))
            // The blank's current text, which may be empty, is reported to the listener before the
            // blank is cleared.
            view.setOnClickListener {

                if (!enableClicks) {
                    return@setOnClickListener
                }

                starterLabOnClickListener.onTextClick(
                    it.findViewById<TextView>(R.id.elementFillText).text.toString()
                )
                removeWordChosen(it)
            }
        }

    }

    /**
     * Builds a listener that swaps whole paragraph rows. A drop on a row other than lowestPosition
     * swaps that row's entry with the one at lowestPosition and notifies both rows. Entering and
     * exiting scale and tint myView, except at lowestPosition.
     */
    private fun getDragListener(myView: View, position: Int): View.OnDragListener {
        return View.OnDragListener { v, event ->

            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {

                    Timber.w("DragEvent ACTION DRAG STARTED " + position)
                    // Only drags carrying plain text are accepted; returning false stops further
                    // events for this drag.
                    if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        // Invalidates the view to force a redraw
                        v.invalidate()
                        true
                    } else {
                        // Returns false. During the current drag and drop operation, this View
                        // will not receive events again until ACTION_DRAG_ENDED is sent.
                        false
                    }
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Timber.w("DragEvent ACTION DRAG ENTERNED " + position)
                    if (position != lowestPosition) {
                        myView.animate().scaleX(1.15f).scaleY(1.15f)
                        myView.background.setTint(context.getColor(R.color.blue_sky_light))
                    }
                    v.invalidate()
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    Timber.w("DragEvent ACTION DRAG EXITED " + position)
                    if (position != lowestPosition) {
                        myView.animate().scaleX(1.00f).scaleY(1.00f)
                        myView.background.setTint(context.getColor(R.color.blue_sky))
                    }
                    v.invalidate()
                    true
                }
                DragEvent.ACTION_DROP -> {
                    Timber.w("DragEvent ACTION DROP " + position)
                    if (lowestPosition != position) {
                        myView.animate().scaleX(1f).scaleY(1f)
                        myView.background.setTint(context.getColor(R.color.blue_sky))
                        val tmp = paragraph[lowestPosition]
                        paragraph[lowestPosition] = paragraph[position]
                        paragraph[position] = tmp
                        notifyItemChanged(position)
                        notifyItemChanged(lowestPosition)
                    }
                    v.invalidate()
                    true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    Timber.w("DragEvent ACTION DRAG ENDED " + position)
                    // Drag end always resets scale and tint and shows the pinyin view, whether or
                    // not a drop happened.
                    myView.animate().scaleX(1f).scaleY(1f)
                    myView.background.setTint(context.getColor(R.color.blue_sky))
                    myView.findViewById<TextView>(R.id.pinyin).show()
                    // Invalidates the view to force a redraw
                    v.invalidate()

                    event.result
                    true
                }
                else -> {
                    // An unknown action type was received.
                    false
                }
            }
        }
    }

}
