/*
 * Shows a transcript as a list with one row per TranscriptItem, each rendered with pinyin either
 * as a plain line with its speaker or, when a quiz targets that row, as a line with blanks tied to
 * wordPoolSubject. A row counts as a quiz row when some quiz's transcript_section converts to that
 * row's position. Placing answers is a separate path: updateAdapterData sets step, and addWord
 * writes into the fillWords view at that index, so updateAdapterData must be called before addWord
 * to move to another blank.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.TranscriptItem
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.views.chinese.initPinyinWithEmptySpaces
import com.galvitro.eaandroid.views.chinese.initPinyinWithWho

import io.reactivex.subjects.PublishSubject

class TranscriptItemsQuizAdapterZh(
        context: Context,
        transcriptItems: MutableList<TranscriptItem>,
        quizzes: MutableList<Quiz> = ArrayList(),
        wordPoolSubject: PublishSubject<Answers>? = PublishSubject.create()
) : RecyclerView.Adapter<TranscriptItemsQuizAdapterZh.ViewHolder>() {
    var context: Context = context
    private var transcriptItems = transcriptItems
    private var quizzes: MutableList<Quiz> = quizzes
    /**
     * May be null, but splitPraseWithAnswer unwraps it with !!, so it must be non-null whenever
     * any quiz row is bound.
     */
    private var wordPoolSubject = wordPoolSubject
    /**
     * Index into fillWords used by addWord; starts at 0 and changes only through
     * updateAdapterData.
     */
    private var step: Int = 0
    var fillWords: MutableList<View> = ArrayList()
    private var wordValidator: String = ""
    private var sectionIndex: String = ""
    /**
     * Highest position bound so far; starts at -1 before any position is bound.
     */
    private var lowestPosition: Int = -1

    override fun getItemCount(): Int {
        return transcriptItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_transcipt_items_quiz_zh, parent, false)
        return ViewHolder(this.context, v)
    }

    /**
     * The inflated view must not be null, since it is unwrapped before it reaches
     * RecyclerView.ViewHolder.
     */
    inner class ViewHolder(val context: Context, view: View?) : RecyclerView.ViewHolder(view!!) {
        var bound: Boolean = false
        fun bindItems(position: Int) {
            val itemView = this.itemView
            checkQuiz(itemView, position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each holder is bound only once, the first time it is used
        if (!holder.bound) {
            holder.bindItems(position)
            // A holder kept for an earlier position is not rebound, so its views keep their
            // first content.
            holder.bound = true
        }
        if (position > lowestPosition) {
            lowestPosition = position
        }
    }


    fun checkQuiz(view: View, position: Int) {
        // Only whether some quiz matches is decided here; for example, with sections 2, 2 and 5,
        // position 2 returns at the first match and the two matching quizzes are gathered in
        // splitPraseWithAnswer.
        for (quiz in quizzes) {
            if (quiz.transcript_section.toInt() == position) {
                splitPraseWithAnswer(view, position)
                return
            }
        }
        val sentence = transcriptItems[position].dialog
        val speaker = transcriptItems[position].who
        val dialogContent = view.findViewById<RecyclerView>(R.id.contentBefore)
        dialogContent.initPinyinWithWho(context, sentence, speaker)
    }


    private fun splitPraseWithAnswer(
            view: View, position: Int) {
        val sentence = transcriptItems[position].dialog
        val speaker = transcriptItems[position].who
        // Collects every quiz for this row, so a line with several blanks gets them all at once.
        val quizRelated = quizzes.filter { it.transcript_section.toInt() == position }.toMutableList()
        val dialogContent: RecyclerView = view.findViewById(R.id.contentBefore)
        dialogContent.initPinyinWithEmptySpaces(context, sentence, speaker, quizRelated, wordPoolSubject!!)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // One view type per position, so views are not recycled between items
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun addWord(word: Answers) {
        // The guard keeps step inside fillWords: with three entries, step 3 does nothing, and with
        // an empty list the bound is -1, so no word is placed.
        if (step <= fillWords.size - 1) {
            val elementText = fillWords[step].findViewById<TextView>(R.id.elementFillText)
            // A filled blank is never overwritten, so a second word for the same step is dropped.
            if (elementText.text.isEmpty()) {
                elementText.text = word.text.toString()
                Utils.animateViewVisibility(elementText, View.VISIBLE)
                val elementLineView = fillWords[step].findViewById<View>(R.id.elementFillLine)
                Utils.animateViewVisibility(elementLineView, View.GONE)
            }
        }
    }

    /**
     * Only stores the values and redraws nothing; addWord picks up the new step on its next call.
     */
    fun updateAdapterData(step: Int, wordValidator: String, sectionIndex: String) {
        this.step = step
        this.wordValidator = wordValidator
        this.sectionIndex = sectionIndex
    }
}
