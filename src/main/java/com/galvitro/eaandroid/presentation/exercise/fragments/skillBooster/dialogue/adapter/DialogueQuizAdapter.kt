/*
 * Shows a dialogue quiz's answer options (SecondCue) as RecyclerView rows and styles each row by
 * the quiz's progress. Each row shows the cue text directly or, when SessionManager reports
 * Chinese, as hanzi/pinyin pairs in chineseFlexbox. The adapter-level fields selectedPosition,
 * hasBeenChosen, hasBeenChosenWrong and disableClick are read by every bind. A tap records the
 * row, calls onAnswerClick and rebinds everything; chooseItem then reveals right or wrong on that
 * row, and showCorrectAnswer marks the correct cue on all rows.
 * updateListWithTranslationOfCorrectAnswer then deletes incorrect cues from secondCues, shifting
 * selectedPosition to follow the chosen cue and reporting each removal to answerListener.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.adapter

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.SecondCue
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.DialogueView
import com.galvitro.eaandroid.views.chinese.getPinyin
import kotlinx.android.synthetic.main.adapter_dialog_quiz_item.view.*
import kotlinx.android.synthetic.main.element_chinese_view.view.*

import java.util.NoSuchElementException

/**
 * secondCues is edited in place by updateListWithTranslationOfCorrectAnswer. rv is only used
 * there, to measure a row before it is removed.
 */
