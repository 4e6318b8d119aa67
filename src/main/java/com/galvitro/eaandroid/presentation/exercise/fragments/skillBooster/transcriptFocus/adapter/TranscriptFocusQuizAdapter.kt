/*
 * Shows each quiz question as a row of words in a flow layout. Each "_" token becomes a fill slot
 * that takes an answer by tap or by drag and drop, and the slot is then checked and restyled.
 * Binding a row splits the question into tokens, which in Chinese mode are pinyin or hanzi. It
 * adds one view per word, and appends every slot to the adapter-wide fillWords list in the order
 * the slots are created. The caller picks the current slot and the expected word through
 * updateAdapterData. addWord, removeWordChosen, validationWordChosen and removeWordStyle then all
 * act on fillWords[step].
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.DragEvent
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.DragAndDropCallback
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout
import timber.log.Timber

/**
 * Also acts as the DragListener callback, so drag events on any fill slot come back to the on-drag
 * methods below.
 */
class TranscriptFocusQuizAdapter(var context:Context, private var quizzes: List<Quiz>, var textClickCallback: TextClickCallback) : RecyclerView.Adapter<TranscriptFocusQuizAdapter.ViewHolder>(), DragListener.DragListenerCallback {
    override fun getItemCount(): Int {
        return quizzes.size
    }
    /**
     * Set by the touch listener of a fill slot's text. Being lateinit, it must be assigned by a
     * touch before onShowPress or dragAndDropCallback.onDrop reads it.
     */
    lateinit var selectedView: View
    /**
     * Index into fillWords that every slot operation targets. It counts slots across all rows in
     * binding order, not within one row.
     */
    private var step = 0
    /**
     * Last answer added, dragged or dropped. getSourceAnswer returns it, so it must have been set
     * by one of those paths first.
     */
    lateinit var lastAnswer:Answers

