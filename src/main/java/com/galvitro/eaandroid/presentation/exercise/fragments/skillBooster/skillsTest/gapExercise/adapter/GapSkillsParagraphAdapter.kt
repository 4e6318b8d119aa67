/*
 * Turns a list of paragraph strings into rows. Each whitespace-separated token becomes either a
 * text view or, for a lone "_", an empty gap view, and all of them are added to the row's
 * FlowLayout. Gap views are collected in fillWords in the order they are created, and that order
 * is the index used when checking answers. Words reach gaps in two ways: a tap, where addClickWord
 * fills the first empty gap, or a drag. For a drag, touching a filled gap records it in
 * selectedView, the gesture detector starts the drag, and the drop handler swaps words between the
 * source and target gaps.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.adapter

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.DragEvent
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.View.inflate
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.DragAndDropCallback
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter.DragListener
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout

class GapSkillsParagraphAdapter(
    var context: Context,
    private var paragraph: List<String>,
    private val onClickListener: GapClickListener,
    rv: RecyclerView,
) :
    RecyclerView.Adapter<GapSkillsParagraphAdapter.ViewHolder>(), DragListener.DragListenerCallback {

    /**
     * Counts gap tokens across every bound row; it is incremented in splitPhrase.
     */
    var count = 0

    val tags = HashMap<Int, DragModel>()
    val dragListener = DragListener(this)
    /**
     * Set on each touch of a gap's text view, so it holds the text view from the most recent
     * touch; the gesture detector and the drag callback read it afterwards, and reading it before
     * any touch throws as lateinit.
     */
    lateinit var selectedView: View

    /**
     * Highest position already bound; starting at -1 lets position 0 bind.
     */
    private var lowestPosition = -1
    private var rv: RecyclerView = rv
    /**
     * Root views of all gaps in creation order; index i here is compared against index i of the
     * answer list.
     */
    var fillWords = mutableListOf<View>()
    var listOfWords = mutableListOf<String>()

    /**
     * Passed as the drag local state, so the drop handler on the target gap can read the source
     * word and write back the target's previous word.
     */
    val dragAndDropCallback = object : DragAndDropCallback() {
        override fun onDrop(answers: DragModel) {
            // Writes the word that was in the target gap into the source, completing a swap; when
            // the target was empty this text is "".
            selectedView.tag = answers
            selectedView.findViewById<TextView>(R.id.elementFillText).text = answers.text.toString()
        }
        override fun getSourceAnswer(): DragModel =
            selectedView.tag as DragModel
    }

    // Starts dragging the selected gap word on long press feedback
    val gesture = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // onShowPress fires once the finger stays down briefly, so a drag starts without
            // waiting for a full long press; the clip data is empty and the word travels in
            // dragAndDropCallback instead.
            override fun onShowPress(e: MotionEvent) {
                val shadowBuilder = View.DragShadowBuilder(selectedView)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    selectedView.startDragAndDrop(
                        ClipData.newPlainText("", ""), shadowBuilder, dragAndDropCallback, 0)
                } else {
                    selectedView.startDrag(
                        ClipData.newPlainText("", ""),
                        shadowBuilder,
                        dragAndDropCallback,
                        0
                    )
                }
            }
        }
    )


    override fun getItemCount(): Int {
        return paragraph.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_transcipt_items_quiz,
            parent,
            false)

        return ViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each position is bound only once so the gaps are not added again
        if (position > lowestPosition) {
            holder.bindItems(paragraph[position])
            lowestPosition = position
        }
    }

    /**
     * Words carrying both pinyin and hanzi markers are parsed by getPinyin and shown as pinyin
     * above hanzi on two lines; any other word is shown as is.
     */
    private fun setTextView(textView: TextView, word: String) {
        if (word.contains("pinyin") && word.contains("hanzi")) {
            val newWord = word.getPinyin()
            textView.text = newWord.pinyin + "\n" + newWord.hanzi
        } else {
            textView.text = word
        }
    }

    inner class ViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bindItems(paragraph: String) {
            itemView.apply {
                if (!SessionManager.isLinguaChinese()) {
                    splitPhrase(paragraph)
                } else {
                    // For Chinese only the pinyin part of the parsed paragraph is split into
                    // tokens.
                    splitPhrase(paragraph.getPinyin().pinyin)
                }
            }
        }

        private fun splitPhrase(phrase: String) {
            // Splits on each single whitespace character, so two spaces in a row give an empty
            // token rendered as a text view holding just a space. Example: "I _ here" gives a text
            // "I ", a gap, and a text "here ".
            val words = phrase.split("\\s".toRegex())

            for (i in words) {
                if (i == "_") {
                    count++
                    handleShowFill()
                } else {
                    setText(i, itemView)
                }
            }
            itemView.requestLayout()
        }

        private fun handleShowFill() {
            // Inflated with no parent, so its layout params are settled when it is added to the
            // FlowLayout below.
            val view = inflate(context, R.layout.element_drag_word_empty, null)
            if (SessionManager.isLinguaChinese()) {
                // For Chinese, frame and text get a height of 40 through getPx so a gap can hold
                // two-line pinyin and hanzi.
                view.findViewById<FrameLayout>(R.id.elementFillFrame).run {
                    this.layoutParams = view.findViewById<TextView>(R.id.elementFillText).layoutParams.run {
                        height = 40.getPx()
                        this
                    }
                }
                view.findViewById<TextView>(R.id.elementFillText).run {
                    this.layoutParams = view.findViewById<TextView>(R.id.elementFillText).layoutParams.run {
                        height = 40.getPx()
                        this
                    }
                }
            }

            // The drag listener sits on the gap root, so the views handed to onDrop and the other
            // drag callbacks are gap roots, not their text views.
            view.setOnDragListener(dragListener)
            view.findViewById<TextView>(R.id.elementFillText).setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    // The touched view here is the text view, which carries the DragModel tag set
                    // by addWord or addClickWord.
                    selectedView = view
                    return gesture.onTouchEvent(event)
                }
            })
            fillWords.add(view)

            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)
            view.setOnClickListener { removeWordChosen(it) }
        }
    }

    /**
     * Reports the gap's current text to the listener before clearing it, then hides the text and
     * shows the underline so the gap reads as empty again.
     */
    fun removeWordChosen(viewSelected: View) {
        onClickListener.onTextClick(viewSelected.findViewById<TextView>(R.id.elementFillText).text.toString())

        viewSelected.findViewById<TextView>(R.id.elementFillText).run {
            text = ""
            viewSelected.setBackgroundColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            Utils.animateViewVisibility(this, GONE)
        }
        viewSelected.findViewById<View>(R.id.elementFillLine).apply { Utils.animateViewVisibility(this, VISIBLE) }
    }

    fun getList(): List<String> = paragraph

    /**
     * A trailing space is appended so words in the FlowLayout stay separated.
     */
    fun setText(word: String, itemView: View) {
        var view = inflate(context, R.layout.element_text_exercises, null)
        view.findViewById<GetWordTextViewCustom>(R.id.elementText).text = "$word "
        itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)
    }

    /**
     * Puts word into the gap rooted at view and returns the text the gap held before, with
     * pinyin/hanzi words reformatted to two lines; an empty gap returns "". onDrop hands the
     * returned value back to the source gap.
     */
    fun addWord(word: String, view: View): String {
        val findViewById = view.findViewById<TextView>(R.id.elementFillText)
        // findViewById on a view whose own id matches returns that view, so this reads the same
        // text view.
        var selectedWord = findViewById.findViewById<TextView>(R.id.elementFillText).text.toString()

        if (selectedWord.contains("pinyin") && selectedWord.contains("hanzi")) {
            val newWord = selectedWord.getPinyin()
            selectedWord = newWord.pinyin + "\n" + newWord.hanzi
        }

        setTextView(findViewById, word)

        findViewById.findViewById<TextView>(R.id.elementFillText).background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)

        // The tag mirrors the displayed word so this gap can in turn be dragged as a source.
        findViewById.tag = object : DragModel() {
            override var text: Any
                get() = word
                set(value) {}
        }
        Utils.animateViewVisibility(findViewById, VISIBLE)
        view.findViewById<View>(R.id.elementFillLine).apply { hide() }

        return if (selectedWord.isNotEmpty()) selectedWord else ""
    }

    /**
     * Fills only the first gap in fillWords whose text is null or empty, then stops; when every
     * gap is filled the word is not placed.
     */
    fun addClickWord(word: String) {
        fillWords.forEach {
            val findViewById = it.findViewById<TextView>(R.id.elementFillText)
            if (findViewById.text.isNullOrEmpty()) {

                setTextView(findViewById, word)
                findViewById.tag = object : DragModel() {
                    override var text: Any
                        get() = word
                        set(value) {}
                }
                findViewById.findViewById<TextView>(R.id.elementFillText).background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)

                Utils.animateViewVisibility(findViewById, VISIBLE)
                it.findViewById<View>(R.id.elementFillLine)
                    .apply { Utils.animateViewVisibility(this, GONE) }
                return
            }
        }
    }

    /**
     * Returns the words of filled gaps that equal the answer at the same index; empty gaps are
     * skipped. answerList needs an entry for every filled gap index. Example: gaps "is", "the" and
     * an empty one, against answers "is", "a", "b", give ["is"].
     */
    fun checkOrderCorrect(answerList: List<String>): List<String> {
        listOfWords.clear()
        fillWords.forEach {
            val findViewById = it.findViewById<TextView>(R.id.elementFillText)
            if (findViewById.text.isNotEmpty()) {
                val index = fillWords.indexOf(it)
                val selectedWord = it.findViewById<TextView>(R.id.elementFillText).text.toString()
                if (selectedWord == answerList[index]) {
                    listOfWords.add(selectedWord)
                }
                // For Chinese a gap also counts when its text starts with the pinyin of the
                // expected answer, since filled gaps may show pinyin above hanzi.
                if (SessionManager.isLinguaChinese()) {
                    if (selectedWord.startsWith(answerList[index].getPinyin().pinyin)) {
                        listOfWords.add(selectedWord)
                    }
                }
            }
        }
        return listOfWords
    }

    override fun onDrop(v: View, event: DragEvent) {
        // localState is the callback passed when the drag started, so the source word is read from
        // the dragged gap's tag.
        val source = (event.localState as DragAndDropCallback).sourceAnswer.text.toString()
        val selectedWord = addWord(source, v)

        (event.localState as DragAndDropCallback).onDrop(object : DragModel() {
            override var text: Any
                get() = selectedWord
                set(value) {}
        })
    }

    /**
     * A gray border marks the gap under the finger.
     */
    override fun onDragEntered(view: View, event: DragEvent) {
        view.background = ContextCompat.getDrawable(context, R.drawable.border_cell_gray)
    }

    override fun onDragExited(view: View, event: DragEvent) {
        setDefaultView(view)
    }

    /**
     * Restores the gap's look when a drag finishes: an empty gap gets its full-alpha underline
     * back and hides its text, and a filled one gets the answer border again.
     */
    override fun onDragEnded(view: View, event: DragEvent) {
        setDefaultView(view)

        if (view.findViewById<TextView>(R.id.elementFillText).text.isEmpty()) {
            view.findViewById<View>(R.id.elementFillLine).alpha = 1f
            view.findViewById<View>(R.id.elementFillLine).apply { show() }
            view.findViewById<TextView>(R.id.elementFillText).apply { hide() }
        } else {
            view.findViewById<TextView>(R.id.elementFillText).background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        }
    }

    private fun setDefaultView(v: View) {
        v.setBackgroundColor(Color.TRANSPARENT)
        v.invalidate()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder filled for one row is never recycled for
     * another; this pairs with the bind-once check in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
