/*
 * Renders a fill-in-the-blank exercise in which each paragraph string becomes one list row whose
 * FlowLayout holds a text view per word and an empty slot per "_" token. Every slot created is
 * appended to fillWords, and that list's order is the index into any answer list passed to
 * populateWithCorrectAnswers or checkOrderCorrect. Slots start a drag carrying themselves as local
 * state, and each gets a UseExampleDragListener built with the shared PublishSubject. The fill
 * methods then write words into slots, and checkOrderCorrect marks them right or wrong.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.adapter

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.listener.UseExampleDragListener
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout
import io.reactivex.subjects.PublishSubject

class UseExampleParagraphAdapter(
    private val context: Context,
    private val paragraph: List<String>,
    private val publishSubject: PublishSubject<Any>
) : RecyclerView.Adapter<UseExampleParagraphAdapter.ViewHolder>() {

    /**
     * Index in fillWords of the slot most recently dragged, set when its drag starts; it stays 0
     * until then.
     */
    var chosenPosition = 0
    /**
     * Highest position bound so far; starting at -1 lets position 0 bind.
     */
    private var lowestPosition = -1
    /**
     * One StatusWords per checked slot index; only the first result recorded for an index is kept.
     */
    private val listOfPositionsWords = mutableListOf<StatusWords>()
    var fillWords = mutableListOf<View>()
    /**
     * Slots found wrong by checkOrderCorrect; nothing here clears it, so it grows across calls.
     */
    var listOfWrongViewsChosen = mutableListOf<View>()

    override fun getItemCount() = paragraph.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.adapter_transcipt_items_quiz, parent, false)
        return ViewHolder(context, layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds a position only when it is above every position bound before, so a row never gets
        // its words and slots added twice and fillWords follows paragraph order; a position first
        // reached after a higher one stays unbound.
        if(holder.adapterPosition > lowestPosition) {
            holder.bindItems(paragraph, holder.adapterPosition)
            lowestPosition = holder.adapterPosition
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position gets its own view type, so a holder is reused only for the position it was
     * built for, whose FlowLayout still holds that row's views.
     */
    override fun getItemViewType(position: Int) = position

    inner class ViewHolder (val context: Context, view: View?) : RecyclerView.ViewHolder(view!!) {

        fun bindItems(paragraph: List<String>, position: Int) {
            val phrase = paragraph[position]
            splitPhrase(phrase)
        }

        private fun splitPhrase(phrase: String) {
            // Splitting on single whitespace characters turns "I _ go" into ["I", "_", "go"],
            // giving two text views and one slot; a double space yields an empty token, shown as a
            // lone space.
            val words = phrase.split("\\s".toRegex())
            for (word in words) {
                when {
                    word == "_" -> handleShowFill()
                    else        -> setText(word, this.itemView)
                }
            }
            // Asks for a new layout pass because children were added to the row after it was
            // created.
            itemView.requestLayout()
        }

        private fun handleShowFill() {
            val view = View.inflate(context, R.layout.element_drag_word_empty, null)
            // Adding the slot here fixes its index in fillWords, which answer lists and
            // chosenPosition rely on.
            fillWords.add(view)
            view.findViewById<TextView>(R.id.elementFillText).setTextSize(COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_13sp))
            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)
            view.setOnDragListener(UseExampleDragListener(context, publishSubject))
            var isLongPress = false
            // A drag starts only if the finger is still down after 100 ms
            view.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isLongPress = true
                        // The delayed check reads isLongPress, which ACTION_UP or ACTION_CANCEL
                        // clears, so a quick tap posts a check that does nothing.
                        Handler().postDelayed({
                            if (isLongPress) {
                                val dragData = ClipData.newPlainText("", "")
                                val myShadow = View.DragShadowBuilder(view)

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The slot itself is passed as local state so a drop handler
                                    // can tell which slot was dragged; the clip data carries
                                    // nothing.
                                    view.startDragAndDrop(dragData, myShadow, view, 0)
                                } else {
                                    @Suppress("DEPRECATION")
                                    view.startDrag(dragData, myShadow, view, 0)
                                }
                                chosenPosition = getItemPosition(fillWords, view)
                            }
                        }, 100)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isLongPress = false
                    }
                }
                // Consuming every event keeps this view receiving the later UP or CANCEL that ends
                // the press.
                true
            }
        }
    }

    // region UPDATE ANSWER
    fun getItemPosition(answers: MutableList<View>, view: View?): Int {
        // Linear search by reference; a view not in the list yields 0, the same as the first slot.
        for (i in answers.indices) {
            if (view == answers[i]) return i
        }
        return 0
    }

    /**
     * Empties a slot and swaps its text back for the underline, undoing what addWordAsView,
     * addWordAsString or addClickWord show.
     */
    fun removeWordChosen(view: View) {
        view.findViewById<TextView>(R.id.elementFillText).text = ""
        view.setBackgroundColor(Color.TRANSPARENT)
        view.findViewById<TextView>(R.id.elementFillText).setBackgroundColor(Color.TRANSPARENT)
        Utils.animateViewVisibility(view.findViewById<TextView>(R.id.elementFillText), View.GONE)
        Utils.animateViewVisibility(view.findViewById<View>(R.id.elementFillLine), View.VISIBLE)
    }

    /**
     * answerList needs an entry for every slot index; slots already holding a word keep it, only
     * empty ones get the correct answer, and all get the neutral answer border.
     */
    fun populateWithCorrectAnswers(answerList: MutableList<String>) {
        for ((index, view) in fillWords.withIndex()) {
            view.findViewById<TextView>(R.id.elementFillText).background =
                ContextCompat.getDrawable(context, (R.drawable.border_answers_button))
            if (view.findViewById<TextView>(R.id.elementFillText).text.isEmpty())
                view.findViewById<TextView>(R.id.elementFillText).text = answerList[index]
            Utils.animateViewVisibility(view.findViewById<TextView>(R.id.elementFillText), View.VISIBLE)
            Utils.animateViewVisibility(view.findViewById<View>(R.id.elementFillLine), View.GONE)
        }
    }
    // endregion

    fun getList() = paragraph

    fun getFillWordsList() = fillWords

    /**
     * The trailing space separates words in the FlowLayout; the dimension is read in pixels, hence
     * COMPLEX_UNIT_PX.
     */
    fun setText(word: String, itemView: View) {
        val layout1 = View.inflate(context, R.layout.element_text_exercises, null)
        layout1.findViewById<GetWordTextViewCustom>(R.id.elementText).setTextSize(COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_18sp))
        layout1.findViewById<GetWordTextViewCustom>(R.id.elementText).text = "$word "
        layout1.findViewById<GetWordTextViewCustom>(R.id.elementText).getTranslationFromApi(context)
        itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(layout1)
    }

    /**
     * Copies the dragged slot's text into the target slot and returns what the target held before,
     * or an empty string, so the displaced word is known to the caller.
     */
    fun addWordAsView(word: View, view: View): String {
        val textView = view.findViewById<TextView>(R.id.elementFillText)
        val wordFill = textView.findViewById<TextView>(R.id.elementFillText).text.toString()
        textView.text = word.findViewById<TextView>(R.id.elementFillText).text.toString()
        textView.findViewById<TextView>(R.id.elementFillText).background = ContextCompat.getDrawable(context, (R.drawable.border_answers_button))
        Utils.animateViewVisibility(textView, View.VISIBLE)
        Utils.animateViewVisibility(view.findViewById<View>(R.id.elementFillLine), View.GONE)
        return if(wordFill.isNotEmpty()) wordFill else ""
    }

    /**
     * Same display change as addWordAsView but with a plain string, and the previous text is
     * discarded.
     */
    fun addWordAsString(word: String, view: View) {
        val textView = view.findViewById<TextView>(R.id.elementFillText)
        textView.text = word
        textView.findViewById<TextView>(R.id.elementFillText).background = ContextCompat.getDrawable(context, (R.drawable.border_answers_button))
        Utils.animateViewVisibility(textView, View.VISIBLE)
        Utils.animateViewVisibility(view.findViewById<View>(R.id.elementFillLine), View.GONE)
    }

    /**
     * Fills only the first empty slot in fillWords order; if every slot holds a word, nothing
     * changes.
     */
    fun addClickWord(word: String) {
        for (view in fillWords) {
            val textView = view.findViewById<TextView>(R.id.elementFillText)
            if (textView.text.isEmpty()) {
                textView.text = word
                textView.findViewById<TextView>(R.id.elementFillText).background = ContextCompat.getDrawable(context, (R.drawable.border_answers_button))
                Utils.animateViewVisibility(textView, View.VISIBLE)
                Utils.animateViewVisibility(view.findViewById<View>(R.id.elementFillLine), View.GONE)
                break
            }
        }
    }

    /**
     * Empty slots are skipped. With answers ["go", "to"] and slots holding "go" and "at", slot 0
     * records StatusWords(0, true), gets the correct border and is disabled, while slot 1 records
     * StatusWords(1, false) and joins the wrong list.
     */
    fun checkOrderCorrect(answerList: List<String>): MutableList<View> {
        for (view in fillWords) {
            if (view.findViewById<TextView>(R.id.elementFillText).text.isNotEmpty()) {
                val index = fillWords.indexOf(view)
                if (view.findViewById<TextView>(R.id.elementFillText).text.toString() == answerList[index]) {
                    val currentPositions = listOfPositionsWords.map { it.id }
                    if (!currentPositions.contains(index))
                        listOfPositionsWords.add(StatusWords(index, true))
                    view.findViewById<TextView>(R.id.elementFillText).background =
                        ContextCompat.getDrawable(context, (R.drawable.border_answers_button_correct))
                    view.setEnabled(false)
                } else {
                    val currentPositions = listOfPositionsWords.map { it.id }
                    if (!currentPositions.contains(index))
                        listOfPositionsWords.add(StatusWords(index, false))
                    listOfWrongViewsChosen.add(view)
                    view.findViewById<TextView>(R.id.elementFillText).background =
                        ContextCompat.getDrawable(context, (R.drawable.border_answers_button_wrong))
                    // The wrong border shows for 800 ms on the main thread, then reverts to the
                    // neutral border; the slot's text and its wrong-list entry stay.
                    Handler(Looper.getMainLooper()).postDelayed({
                        view.findViewById<TextView>(R.id.elementFillText).background =
                            ContextCompat.getDrawable(context, (R.drawable.border_answers_button))
                    }, 800)
                }
            }
        }
        // Returns the cumulative list, not only the slots found wrong in this call.
        return listOfWrongViewsChosen
    }
}
