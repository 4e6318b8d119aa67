/*
 * Renders a list of quiz answers as tappable rows, each styled as default, selected, correct or
 * wrong. Three adapter fields hold the shared state: the selected index, plus two flags that the
 * owner sets through chooseItem and showCorrectAnswer. Every bind reads those fields to choose a
 * row's style. Tapping a row's overlay records its position, passes the answer to OnAnswerClick
 * and redraws all rows. The usual order is a tap, then chooseItem to show whether that answer is
 * right, then optionally showCorrectAnswer to also mark the correct one.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.initPinyin
import com.galvitro.eaandroid.views.chinese.initPinyinWhite
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom

class ComprehensionQuizAdapter (
        private val context: Context,
        private var answers: List<Answers>,
        private val onAnswerClick: OnAnswerClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the tapped answer. At -1 no row matches, so every row draws in the default style.
     */
    var selectedPosition = -1
    /**
     * Set by chooseItem. Once true, the selected row shows correct or wrong instead of the neutral
     * selected style.
     */
    var hasBeenChosen = false
    /**
     * Set by showCorrectAnswer. Once true, every correct answer draws as correct, selected or not.
     */
    var hasBeenChosenWrong = false

    /**
     * Receives the tapped answer; the owner decides when to follow up with chooseItem or
     * showCorrectAnswer.
     */
    interface OnAnswerClick {
        fun onAnswerClick(item: Answers)
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            VideosViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_quiz_item, parent, false))

    override fun getItemCount(): Int = answers.size

    /**
     * The cast holds because onCreateViewHolder only creates VideosViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(answers[position], position)
    }

    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Example: with selectedPosition 2, hasBeenChosen true and an incorrect answer at 2, row 2
         * draws wrong and the others draw default. After showCorrectAnswer, the correct row, say
         * 0, is repainted correct over its default style.
         */
        fun bind(item: Answers, position: Int) = with(itemView) {

            // The content is set before the state styling, so later colour and pinyin changes
            // apply to what is shown.
            checkLingua(this, item)
            //hide clickable view for the selected item
            if (selectedPosition == position) {
                findViewById<View>(R.id.clickableView).hide()

                // Before chooseItem, the selected row gets only the neutral selected look, so a
                // tap alone does not reveal the result.
                if (hasBeenChosen) {
                    if (item.isCorrect) {
                        correctStateView(this, item)
                    } else {
                        wrongStateView(this, item)
                    }
                } else {
                    selectedStateView(this)
                }
            } else {
                // Rows are recycled, so an overlay hidden while this holder showed the selected
                // item has to be shown again here.
                findViewById<View>(R.id.clickableView).show()
                defaultStateView(this)
            }

            // Runs after the branch above so it overrides the default style on a correct row that
            // was not tapped.
            if (hasBeenChosenWrong) {
                if (item.isCorrect) {
                    correctStateView(this, item)
                }
            }

            // The listener captures this bind's position. The full redraw returns the previously
            // selected row to default and gives the new one the selected style.
            findViewById<View>(R.id.clickableView).setOnClickListener {
                selectedPosition = position
                onAnswerClick.onAnswerClick(item)
                notifyDataSetChanged()
            }

             // The sign-language mode skips the translation lookup; other modes let the answer
             // text view fetch its translation with the holder's context.
             if (!SessionManager.isLinguaSigns()) {
                 val comprehension_translation = findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                 comprehension_translation.getTranslationFromApi(this@VideosViewHolder.context)
             }
        }

        /**
         * Chinese mode shows the pinyin list built from item.text and hides the text view; other
         * modes do the reverse and set the text with a trailing space. Both visibilities are set
         * every time because holders are recycled.
         */
        private fun checkLingua(itemView: View, item: Answers)= with(itemView){
            if (SessionManager.isLinguaChinese()) {
                val answerPY1 = findViewById<RecyclerView>(R.id.comprehension_answerZh)
                answerPY1.show()
                val answerView = findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                answerView.hide()
                val answerPY = findViewById<RecyclerView>(R.id.comprehension_answerZh)
                answerPY.initPinyin(this@VideosViewHolder.context, item.text)
            }
            else {
                val answerView = findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                answerView.show()
                val answerPY1 = findViewById<RecyclerView>(R.id.comprehension_answerZh)
                answerPY1.hide()
                val answer = findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                answer.setText(item.text.toString() + " ")
            }
        }

        /**
         * Gray text, the step_4 icon and a blue border mark a tapped answer that has not been
         * graded yet.
         */
        private fun selectedStateView(item: View) = with(item) {
            findViewById<GetWordTextViewCustom>(R.id.comprehension_answer).setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.gray_dark))
            findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_step_4)
            findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_blue)
        }

        /**
         * Correct and wrong differ only in icon and border. Both switch the text to white and, in
         * Chinese mode, rebuild the pinyin list that checkLingua built earlier in the same bind.
         */
        private fun correctStateView(item: View, answer: Answers) = with(item) {
            if (SessionManager.isLinguaChinese()) {
                val answerPY = findViewById<RecyclerView>(R.id.comprehension_answerZh)
                answerPY.initPinyinWhite(this@VideosViewHolder.context, answer.text)
            }
            findViewById<GetWordTextViewCustom>(R.id.comprehension_answer).setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.white))
            findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_answer_correct)
            findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_correct)
        }

        private fun wrongStateView(item: View, answer: Answers) = with(item) {
            if (SessionManager.isLinguaChinese()) {
                val answerPY = findViewById<RecyclerView>(R.id.comprehension_answerZh)
                answerPY.initPinyinWhite(this@VideosViewHolder.context, answer.text)
            }
            findViewById<GetWordTextViewCustom>(R.id.comprehension_answer).setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.white))
            findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_answer_wrong)
            findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_wrong)
        }

        /**
         * Shares its text colour with the selected style but uses the step_1 icon and a gray
         * border.
         */
        private fun defaultStateView(item: View) = with(item) {
            findViewById<GetWordTextViewCustom>(R.id.comprehension_answer).setTextColor(this@VideosViewHolder.context.resources.getColor(R.color.gray_dark))
            findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_step_1)
            findViewById<ConstraintLayout>(R.id.comprehension_container).background = ContextCompat.getDrawable(this@VideosViewHolder.context, R.drawable.border_gray)
        }
    }

    /**
     * Only the selected row reads hasBeenChosen, so only that row is redrawn.
     */
    fun chooseItem() {
        hasBeenChosen = true
        notifyItemChanged(selectedPosition)
    }

    /**
     * The correct answer can be at any position, so all rows are redrawn.
     */
    fun showCorrectAnswer() {
        hasBeenChosenWrong = true
        notifyDataSetChanged()
    }
}
