/*
 * Shows each transcript line as a bold speaker label followed by word views, and turns every "_"
 * token into a fill-in blank that the quiz fills, swaps, checks and clears. Blanks are collected
 * in fillWords in the order items are bound. The step index set through updateAdapterData picks
 * the blank that each edit and check acts on, and wordValidator holds the expected text. Touching
 * a blank records it as selectedView and feeds the GestureDetector, whose press starts a drag
 * carrying dragAndDropCallback as local state. DragListener then reports drops and highlight
 * changes back to this adapter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.adapter

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.DragEvent
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.TranscriptItem
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation.exercise.adapter.DragAndDropCallback
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter.DragListener
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout

import timber.log.Timber

/**
 * Implements DragListenerCallback itself, so the one dragListener attached to every blank routes
 * drag events to this adapter's onDrop and highlight methods.
 */
class TranscriptItemsQuizAdapter(
    var context: Context,
    private var transcriptItems: List<TranscriptItem>,
    var textClickCallback: TextClickCallback
) :
    RecyclerView.Adapter<TranscriptItemsQuizAdapter.ViewHolder>(), DragListener.DragListenerCallback {
    val dragListener = DragListener(this)
    /**
     * Holds the blank text view that was touched most recently. It is lateinit, so reading it
     * before any blank has been touched throws UninitializedPropertyAccessException.
     */
    lateinit var selectedView: View
    val dragAndDropCallback: DragAndDropCallback =
        object : DragAndDropCallback() {
            // The source answer is whatever Answers tag the touched blank carries.
            override fun getSourceAnswer(): Answers? =
                selectedView.tag as Answers

            // Receives the answer to place back into the dragged blank: it becomes that view's tag
            // and text, and replaceWord also writes it into the blank at step.
            override fun onDrop(answers: DragModel) {
                val answer = answers.text as Answers
                selectedView.tag = answer
                replaceWord(answer)
                selectedView.findViewById<TextView>(R.id.elementFillText).text = answer.text.toString()
            }
        }

    /**
     * Each item is bound at most once and in ascending position, so index step counts blanks
     * across the whole transcript in reading order.
     */
    var fillWords: MutableList<View> = mutableListOf()
    /**
     * Highest position bound so far; onBindViewHolder skips any position at or below it.
     */
    private var lowestPosition = -1
    private var step = 0
    private var wordValidator = ""
    private var sectionIndex = ""

    val gesture: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            // Fires when a finger rests on a blank, so a press starts dragging it. The ClipData is
            // empty because the drop side reads dragAndDropCallback from the local state instead.
            override fun onShowPress(e: MotionEvent) {
                val shadow = View.DragShadowBuilder(selectedView)
                // startDragAndDrop exists from API 24; older versions use the deprecated startDrag
                // with the same arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    selectedView.startDragAndDrop(
                        ClipData.newPlainText("", ""),
                        shadow,
                        dragAndDropCallback,
                        0
                    )
                } else {
                    @Suppress("DEPRECATION")
                    selectedView.startDrag(
                        ClipData.newPlainText("", ""),
                        shadow,
                        dragAndDropCallback,
                        0
                    )
                }
            }

            override fun onDown(e: MotionEvent): Boolean {
                return super.onDown(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return super.onSingleTapUp(e)
            }
        })

    override fun getItemCount(): Int {
        return transcriptItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_transcipt_items_quiz, parent, false)
        )
    }

    /**
     * A position at or below lowestPosition is skipped, so a rebind cannot add a second copy of
     * the item's words and blanks to fillWords. Because getItemViewType gives each position its
     * own type, a holder keeps the views built for its own row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position > lowestPosition) {
            holder.bindItems(transcriptItems, position)
            this.lowestPosition = position
        }
    }

    /**
     * Reports the text of the blank at step to textClickCallback, together with whether that text
     * equals wordValidator. It then empties the text and tag, hides the text and shows the
     * placeholder line. Nothing happens when step is past the last blank.
     */
    fun removeWordChosen() {
        if (fillWords.isNotEmpty()) {
            if (step < fillWords.size) {
                val textView = fillWords[step].findViewById<TextView>(R.id.elementFillText)
                textClickCallback.onTextClick(
                    Answers(
                        textView.text.toString(),
                        textView.text.toString() == wordValidator
                    )
                )

                textView.text = ""
                textView.tag = null
                Utils.animateViewVisibility(textView, View.GONE)
                Utils.animateViewVisibility(fillWords[step].findViewById<View>(R.id.elementFillLine), View.VISIBLE)
            }
        }
    }

    /**
     * view!! throws if the inflated view is null.
     */
    inner class ViewHolder(val context: Context, view: View?) : RecyclerView.ViewHolder(view!!) {
        fun bindItems(transcriptItems: List<TranscriptItem>, position: Int) {
            splitPhrase(
                transcriptItems[position]
            )
        }

        /**
         * For dialog "I _ it" the tokens are "I", "_", "it", which produce a word view "I ", one
         * blank and a word view "it ", placed after the speaker label.
         */
        private fun splitPhrase(transcriptItem: TranscriptItem) {
            val phrase = transcriptItem.dialog.toString()

            // Splitting on single whitespace characters means two spaces in a row yield an empty
            // token, which becomes a word view holding only a space.
            val regex = """\s""".toRegex()
            val list: List<String> = regex.split(phrase)

            val txtView = TextView(context)
            txtView.text = Html.fromHtml("<b>${transcriptItem.who}: </b>")
            txtView.gravity = Gravity.CENTER
            txtView.setTextColor(context.getColor(R.color.gray_dark))
            txtView.height = context.resources.getDimension(R.dimen.space_33dp).toInt()
            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(txtView)

            for (item in list) {
                // Only a token that is exactly "_" becomes a blank; a token such as "_," stays
                // ordinary text.
                if (item == "_")
                    handleShowFill()
                else
                    setText(item, itemView)
            }
            itemView.requestLayout()
        }


        /**
         * Inflates a blank and makes it a drop target through the shared dragListener. The blank
         * is appended to fillWords at the same moment it is added to the container, so its index
         * follows reading order.
         */
        private fun handleShowFill() {
            val item = View.inflate(context, R.layout.element_word_empty, null)
            item.setOnDragListener(dragListener)

            val textClick = item.findViewById<TextView>(R.id.elementFillText)
            // Tapping any blank clears the blank at step, not necessarily the one that was tapped.
            textClick.setOnClickListener {
                removeWordChosen()
            }

            item.findViewById<TextView>(R.id.elementFillText)
                .setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent): Boolean {
                        // Recording the touched view lets onShowPress and dragAndDropCallback know
                        // which blank is being dragged.
                        selectedView = view

                        return gesture.onTouchEvent(event)
                    }
                })

            fillWords.add(item)
            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(item)
        }
    }

    /**
     * Adds a word view to the item's transcript container.
     */
    fun setText(word: String, itemView: View) {
        val wordView = GetWordTextViewCustom(context)
        // The trailing space is what separates adjacent words, since the container places word
        // views one after another.
        wordView.text = "$word "
        wordView.gravity = Gravity.CENTER;
        wordView.setTextColor(context.getColor(R.color.gray_dark))
        wordView.height = context.resources.getDimension(R.dimen.space_33dp).toInt()
        itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(wordView)
        wordView.getTranslationFromApi(context)
    }


    /**
     * Overwrites the blank at step with word and gives it the answer border. It returns the
     * Answers that was replaced, or a new Answers when the blank had none or step is out of range.
     * Unlike addWord, it writes the text even when the blank is already filled.
     */
    fun replaceWord(word: Answers): Answers {
        if (step >= fillWords.size) return Answers()
        val textView = fillWords[step].findViewById<TextView>(R.id.elementFillText)
        val oldAnswer = textView.tag as? Answers
        textView.tag = word

        textView.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)

        textView.text = word.text.toString()
        return oldAnswer ?: Answers()
    }

    /**
     * Always tags the blank at step with word, but shows the text and hides the placeholder line
     * only when the blank is empty. A filled blank therefore keeps its visible text while its tag
     * changes. With no blanks, size - 1 is -1 and nothing happens.
     */
    fun addWord(word: Answers) {
        if (step <= (fillWords.size - 1)) {
            val textView = fillWords[step].findViewById<TextView>(R.id.elementFillText)
            textView.tag = word
            if (textView.text.isEmpty()) {
                textView.text = word.text.toString()
                Utils.animateViewVisibility(textView, View.VISIBLE)

                //hide the placeholder line
                val line = fillWords[step].findViewById<View>(R.id.elementFillLine)
                Utils.animateViewVisibility(line, View.GONE)
            }
        }
    }

    /**
     * Unlike the other step methods this has no range check, so step must index an existing blank
     * or fillWords[step] throws. The displayed text is compared with wordValidator to choose the
     * correct or wrong border.
     */
    fun validationWordChosen(): Boolean {
        val textView = fillWords[step].findViewById<TextView>(R.id.elementFillText)
        val isCorrect: Boolean
        if (textView.text == wordValidator) {
            textView.background =
                ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
            isCorrect = true
        } else {
            textView.background =
                ContextCompat.getDrawable(context, R.drawable.border_answers_button_wrong)
            isCorrect = false
        }
        return isCorrect
    }


    /**
     * Marks the blank at step as settled: it removes the border, lets the width wrap the text and
     * colours the text green.
     */
    fun removeWordStyle() {
        Timber.e("TranscriptItemsQuizAdapter -----> step = $step ------> fillWordsSize = ${fillWords.size}")
        if (step < fillWords.size) {
            val textView = fillWords[step].findViewById<TextView>(R.id.elementFillText)
            textView.setBackgroundResource(0)
            textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            textView.setTextColor(context.getColor(R.color.green_correct_answer))
        }
    }


    /**
     * Stores the values that addWord, replaceWord, removeWordChosen, validation and onDrop read on
     * their next call.
     */
    fun updateAdapterData(step: Int, wordValidator: String, sectionIndex: String) {
        this.step = step
        this.wordValidator = wordValidator
        this.sectionIndex = sectionIndex
    }


    interface TextClickCallback {
        fun onTextClick(answer: Answers)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, which the bind-once logic in
     * onBindViewHolder depends on.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * A drag whose local state is a View is only logged. Otherwise the dragged blank's answer
     * becomes the tag of the blank at step, and its text too if that blank was empty. The step
     * blank's earlier answer is then passed to callback.onDrop, which puts it on the dragged blank
     * and rewrites the step blank through replaceWord.
     */
    override fun onDrop(v: View, event: DragEvent) {
        if (event.localState is View) {  //Drag View
            Timber.e("onDrop ${(event.localState as View).id} ${v.id} ${(event.localState as View).tag is Answers}")
        } else {
            val callback = event.localState as DragAndDropCallback
            val oldAnswer = callback.sourceAnswer
            // Read before addWord changes the tag, so this captures the step blank's previous
            // answer, or a new Answers when there is none.
            val word = (fillWords.getOrNull(step)?.findViewById<TextView>(R.id.elementFillText)?.tag as? Answers) ?: Answers()
            this.addWord(oldAnswer as Answers)
            callback.onDrop(object : DragModel() {
                override var text: Any
                    get() = word
                    set(value) {}
            })
        }
    }

    /**
     * Highlights a blank while a drag hovers over it; leaving the blank or ending the drag resets
     * the highlight.
     */
    override fun onDragEntered(view: View, event: DragEvent) {
        view.background = ContextCompat.getDrawable(context, R.drawable.border_cell_gray)
    }

    override fun onDragExited(view: View, event: DragEvent) {
        setDefaultView(view)
    }

    override fun onDragEnded(view: View, event: DragEvent) {
        setDefaultView(view)
    }

    /**
     * Setting a background colour replaces any drawable background, including an answer border set
     * earlier.
     */
    private fun setDefaultView(view: View) {
        view.setBackgroundColor(Color.TRANSPARENT)
        view.invalidate()
    }


}