    /**
     * Writes a dropped answer's text into the slot last touched. The cast requires the DragModel
     * to be an Answers.
     */
    val dragAndDropCallback = object : DragAndDropCallback(){
        override fun onDrop(answers: DragModel) {
            lastAnswer = (answers as Answers)
            selectedView.findViewById<TextView>(R.id.elementFillText)
                .text = answers.text.toString()
        }

        override fun getSourceAnswer(): Answers {
            return lastAnswer
        }
    }
    /**
     * Slot views from every bound row, in creation order. Because each position binds only once,
     * each blank appears here once.
     */
    var fillWords: MutableList<View> = ArrayList()
    /**
     * Expected word for the current step. It stays empty until updateAdapterData is called.
     */
    private var wordValidator = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_transcipt_items_quiz, parent, false)
        return ViewHolder(context,view)
    }
    /**
     * Highest position bound so far. Positions at or below it are skipped, so scrolling back to
     * row 1 after binding rows 0 to 2 adds no duplicate words or slots.
     */
    private var lowestPosition = -1
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position > lowestPosition) {
            holder.bindItems(quizzes[position])
            lowestPosition = position
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder built for one quiz is only ever offered
     * again for that same position, whose content the skipped bind leaves in place.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * One listener shared by every slot. It reports back through this adapter's onDrop,
     * onDragEntered, onDragExited and onDragEnded.
     */
    val dragListener = DragListener(this)

    /**
     * The local state is the slot view passed to the drag call in onShowPress. Only when it is a
     * fill text does its Answers tag move onto the target, followed by a notice to the callback.
     * onShowPress starts a drag only when that tag is an Answers, which makes the cast hold.
     */
    override fun onDrop(v: View, event: DragEvent) {
        (event.localState as? View)?.run {
            Timber.e("onDrop ${this.id} ${v.id} ${this.tag is Answers}")
            if (this.id == R.id.elementFillText) {
                lastAnswer = this.tag as Answers
                v.tag = this.tag as Answers
                textClickCallback.setSelectedAnswer()
            }
        }
    }
    /**
     * Grey border marks the slot while a drag hovers over it.
     */
    override fun onDragEntered(view: View, event: DragEvent) {
        view.background = ContextCompat.getDrawable(context,R.drawable.border_cell_gray)
    }

    override fun onDragExited(view: View, event: DragEvent) {
        setDefaultView(view)
    }

    /**
     * After any drag ends, the highlight is cleared and the underline shows only while the slot's
     * text is still empty.
     */
    override fun onDragEnded(view: View, event: DragEvent) {
        setDefaultView(view)
        if(view.findViewById<TextView>(R.id.elementFillText)
                .text.isEmpty()){
            view.findViewById<View>(R.id.elementFillLine).show()
        }else{
            view.findViewById<View>(R.id.elementFillLine).hide()
        }
    }
    /**
     * Color 0 is transparent, which replaces the drawable set in onDragEntered.
     */
    private fun setDefaultView(view: View) {
        view.setBackgroundColor(0)
        view.invalidate()
    }

    /**
     * Inner class so binding can reach the adapter's context, fillWords, dragListener and gesture.
     */
    @Suppress("NAME_SHADOWING")
    inner class ViewHolder(val context: Context,view: View) : RecyclerView.ViewHolder(view) {
        fun bindItems(quiz: Quiz) {
            splitPhrase(quiz)
        }

        private fun splitPhrase(quiz: Quiz) {
            val phrase = quiz.question.toString()
            // Splits on single whitespace characters, so "I _ here" gives "I", "_", "here": a word
            // view, a slot, then a word view. Doubled spaces yield empty tokens that still get a
            // word view.
            var resultSplit : List<String> = phrase.split(("\\s").toRegex())
            // Chinese mode tokenizes the pinyin when present, otherwise the hanzi.
            if (SessionManager.isLinguaChinese()){
                val pinyin = quiz.question.getPinyin()
                if (pinyin.pinyin.isNotEmpty()) {
                    resultSplit =
                        pinyin.pinyin.trim().split("\\s".toRegex())
                }else{
                    resultSplit =
                        pinyin.hanzi.trim().split("\\s".toRegex())
                }
            }
            // The index lets setChineseText pair each token with the hanzi at the same position.
            // "_" tokens still use up an index.
            resultSplit.forEachIndexed { index, it ->
                if (it == "_") {
                   handleShowFill()
                } else {
                    if (!SessionManager.isLinguaChinese())
                        setText(it,itemView)
                    else
                        setChineseText(it,
                            itemView,
                            quiz.question.getPinyin(),
                            index
                        )
                }
            }
            itemView.requestLayout()
        }

        /**
         * Builds one empty slot. In Chinese mode it gets a bordered background, a hidden underline
         * and a 40 dp text height, which fits the two-line pinyin and hanzi text that addWord
         * writes.
         */
        private fun handleShowFill() {
            val layout = View.inflate(context, R.layout.element_word_empty, null)
            if (SessionManager.isLinguaChinese()){
                layout.background = ContextCompat.getDrawable(layout.context,R.drawable.border_empty_button)
                layout.findViewById<View>(R.id.elementFillLine).invisible()
                layout.findViewById<View>(R.id.elementFillLine).setMargins(6.0F,35.0F)
                layout.findViewById<TextView>(R.id.elementFillText).
                let { textView ->
                    val params = layout.findViewById<TextView>(R.id.elementFillText).layoutParams
                    params.height = 40.getPx()
                    textView.layoutParams = params
                }
            }
            layout.setOnDragListener(dragListener)
            layout.findViewById<TextView>(R.id.elementFillText).setOnClickListener {
                // Clears the slot at step, which may not be the one that was tapped.
                removeWordChosen()
            }
            layout.findViewById<TextView>(R.id.elementFillText).setOnTouchListener { view, motionEvent ->
                selectedView = view
                gesture.onTouchEvent(motionEvent)
            }
            // Creation order here is what step indexes.
            fillWords.add(layout)
            itemView.findViewById<FlowLayout>(R.id.transcriptContainer)
                .addView(layout)
        }

    }
    /**
     * Hands the removed text to onTextClick so the caller can offer the word again. It then
     * empties the slot, animates it out and shows the underline.
     */
    fun removeWordChosen() {
        fillWords[step].findViewById<TextView>(R.id.elementFillText).run {
            textClickCallback.onTextClick(text.toString())
            text = ""
            Utils.animateViewVisibility(this, View.GONE)
            fillWords[step].findViewById<View>(R.id.elementFillLine).show()
        }
    }

    /**
     * Stacks the token on normalText over the hanzi at the same index on specialText, then adds
     * the pair to the row.
     */
    private fun setChineseText(str:String,
                               txtTranslation: View,
                               pinyinString: PinyinString,
                               pos:Int){

        val chineseView = View.inflate(context, R.layout.element_chinese_view, null)
        chineseView.findViewById<TextView>(R.id.normalText).run {
            text = str + " "
            setTextViewStyle(this,true)
        }
        chineseView.findViewById<TextView>(R.id.specialText).run {
            text = findHanziForPinyin(pos,pinyinString)
            setTextViewStyle(this,true)
        }
        removeVerticalBias(chineseView)

        txtTranslation.findViewById<FlowLayout>(R.id.transcriptContainer).addView(chineseView)

    }

    private fun setTextViewStyle(textView: TextView,specialText:Boolean = false){
        textView.textSize = 12F
        textView.setTextAppearance(R.style.openSansRegularStyle)
        textView.setTextColor(ContextCompat.getColor(textView.context,R.color.dot_checked))
    }
    /**
     * With hanzi "我 _ 你", position 2 gives "你". A position past the end, such as 5, gives "".
     */
    private fun findHanziForPinyin(pinyinPos:Int,pinyinString: PinyinString): String{
        val hanziCreated = pinyinString.hanzi.split("\\s".toRegex())
        return if (pinyinPos < hanziCreated.size) hanziCreated[pinyinPos] else ""
    }
    private fun removeVerticalBias(view: View){
        val txtNormal = view.findViewById<TextView>(R.id.normalText)
        val params = txtNormal.layoutParams as ConstraintLayout.LayoutParams

        // A bias of 0 pins normalText to the top of its constraints.
        params.verticalBias = 0F
        view.requestLayout()
    }

    /**
     * Adds a word with a trailing space as spacing, a fixed height and centered text, then calls
     * getTranslationFromApi on it.
     */
    private fun setText(str:String, txtTranslation: View) {
        GetWordTextViewCustom(context).let {
            it.text = "$str "
            it.gravity = Gravity.CENTER
            it.setTextColor(context.getColor(R.color.gray_dark))
            it.height = context.resources.getDimension(R.dimen.space_33dp).toInt()
            txtTranslation.findViewById<FlowLayout>(R.id.transcriptContainer)
                .addView(it)
            it.getTranslationFromApi(context)
        }
    }
    /**
     * Only onShowPress acts; the other overrides just defer to the base class.
     */
    val gesture = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener(){
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return super.onSingleTapUp(e)
        }

        override fun onDown(e: MotionEvent): Boolean {
            return super.onDown(e)
        }

        override fun onShowPress(e: MotionEvent) {

            // Slots without an Answers tag, meaning nothing has been added yet, cannot be dragged.
            val answer = selectedView.tag as? Answers ?: return
            val shadow = View.DragShadowBuilder(selectedView)
            lastAnswer = answer
            // startDragAndDrop exists from API 24, and older devices use startDrag. The ClipData
            // is empty, and the data travels as the local state view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) selectedView.startDragAndDrop(
                ClipData.newPlainText(
                    "",
                    ""
                ), shadow, selectedView, 0
            )
            else selectedView.startDrag(
                ClipData.newPlainText(
                    "",
                    ""
                ), shadow, selectedView, 0
            )
        }
    })


    /**
     * Does nothing when step is past the last slot. The tag and lastAnswer are set even when the
     * slot already has text, but the text is written only into an empty slot.
     */
    fun addWord(answer:Answers) {
        if(step<fillWords.size) {
            fillWords[step].findViewById<TextView>(R.id.elementFillText).run {
                lastAnswer = answer
                tag = answer
                Timber.e("addWord "+answer.text)
                if (text.isNullOrEmpty()) {
                    if (!SessionManager.isLinguaChinese()){
                        text = answer.text.toString()
                    }
                    else{
                        // Chinese answers show as two lines, pinyin then hanzi. Validation reads
                        // back the first line.
                        answer.text.getPinyin().run {
                            maxLines = 2
                            text = "$pinyin\n$hanzi"
                        }
                    }
                    Utils.animateViewVisibility(this, View.VISIBLE)
                    fillWords[step].findViewById<View>(R.id.elementFillLine).hide()
                }
            }
        }
    }


    /**
     * onTextClick receives the text removed from a slot. setSelectedAnswer fires after a
     * successful drop.
     */
    interface TextClickCallback{
        fun onTextClick(word:String)
        fun setSelectedAnswer()
    }

    /**
     * Unlike addWord, step is not range-checked here, so it must be below fillWords.size.
     */
    fun validationWordChosen():Boolean{
        var isCorrect = false
        fillWords[step].findViewById<TextView>(R.id.elementFillText).run {
            var chosenText = text
            var expectedText = wordValidator
            if (SessionManager.isLinguaChinese()){
                // For "nǐ hǎo\n你好" the text before the newline gives "nǐ hǎo", which is compared
                // with the pinyin of the expected word.
                chosenText = text.toString().substringBefore("\n").trim()
                expectedText = wordValidator.getPinyin().pinyin
            }
            // A match gets the correct border and returns true. Anything else gets the wrong
            // border.
            if (chosenText == expectedText){
                isCorrect = true
                background = ContextCompat.getDrawable(this@TranscriptFocusQuizAdapter.context,R.drawable.border_answers_button_correct)
            }else{
                background = ContextCompat.getDrawable(this@TranscriptFocusQuizAdapter.context,R.drawable.border_answers_button_wrong)
            }
        }
        return isCorrect
    }
    /**
     * Drops the border from both the text and the slot, shrinks the text to its content width and
     * colors it green.
     */
    fun removeWordStyle(){
        if(step<fillWords.size) {
            fillWords[step].findViewById<TextView>(R.id.elementFillText).run {
                setBackgroundResource(0)
                fillWords[step].setBackgroundResource(0)

                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                setTextColor(this@TranscriptFocusQuizAdapter.context.getColor(R.color.green_correct_answer))
            }
        }
    }

    /**
     * Only stores the values without redrawing, so it must run before addWord or validation for
     * the new slot.
     */
    fun updateAdapterData(step: Int,wordValidator:String) {
        this.step = step
        this.wordValidator = wordValidator
    }
}