class DialogueQuizAdapter(
    private val context: Context,
    private var secondCues: MutableList<SecondCue>,
    private val onAnswerClick: OnAnswerClick,
    private val rv : RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While true, taps on rows do nothing; the adapter never sets it itself.
     */
    var disableClick = false
    /**
     * -1 means nothing picked yet. It matches no row, so every row binds in the default state.
     */
    var selectedPosition = -1
    /**
     * Once true, the selected row shows correct or wrong instead of the plain selected style.
     */
    var hasBeenChosen = false
    /**
     * Once true, every row whose cue is correct shows the correct style and its translation,
     * whatever was selected.
     */
    var hasBeenChosenWrong = false
    var answerListener: DialogueView.SelectAnswerListener? = null
    interface OnAnswerClick{
        fun onAnswerClick(item: SecondCue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val myView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dialog_quiz_item, parent,false)
        return VideosViewHolder(context, myView)
    }

    override fun getItemCount(): Int {
        return secondCues.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder from onCreateViewHolder passes this cast.
        val videoHolder = holder as VideosViewHolder
        videoHolder.bind( secondCues[position], position)

    }

    inner class VideosViewHolder(val context : Context,view: View?) : RecyclerView.ViewHolder(view!!) {

        /**
         * Holders are recycled, so each bind sets content first, then a complete state style, then
         * the correct-answer override, then a fresh click listener.
         */
        fun bind(item: SecondCue, position: Int) = with(itemView){
            if(!SessionManager.isLinguaChinese()) {
                comprehension_answer.text = item.text.toString()
            }else{

                comprehension_container.setPadding(15.getPx(), 10.getPx(), 10.getPx(), 10.getPx())

                comprehension_answer.hide()
                // Clears the previous cue's characters when this holder is bound again.
                chineseFlexbox.removeAllViews()
                if(chineseFlexbox.childCount == 0) {

                    val pinyinText = item.text!!.getPinyin()

                    // Hanzi and pinyin are split on spaces and paired by index; "你 好" with "ni
                    // hao" gives two elements. The pinyin split needs at least as many pieces as
                    // the hanzi split, or pinyins[hIndex] throws IndexOutOfBoundsException.
                    val hanzis = pinyinText.hanzi.trim().split(" ")
                    val pinyins = pinyinText.pinyin.trim().split(" ")

                    hanzis.forEachIndexed { hIndex, s ->
                        val pinyin = pinyins[hIndex]
                        inflateChineseChars(s, pinyin, chineseFlexbox.context)?.let{
                            // The 10 here is raw pixels, unlike the getPx values used for the
                            // container padding.
                            it.setPadding(10, 0, 0, 0)
                            chineseFlexbox.addView(it)
                        }
                    }
                    chineseFlexbox.show()

                }

            }


            // Only the tapped row leaves the default style: it shows selected until chooseItem
            // runs, then correct or wrong depending on its own isCorrect.
            if(selectedPosition == position) {
                if (hasBeenChosen) {
                    if(item.isCorrect!!) {
                        correctStateView(this)
                        Utils.animateViewVisibility(correctAnswerTranslationContainer, View.VISIBLE)
                        tvTranslatedAnswer.text = item.translation
                    }else {
                        wrongStateView(this)

                        // Rebuilds the character elements for a wrong Chinese answer, using the
                        // same split and pairing as above.
                        if(SessionManager.isLinguaChinese()) {
                            chineseFlexbox.removeAllViews()
                            val pinyinText = item.text!!.getPinyin()
                            val hanzis = pinyinText.hanzi.trim().split(" ")
                            val pinyins = pinyinText.pinyin.trim().split(" ")
                            hanzis.forEachIndexed { hIndex, s ->
                                val pinyin = pinyins[hIndex]
                                inflateChineseChars(s, pinyin, chineseFlexbox.context)?.let{
                                    it.setPadding(10, 0, 0, 0)
                                    chineseFlexbox.addView(it)
                                }
                            }
                            chineseFlexbox.show()

                        }
                    }
                } else {
                    selectedStateView(this)
                }
            }else {
                defaultStateView(this)
            }
            // Runs after the state choice, so once showCorrectAnswer has run it overrides the
            // default or wrong style on the correct row.
            if(hasBeenChosenWrong && item.isCorrect!!) {
                Utils.animateViewVisibility(correctAnswerTranslationContainer, View.VISIBLE)
                tvTranslatedAnswer.text = item.translation
                correctStateView(this)
            }
            // The listener captures this bind's position. notifyDataSetChanged rebinds all rows,
            // so any previously selected row goes back to the default style.
            comprehension_container.setOnClickListener {
                if(!disableClick) {
                    selectedPosition = position
                    onAnswerClick.onAnswerClick(item)
                    notifyDataSetChanged()
                }
            }
        }
        /**
         * Always returns a view: normalText gets the pinyin and specialText the hanzi, both styled
         * by setTextChinese.
         */
        private fun inflateChineseChars(hanzi: String, pinyin: String, context : Context): View? {
            val view = View.inflate(context, R.layout.element_chinese_view, null)
            view.removeVerticalBias()
            view.normalText.setTextChinese(pinyin)
            view.specialText.setTextChinese(hanzi)
            return view
        }

        private fun View.removeVerticalBias(){
            // A bias of 0 pins normalText to the start of its vertical constraints.
            val params = normalText.layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = 0f
            this.requestLayout()
        }

        private fun TextView.setTextChinese(text : String){
            this.text = text
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            this.setTextAppearance(R.style.openSansRegularStyle)
            this.setTextColor(ContextCompat.getColor(this.context, R.color.gray_dark))
        }

        private fun selectedStateView(view: View){
            view.apply {
                comprehension_answer.setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.gray_dark))
                comprehension_state.setImageResource(R.drawable.objective_step_4)
                comprehension_container.background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_blue)
            }
        }
        private fun correctStateView(view: View){
            view.apply {
                comprehension_answer.setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.white))
                comprehension_state.setImageResource(R.drawable.objective_answer_correct)
                comprehension_container.background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_correct)
            }
        }
        private fun wrongStateView(view: View){
            view.apply {
                comprehension_answer.setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.white))
                comprehension_state.setImageResource(R.drawable.objective_answer_wrong)
                comprehension_container.background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_wrong)
            }
        }

        private fun defaultStateView(view: View){
            view.apply {
                comprehension_answer.setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.gray_dark))
                comprehension_state.setImageResource(R.drawable.objective_step_1)
                comprehension_container.background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_gray)
            }
        }


    }


    /**
     * Assumes a row was tapped, so selectedPosition names it. Only that row rebinds, now with
     * hasBeenChosen set.
     */
    fun chooseItem() {
        hasBeenChosen = true
        notifyItemChanged(selectedPosition)
    }


    /**
     * Rebinds every row so the correct-answer override in bind reaches the correct row wherever it
     * is.
     */
    fun showCorrectAnswer() {
        hasBeenChosenWrong = true
        notifyDataSetChanged()
    }

    /**
     * Takes the first correct cue. Needs at least three cues, a valid selectedPosition and
     * answerListener set, otherwise a !! or index throws. With no correct cue it throws
     * NoSuchElementException. Example: [A wrong, B correct, C wrong] with B selected (1): first =
     * A, sec = C. C at 2 is removed, selectedPosition stays 1 and onSelect(2, 0) is called. After
     * 50 ms, A at 0 is removed and selectedPosition becomes 0. With A selected instead, only C is
     * removed.
     */
    fun updateListWithTranslationOfCorrectAnswer() {
        for (answer in secondCues) {
            if (answer.isCorrect!!) {
                val choosedAnswer = secondCues[selectedPosition]
                val answerPosition = getItemPosition(secondCues, answer)
                val choosedAnswerPosition = getItemPosition(secondCues, choosedAnswer)

                // first is the first cue that is neither correct nor chosen. sec excludes first
                // and the chosen cue, so when the chosen cue is correct, sec is the other wrong
                // cue.
                val first = secondCues.firstOrNull { it != answer && it != choosedAnswer }
                val sec = secondCues.firstOrNull { it != first && it != choosedAnswer }


                val firstAnswerPosition = getItemPosition(secondCues, first!!)
                val secondAnswerPosition = getItemPosition(secondCues, sec!!)



                if (choosedAnswerPosition == answerPosition) {
                    //remove incorrect answer
                    secondCues.removeAt(secondAnswerPosition)
                    // Decrementing after removing an earlier row keeps selectedPosition on the
                    // same chosen cue.
                    if (secondAnswerPosition < selectedPosition) selectedPosition--
                    answerListener!!.onSelect(secondAnswerPosition, 0)
                        notifyItemRemoved(secondAnswerPosition)

                    // firstAnswerPosition was computed before the first removal, and this second
                    // removal happens 50 ms later.
                    Handler().postDelayed({
                        //remove last incorrect answer
                        secondCues.removeAt(firstAnswerPosition)
                        if (firstAnswerPosition < selectedPosition) selectedPosition--
                        notifyItemRemoved(firstAnswerPosition)
                    }, 50)




                } else {
                    //remove only the incorrect answer
                    secondCues.removeAt(firstAnswerPosition)
                    if (firstAnswerPosition < selectedPosition) selectedPosition--

                    try{
                        // Passes the height of the removed row's translation container. If that
                        // row has no bound holder, the !! throws a NullPointerException, which is
                        // caught and printed, and onSelect is skipped.
                        answerListener!!.onSelect(firstAnswerPosition, rv.findViewHolderForAdapterPosition(firstAnswerPosition)!!.itemView.findViewById<LinearLayout>(R.id.correctAnswerTranslationContainer).measuredHeight)
                    }catch (e : NullPointerException){
                        e.printStackTrace()
                    }
                    notifyItemRemoved(firstAnswerPosition)

                }
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Matches by equals and returns the first match. Returns 0 when nothing matches, which looks
     * the same as a match at index 0.
     */
    fun getItemPosition(secondCues: List<SecondCue>, secondCue: SecondCue): Int {
        val range = 0 until secondCues.size

        for (i in range) {
            if (secondCue == secondCues[i]) {
                return i
            }
        }
        return 0
    }
}
