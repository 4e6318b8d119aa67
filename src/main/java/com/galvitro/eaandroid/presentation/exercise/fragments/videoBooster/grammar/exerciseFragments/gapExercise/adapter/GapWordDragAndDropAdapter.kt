/*
 * Shows the answer words as buttons in a RecyclerView and turns touches on each word into either a
 * tap or a drag for a gap exercise. ViewHolder.bindItems fills each row and attaches a
 * timing-based touch listener. A short tap goes to setOnClickAction, and a held press goes to
 * setOnLongClickAction. Both store chosenPosition and report to the GapClickListener. The caller
 * then relies on that shared state: removeItem drops the word at chosenPosition, and
 * changeAnswerStyle restyles viewSelected, which only a long press sets.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinLinearWithConfig

import timber.log.Timber

class GapWordDragAndDropAdapter(
    var context: Context,
    private var answers: MutableList<Answers>,
    private val onClickListener: GapClickListener
) : RecyclerView.Adapter<GapWordDragAndDropAdapter.ViewHolder>() {

    /**
     * Starts at 0, so calling removeItem before any touch removes the first word.
     */
    var chosenPosition = 0
    /**
     * Updated only when a row whose answer has isCorrect set is bound.
     */
    var correctWord:String = ""
    /**
     * Time of the latest ACTION_DOWN, read both at ACTION_UP and by the delayed long-press check.
     */
    var lastTouchDown: Long = 0
    private var showRightAnswer = false
    var enableClicks = true
    /**
     * Cleared by ACTION_UP or ACTION_CANCEL so that a pending delayed check does not start a drag
     * after the finger lifts.
     */
    var isLongPress = true

    lateinit var viewSelected: View

    private val longClickDuration = 150 // ms
    private val clickDuration = 100 // ms
    private val delayClick = 500L

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_answers_buttons, parent, false)
        return ViewHolder(context, inflatedView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bindItems(answers, position)
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListeners(itemView: View, view: View, position: Int) {
        view.setOnTouchListener { _, event ->

            if (event.action == MotionEvent.ACTION_DOWN) { // Saves the time when the click started
                lastTouchDown = System.currentTimeMillis()
                isLongPress = true
                // The check runs 150 ms after the press, so the elapsed time is always above
                // clickDuration and only isLongPress decides. Example: a press released at 80 ms
                // is a tap. Released at 120 ms, it is neither a tap (120 ≥ 100) nor a drag,
                // because isLongPress is already false at 150 ms.
                Handler().postDelayed({
                    // press is still held and lasted longer than clickDuration
                    val difference = (System.currentTimeMillis() - lastTouchDown)
                    if(isLongPress && difference>clickDuration){
                        if (enableClicks) {
                            setOnLongClickAction(itemView, position)
                            // Blocks any further tap or drag for delayClick (500 ms) after each
                            // action.
                            enableClicks = false
                            Handler().postDelayed({
                                enableClicks = true
                            }, delayClick)
                        }
                    }
                }, longClickDuration.toLong())
            }else if (event.action == MotionEvent.ACTION_CANCEL) {
                isLongPress = false
            }else if (event.action == MotionEvent.ACTION_UP) {
                isLongPress = false
                // On click duration is less than 100ms
                if (System.currentTimeMillis() - lastTouchDown < clickDuration) {
                    if (enableClicks) {
                        Timber.w("click action")
                        setOnClickAction(position)
                        enableClicks = false
                        Handler().postDelayed({
                            enableClicks = true
                        }, delayClick)
                    }
                }
            }
            // Returning true consumes every event, so this view keeps receiving the rest of the
            // gesture.
            true
        }
    }

    private fun setOnClickAction(position: Int) {
        // Save current selected word position
        chosenPosition = position
        onClickListener.onWordClick(answers[position], chosenPosition)
    }

    private fun setOnLongClickAction(view: View, position: Int) {
        // Save current selected word position
        chosenPosition = position
        // The drag payload carries the position as text, and the row view is passed as the drag's
        // local state.
        val item = ClipData.newPlainText("", position.toString())
        val dragShadowBuilder = View.DragShadowBuilder(view)
        // startDragAndDrop exists only from API 24; older devices use startDrag with the same
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(item, dragShadowBuilder, view, 0)
        } else {
            view.startDrag(item, dragShadowBuilder, view, 0)
        }

        // Save current selected view
        viewSelected = view
        onClickListener.onWordLongClick(answers[chosenPosition].text.toString(), chosenPosition)
    }

    /**
     * Requires a prior long press; otherwise reading the lateinit viewSelected throws
     * UninitializedPropertyAccessException.
     */
    fun changeAnswerStyle(isDropped: Boolean) {
        if (isDropped) {
            viewSelected.background= ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)
        } else {
            viewSelected.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        }
    }

    fun getList():MutableList<Answers> = answers

    /**
     * Linear search for the first answer with matching text; a missing word also yields 0, which
     * looks the same as a match at index 0.
     */
    fun getItemPosition(answers: List<Answers>, word: String):Int {
        for (i in 0 until answers.size) {
            if (word == answers[i].text)
                return i
        }
        return 0
    }

    inner class ViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(answers: List<Answers>, position: Int) {
            // The Chinese branch hides the plain TextView, renders the text into answer_textZh
            // with pinyin, and attaches the touch listener to that list instead.
            if (SessionManager.isLinguaChinese()) {
                itemView.findViewById<TextView>(R.id.answer_text).hide()
                itemView.findViewById<RecyclerView>(R.id.answer_textZh).show()

                itemView.findViewById<RecyclerView>(R.id.answer_textZh).initPinyinLinearWithConfig(
                    context,
                    answers[position].text.toString(),
                    ChineseTextConfiguration(
                        color = context.getColor(R.color.white_full)
                    ),
                    true
                )

                setTouchListeners(itemView,itemView.findViewById(R.id.answer_textZh), position)

                // Only this branch applies the correct-answer border, and only once
                // showRightAnswer has been set.
                if (showRightAnswer && answers[position].isCorrect) {
                    itemView.findViewById<LinearLayout>(R.id.elementSentenceLayout).background = ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
                    itemView.findViewById<RecyclerView>(R.id.answer_textZh).background = ContextCompat.getDrawable(context, R.drawable.border_answers_button_correct)
                }
            } else {
                itemView.findViewById<TextView>(R.id.answer_text).text = answers[position].text.toString()
                setTouchListeners(itemView, itemView.findViewById<TextView>(R.id.answer_text), position)
            }

            if(answers[position].isCorrect){
                correctWord = answers[position].text.toString()
            }
        }
    }

    fun removeItem(answerInGap: PinyinString) {
        // Throws IndexOutOfBoundsException if chosenPosition is no longer a valid index.
        answers.removeAt(chosenPosition)
        // When the gap already held a word (non-empty pinyin and no "[gap]" marker), that word is
        // appended back to the answer list.
        if (answerInGap.pinyin.isNotEmpty() && !answerInGap.hanzi.contains("[gap]")) {
            val answer =  answerInGap.toString()
            // True when no remaining answer has isCorrect set; it is passed as the second Answers
            // argument.
            val isIncorrectItem = answers.indexOfFirst { it.isCorrect } == -1
            answers.add(Answers(answer, isIncorrectItem, false))
        }
        // A full refresh is needed because removal shifts positions, and rebinding gives each
        // listener its new position.
        notifyDataSetChanged()
    }

    fun showRightAnswer(){
        // Only the first correct answer is rebound; nothing happens if none is correct.
        val index = answers.indexOfFirst { it.isCorrect }
        if(index!=-1){
            showRightAnswer = true
            notifyItemChanged(index)
        }
    }

}
