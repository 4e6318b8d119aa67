/*
 * Shows a paragraph for a Chinese fill-the-gap exercise, with each row laying words and gaps out
 * in a FlowLayout. Each gap is appended to fillWords when it is built. That order is what
 * addClickWord (which fills the first empty gap) and checkOrderCorrect (which grades gap idx
 * against answerList[idx]) rely on. The adapter is also the touch listener of every gap's inner
 * pinyin list, so touching a filled gap returns its word through onClickListener and empties it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.DragAndDropListenerZh
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.OnClickListener
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.base.BaseAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.base.BaseAdapterViewHolder
import com.galvitro.eaandroid.views.chinese.clearPinyinAdapter
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.getPinyinAdapter
import com.galvitro.eaandroid.views.chinese.hasRecyclerItems
import com.galvitro.eaandroid.views.chinese.initPinyinComprehensionQuestion
import com.galvitro.eaandroid.views.chinese.initPinyinWhite
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout

import io.reactivex.subjects.PublishSubject

/**
 * onTextSelected is only passed on to each gap's DragAndDropListenerZh; this class never emits on
 * it.
 */
class VocabAcademyParaZhAdapter(
    private val context: Context,
    private val paragraph: List<String>,
    private val onTextSelected: PublishSubject<Any>,
    private var onClickListener: OnClickListener
) : BaseAdapter(context, paragraph), RecyclerView.OnItemTouchListener {

    inner class VocabAcademyParagraphViewHolder(itemView: View) : BaseAdapterViewHolder(itemView) {

        /**
         * Builds one empty gap and registers this adapter for touches on its pinyin list and a
         * DragAndDropListenerZh for drops, so a gap can be filled by a drop and emptied by a
         * touch.
         */
        @SuppressLint("InflateParams", "ClickableViewAccessibility")
        override fun handleShowFill() {
            val view = View.inflate(context, R.layout.adapter_gap, null)

            view.findViewById<RecyclerView>(R.id.elementEmptyZh)
                .addOnItemTouchListener(this@VocabAcademyParaZhAdapter)
            view.setOnDragListener(
                DragAndDropListenerZh(
                    view.context,
                    onTextSelected,
                    onClickListener
                )
            )

            fillWords.add(view)
            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)
        }

        /**
         * A word is matched against the second element of each pair, ignoring case, and that pair
         * is rendered in the answer_textZh list in place of the plain text view; a word with no
         * matching pair adds nothing to the row.
         */
        override fun setText(word: Any, itemView: View, hanziPinyinPair: List<Pair<String, String>>) {
            val view = View.inflate(context, R.layout.element_text_exercises, null)
            val pair = hanziPinyinPair.find { it.second.equals(word.toString(), true) }
            if (pair.isNotNull()) {
                view.findViewById<GetWordTextViewCustom>(R.id.elementText).hide()
                view.findViewById<RecyclerView>(R.id.answer_textZh).show()
                view.findViewById<RecyclerView>(R.id.answer_textZh).initPinyinComprehensionQuestion(
                    view.context,
                    PinyinString(pair!!.second, pair!!.first)
                )
                itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(view)

            }
        }

    }

    override fun holderBind(holder: BaseAdapterViewHolder, position: Int) {
        holder.bindItems(paragraph, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VocabAcademyParagraphViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_transcipt_items_quiz, parent, false)
        return VocabAcademyParagraphViewHolder(view)
    }

    override fun addClickWord(word: String, isCorrect: Boolean) {
        // Fill the first gap that has no word yet
        for (view in fillWords) {
            // A gap counts as empty when its pinyin list has no items; if every gap is filled, the
            // tapped word is not placed anywhere.
            if (view.findViewById<RecyclerView>(R.id.elementEmptyZh).hasRecyclerItems().not()) {
                populateChineseRecycler(view.findViewById(R.id.elementEmptyZh), word, isCorrect)
                break
            }
        }
    }

    private fun populateChineseRecycler(
        view: RecyclerView,
        word: String,
        isCorrect: Boolean
    ) {

        // isCorrect only chooses between the correct and the neutral border; show() then undoes
        // the invisible state left by removeWordChosen.
        if(isCorrect)setViewBackground(view, R.drawable.border_answers_button_correct)
        else setViewBackground(view, R.drawable.border_answers_button)
        view.initPinyinWhite(
            view.context,
            word,
        )

        view.show()
    }

    override fun removeWordChosen(view: View) {
        // invisible rather than gone keeps the gap's space in the flow. Clearing the adapter is
        // what lets addClickWord see the gap as empty again. Given the inner RecyclerView itself,
        // findViewById returns that view, since its own id matches.
        view.findViewById<RecyclerView>(R.id.elementEmptyZh).invisible()
        view.findViewById<RecyclerView>(R.id.elementEmptyZh).clearPinyinAdapter()
    }

    // A tap on a filled gap hands its word back and empties the gap
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The word handed back is the toString of the value read from the gap's adapter, taken
        // before the gap is cleared.
        rv.getPinyinAdapter().getPinyinHanzi().apply {
            onClickListener.onTextClick(
                this.toString(),
            )
        }
        this@VocabAcademyParaZhAdapter.removeWordChosen(rv)
        // Returning true claims the gesture, so RecyclerView routes the rest of it to the empty
        // onTouchEvent and the word is handed back once per touch.
        return true
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun addWord(word: String, view: View): String {
        populateChineseRecycler(
            view.findViewById(R.id.elementEmptyZh),
            word, false
        )
        return word
    }

    /**
     * Only visible gaps are graded, so gaps emptied by removeWordChosen are skipped. answerList
     * needs an entry at every visible gap's index, since hanzi are compared by position, ignoring
     * case.
     */
    override fun checkOrderCorrect(answerList: List<Any>): List<View> {
        fillWords.forEachIndexed { idx, view ->
            if (view.findViewById<RecyclerView>(R.id.elementEmptyZh).isVisible) {
                if (view.findViewById<RecyclerView>(R.id.elementEmptyZh).getPinyinAdapter().getPinyinHanzi().hanzi.equals(
                        answerList[idx].getPinyin().hanzi, true
                    )
                ) {
                    handleAnswerStatus(
                        idx,
                        true
                    )
                    // Dropping the touch listener and disabling the gap means a correct word can
                    // no longer be touched back out.
                    view.findViewById<RecyclerView>(R.id.elementEmptyZh).removeOnItemTouchListener(this)
                    setViewBackground(
                        view.findViewById<RecyclerView>(R.id.elementEmptyZh),
                        R.drawable.border_answers_button_correct
                    )
                    view.isEnabled = false
                } else {
                    handleAnswerStatus(
                        idx,
                        false
                    )
                    // A wrong gap keeps its touch listener, so its word can still be returned and
                    // replaced.
                    listOfWrongViewsChosen.add(view)
                    setViewBackground(
                        view.findViewById<RecyclerView>(R.id.elementEmptyZh),
                        R.drawable.border_answers_button_wrong
                    )
                }
            }
        }
        isFirstCheck = true
        return listOfWrongViewsChosen
    }
}
