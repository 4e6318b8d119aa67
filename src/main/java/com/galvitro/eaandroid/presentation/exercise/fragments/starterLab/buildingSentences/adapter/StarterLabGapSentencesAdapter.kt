/*
 * Shows one fillable slot per entry of gaps and lets the learner put words into the slots by
 * tapping a word elsewhere (addClickWord) or by dragging between slots. Every slot view is
 * appended to fillWords when first bound, and checkOrderCorrect and showRightAnswer pair the i-th
 * slot with answerList[i]. A drag starts when a touch records selectedView and the shared
 * GestureDetector's onShowPress fires; dragAndDropCallback travels as the drag's local state.
 * DragListener then routes the drop to onDrop here, which swaps words between source and target.
 * Clicking a slot reports its text through onClickListener and empties it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.DragEvent
import android.view.GestureDetector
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
import com.galvitro.eaandroid.presentation.exercise.adapter.DragAndDropCallback
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter.DragListener
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.OnClickListener
import com.galvitro.eaandroid.views.chinese.getPinyin

import io.reactivex.subjects.PublishSubject

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class StarterLabGapSentencesAdapter(
    var context: Context,
    private val gaps: List<String>,
    private val onClickListener: OnClickListener,
    private val onTextSelected: PublishSubject<Any>
) : RecyclerView.Adapter<StarterLabGapSentencesAdapter.ViewHolder>(),
    DragListener.DragListenerCallback {
    /**
     * Slots in the order they were first bound; the index is the answer position.
     */
    var fillWords: MutableList<View> = mutableListOf()
    /**
     * checkOrderCorrect appends every mismatched slot here and returns this same list.
     */
    var listOfWrongViewsChosen: MutableList<View> = mutableListOf()
    /**
     * Set by the touch listener before the gesture detector or a drag reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedView: View
    /**
     * Highest adapter position bound so far; starting at -1 lets position 0 bind.
     */
    private var lowestPosition = -1
    /**
     * Stays true until checkOrderCorrect finds a slot whose word differs from the answer.
     */
    var isStepCorrect = true

    override fun getItemCount(): Int {
        return gaps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_empty_buttons, parent, false)
        return ViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each position is bound only once, so fillWords keeps one entry per gap
        if (holder.adapterPosition > lowestPosition) {
            holder.bindItems(gaps, holder.adapterPosition)
            lowestPosition = holder.adapterPosition
        }
    }

    /**
     * A word containing both markers is split by getPinyin and shown on two lines, pinyin first;
     * checkOrderCorrect relies on this by comparing only the text before the first line break.
     */
    private fun setTextView(textView: TextView, word: String) {
        if (word.contains("pinyin") && word.contains("hanzi")) {
            val wordPinyinGes = word.getPinyin()
            textView.text = wordPinyinGes.pinyin + "\n" + wordPinyinGes.hanzi
        } else {
            textView.text = word
        }

    }

    /**
     * Clearing the tag makes getSourceAnswer fall back to an empty word if this slot is later
     * dragged.
     */
    @SuppressLint("ResourceType")
    fun removeWordChosen(view: View) {
        view.findViewById<TextView>(R.id.elementEmpty).text = ""
        view.tag = null
        view.findViewById<TextView>(R.id.elementEmpty).background =
            ContextCompat.getDrawable(context, R.drawable.border_empty_button)
    }


    /**
     * Puts word into the slot and returns the text the slot showed before, so a drop can hand it
     * back to the drag source.
     */
    @SuppressLint("ResourceType")
    fun addWord(word: String, view: View): String {
        var oldWord = view.findViewById<TextView>(R.id.elementEmpty)
        val oldWordString = oldWord.text.toString()
        // The tag carries the slot's word for getSourceAnswer; the setter ignores writes, so the
        // word is fixed.
        view.tag = object : DragModel() {
            override var text: Any
                get() = word
                set(value) {}
        }

        setTextView(oldWord, word)

        oldWord.findViewById<TextView>(R.id.elementEmpty).background =
            ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        return if (oldWordString.isNotEmpty()) oldWordString else ""
    }


    /**
     * Fills only the first empty slot in fillWords order; when every slot has text nothing
     * changes.
     */
    @SuppressLint("ResourceType")
    fun addClickWord(word: String) {

        for (element in fillWords) {

            var oldWord = element.findViewById<TextView>(R.id.elementEmpty)
            if (oldWord.text.isEmpty()) {
                element.tag = object : DragModel() {
                    override var text: Any
                        get() = word
                        set(value) {}
                }

                setTextView(oldWord, word)

                oldWord.findViewById<TextView>(R.id.elementEmpty).background =
                    ContextCompat.getDrawable(context, R.drawable.border_answers_button)
                break
            }
        }
    }

    /**
     * counter advances for every slot, empty ones included, so slot i is always compared with
     * answerList[i]; empty slots are skipped, counting neither right nor wrong. Example: answers
     * ["a","b"], slots ["A",""]: "A" lowercases to "a", matches, turns correct and is disabled;
     * the empty slot is left alone.
     */
    fun checkOrderCorrect(answerList: List<String>): MutableList<View> {
        var counter = 0
        for (element in fillWords) {

            if (element.findViewById<TextView>(R.id.elementEmpty).text.isNotEmpty()) {


                // In a Chinese session only the first displayed line takes part in the comparison.
                val wordChosenString =
                    if (SessionManager.isLinguaChinese()) {
                        element.findViewById<TextView>(R.id.elementEmpty).text.toString()
                            .substringBefore("\n")
                    } else {
                        element.findViewById<TextView>(R.id.elementEmpty).text.toString()
                    }

                val wordChosen: String = wordChosenString.lowercase(Locale.getDefault())
                val wordFirst: String = answerList[counter].lowercase(Locale.getDefault())

                if (wordChosen == wordFirst) {
                    element.findViewById<TextView>(R.id.elementEmpty).background =
                        ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
                    element.isEnabled = false
                    element.isClickable = false
                } else {
                    listOfWrongViewsChosen.add(element)
                    isStepCorrect = false
                    element.findViewById<TextView>(R.id.elementEmpty).background =
                        ContextCompat.getDrawable(context, R.drawable.border_answers_button_wrong)
                }
            }

            counter++
        }
        return listOfWrongViewsChosen
    }


    /**
     * Overwrites every slot with its answer and locks it; answerList needs at least as many
     * entries as fillWords.
     */
    fun showRightAnswer(answerList: List<String>) {
        var counter = 0
        for (element in fillWords) {
            val oldWord = element.findViewById<TextView>(R.id.elementEmpty)
            setTextView(oldWord, answerList[counter])

            oldWord.findViewById<TextView>(R.id.elementEmpty).background =
                ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
            element.isEnabled = false
            element.isClickable = false
            counter++
        }
    }


    /**
     * One listener serves every slot and calls back into onDrop and the drag methods below.
     */
    val dragListener = DragListener(this)
    private var isDropped = false

    /**
     * Acts on selectedView, the slot the drag started from.
     */
    val dragAndDropCallback = object : DragAndDropCallback() {
        // Receives the word the drop target held and writes it into the source slot, emitting on
        // onTextSelected first.
        override fun onDrop(word: DragModel) {
            selectedView.tag = word
            isDropped = true
            onTextSelected.onNext(isDropped)
            addWord(word.text.toString(), selectedView)
        }

        // Falls back to an empty word when the source's tag holds no DragModel, such as after
        // removeWordChosen.
        override fun getSourceAnswer() =
            selectedView.tag as? DragModel ?: object : DragModel() {
                override var text: Any
                    get() = ""
                    set(value) {}
            }
    }

    /**
     * Example: source shows "cat", target shows "dog": addWord writes "cat" into the target and
     * returns "dog", which the callback writes into the source. An empty target returns "", so the
     * source ends up with no text. With the callback's own emission, onTextSelected emits twice
     * per drop.
     */
    override fun onDrop(v: View, e: DragEvent) {
        val dragAnswerCallback = e.localState as DragAndDropCallback
        // The word previously in the target goes back to the drag source
        val replacedWord = addWord(
            dragAnswerCallback.getSourceAnswer().text.toString(),
            v
        )
        dragAnswerCallback.onDrop(object : DragModel() {
            override var text: Any
                get() = replacedWord
                set(value) {}
        })
        onTextSelected.onNext(true)

    }

    /**
     * Highlights the slot while a drag hovers over it.
     */
    override fun onDragEntered(v: View, e: DragEvent) {
        v.findViewById<TextView>(R.id.elementEmpty).background =
            ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)
        v.invalidate()
    }

    /**
     * Restores the empty or filled border depending on whether the slot has text.
     */
    override fun onDragExited(v: View, e: DragEvent) {
        v.findViewById<TextView>(R.id.elementEmpty).background =
            if (v.findViewById<TextView>(R.id.elementEmpty).text.isEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.border_empty_button)
            } else {
                ContextCompat.getDrawable(context, R.drawable.border_answers_button)
            }


        v.invalidate()
    }

    /**
     * Runs for each slot getting the drag end, restoring its border and clearing its background
     * color.
     */
    override fun onDragEnded(v: View, e: DragEvent) {
        v.findViewById<TextView>(R.id.elementEmpty).background =
            if (v.findViewById<TextView>(R.id.elementEmpty).text.isEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.border_empty_button)
            } else {
                ContextCompat.getDrawable(context, R.drawable.border_answers_button)
            }

        v.invalidate()
        setDefaultView(v)
    }

    private fun setDefaultView(v: View) {
        v.setBackgroundColor(Color.TRANSPARENT)
        v.invalidate()
    }


    inner class ViewHolder(
        val context: Context,
        view: View
    ) : RecyclerView.ViewHolder(view) {


        /**
         * elementSignal gets the last punctuation run touching whitespace or the text ends; for
         * "Hi, there!" the matches are "," then "!", so "!" is shown. The gap text itself is never
         * displayed.
         */
        fun bindItems(gaps: List<String>, position: Int) {
            itemView.apply {
                // Punctuation standing at the start or the end of a word
                val pattern: Pattern = Pattern.compile("(?:(?<!\\S)\\p{Punct}+)|(?:\\p{Punct}+(?!\\S))")
                val matcher: Matcher = pattern.matcher(gaps[position])
                while (matcher.find()) {
                    val matched = matcher.group() //This is the complete match
                    this.findViewById<TextView>(R.id.elementSignal).text = matched
                }


                // Registering here ties fillWords order to binding order.
                fillWords.add(itemView)


                this.setOnDragListener(dragListener)
                // Recording the touched view before passing the event on gives onShowPress a drag
                // source.
                this.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent): Boolean {
                        selectedView = view
                        return gesture.onTouchEvent(event)
                    }
                })
                // Reports the current text, which may be empty, before clearing the slot.
                this.setOnClickListener {
                    onClickListener.onTextClick(
                        it.findViewById<TextView>(R.id.elementEmpty).text.toString()
                    )
                    removeWordChosen(it)
                }


            }
        }
    }

    /**
     * Shared by all slots; onShowPress fires when a press is held briefly and starts dragging
     * selectedView with empty clip data, the word travelling only in dragAndDropCallback. Before
     * API N the older startDrag is used.
     */
    val gesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onShowPress(e: MotionEvent) {
            val shadowBuilder = View.DragShadowBuilder(selectedView)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                selectedView.startDragAndDrop(
                    ClipData.newPlainText("", ""),
                    shadowBuilder, dragAndDropCallback, 0
                )
            } else {
                selectedView.startDrag(
                    ClipData.newPlainText("", ""),
                    shadowBuilder, dragAndDropCallback, 0
                )
            }
        }
    })

    /**
     * Stable ids equal to positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is never reused for another position and
     * each slot view keeps its bound state.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
