/*
 * Drives a fill-in-the-blank exercise list. Each paragraph string becomes one row, and subclasses
 * bind rows through holderBind and register their blank views in fillWords. Words go into the
 * first empty blank through addClickWord, or into a chosen blank through addWord, and
 * removeWordChosen clears a blank. checkOrderCorrect then compares each filled blank with the
 * answer at the same index, colours it and records results in listOfPositionsWords. lowestPosition
 * and isFirstCheck are shared state that make row binding and right-answer scoring happen only
 * once per adapter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel

abstract class BaseAdapter(
    private val ctx: Context,
    private val paragraph: List<String>
) : RecyclerView.Adapter<BaseAdapterViewHolder>() {

    /**
     * Blank views in row order; a blank's index here is the index used into the answer list and in
     * StatusWords ids.
     */
    var fillWords: MutableList<View> = ArrayList()
    protected var lowestPosition = -1
    /**
     * Wrong blanks from every check so far; it is only ever appended to here.
     */
    var listOfWrongViewsChosen: MutableList<View> = mutableListOf()
    var listOfPositionsWords: MutableList<StatusWords> = mutableListOf()
    protected var isFirstCheck = false

    /**
     * Skips any position at or below the highest one already bound, so a row that scrolls back
     * into view keeps its first binding. For example, after 0, 1 and 2 are bound, a rebind of 1
     * does nothing.
     */
    override fun onBindViewHolder(holder: BaseAdapterViewHolder, position: Int) {
        if (position > lowestPosition) {
            holderBind(holder, position)
            lowestPosition = position
        }
    }

    abstract fun holderBind(holder: BaseAdapterViewHolder, position: Int)

    /**
     * Only the first result for each index is stored, and later calls for that index are ignored.
     * A right answer counts as true only before the first checkOrderCorrect ends. For example, a
     * blank first answered correctly on the second check is stored as false.
     */
    protected fun handleAnswerStatus(answerIndex: Int, answerRight: Boolean) {
        val res = listOfPositionsWords.map { x: StatusWords -> x.id }
        if (!res.contains(answerIndex))
            if (!isFirstCheck && answerRight) {
                listOfPositionsWords.add(StatusWords(answerIndex, true))
            } else {
                listOfPositionsWords.add(StatusWords(answerIndex, false))
            }
    }

    protected fun getList(): List<String> {
        return this.paragraph
    }

    protected fun setViewBackground(view: View, resID: Int) {
        view.background = ContextCompat.getDrawable(ctx, resID)
    }

    /**
     * Grades each non-empty blank against answerList at its fillWords index, so answerList needs
     * an entry for every filled index. Empty blanks are skipped and get no status. Correct blanks
     * are disabled so they can't be changed, wrong ones are added to the shared wrong list, and
     * that accumulated list is returned.
     */
    open fun checkOrderCorrect(answerList: List<Any>): List<View?>? {
        for (v in fillWords) {
            if (v.findViewById<TextView>(R.id.elementFillText).text.isNotEmpty()) {
                val index = fillWords.indexOf(v)
                if (v.findViewById<TextView>(R.id.elementFillText).text
                        .toString() == answerList[index].toString()
                ) {
                    handleAnswerStatus(index, true)
                    v.findViewById<TextView>(R.id.elementFillText).background =
                        ContextCompat.getDrawable(ctx, R.drawable.border_answers_button_correct)
                    v.isEnabled = false
                } else {
                    handleAnswerStatus(index, false)
                    listOfWrongViewsChosen.add(v)
                    v.findViewById<TextView>(R.id.elementFillText).background =
                        ContextCompat.getDrawable(ctx, R.drawable.border_answers_button_wrong)
                }
            }
        }
        // From here on, handleAnswerStatus records any newly graded index as false.
        isFirstCheck = true
        return listOfWrongViewsChosen
    }

    override fun getItemCount(): Int {
        return paragraph.size
    }

    /**
     * Fills only the first blank whose text is empty, and does nothing if none is empty. The tag's
     * text always reads back as word because its setter ignores writes. isCorrect picks the
     * correct-answer border instead of the neutral one.
     */
    open fun addClickWord(word: String, isCorrect: Boolean = false) {
        for (v in fillWords) {
            val fillTextView = v.findViewById<TextView>(R.id.elementFillText)
            if (fillTextView.text.isEmpty()) {
                fillTextView.text = word
                v.setTag(object :
                    DragModel() {
                    override var text: Any
                        get() = word
                        set(value) {}
                })
                v.findViewById<TextView>(R.id.elementFillText).background = if (!isCorrect)
                    ContextCompat.getDrawable(ctx, R.drawable.border_answers_button)
                else
                    ContextCompat.getDrawable(ctx, R.drawable.border_answers_button_correct)
                Utils.animateViewVisibility(fillTextView, View.VISIBLE)
                val fillLine = v.findViewById<View>(R.id.elementFillLine)
                Utils.animateViewVisibility(fillLine, View.GONE)
                break
            }
        }

    }

    /**
     * Overwrites the given blank and returns the word it held before, or "" if it was empty, so
     * the caller can put that word back.
     */
    open fun addWord(word: String, view: View): String {
        val fillTextView = view.findViewById<TextView>(R.id.elementFillText)
        // check if the view already contain word
        val textWordReturn: String = view.findViewById<TextView>(R.id.elementFillText).text.toString()
        fillTextView.text = word
        view.tag = object :
            DragModel() {
            override var text: Any
                get() = word
                set(value) {}
        }
        view.findViewById<TextView>(R.id.elementFillText).background =
            ContextCompat.getDrawable(ctx, R.drawable.border_answers_button)
        Utils.animateViewVisibility(fillTextView, View.VISIBLE)
        val fillLine = view.findViewById<View>(R.id.elementFillLine)
        // Hides the underline at once instead of animating it as addClickWord does.
        fillLine.hide()
        return if (textWordReturn.isNotEmpty()) textWordReturn else ""
    }

    /**
     * Undoes a fill by clearing the text and both backgrounds and bringing the underline back; the
     * view's tag is left unchanged.
     */
    open fun removeWordChosen(view: View) {
        view.findViewById<TextView>(R.id.elementFillText).text = ""
        view.setBackgroundColor(Color.TRANSPARENT)
        view.findViewById<TextView>(R.id.elementFillText).setBackgroundColor(Color.TRANSPARENT)
        val fillTextView = view.findViewById<TextView>(R.id.elementFillText)
        Utils.animateViewVisibility(fillTextView, View.GONE)
        val fillLine = view.findViewById<View>(R.id.elementFillLine)
        Utils.animateViewVisibility(fillLine, View.VISIBLE)
    }

    /**
     * Ids equal positions, which matches one view type per position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
