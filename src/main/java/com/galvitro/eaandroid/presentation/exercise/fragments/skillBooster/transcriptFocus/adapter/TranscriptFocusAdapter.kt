/*
 * Turns each Quiz into a row holding a nested RecyclerView, filled by a GeneralGapAdapter built
 * from the question's word tokens. The first correct answer in each question is replaced by a gap
 * marker. Each gap adapter is stored in gapAdapterList at its row's position, so other code can
 * reach it later. It does this through transcriptPosition (getCurrentAdapter,
 * setInterfaceForCurrentAdapter) or by row index (setSpacing, removeSpacing). For Chinese the
 * tokens pair pinyin with hanzi on two lines.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowStart
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.getPinyinListAsStringListOnTwoLines
import com.galvitro.eaandroid.views.dragAndDrop.AdapterSwapInterface
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class TranscriptFocusAdapter constructor(
    private val context: Context,
    private val transcriptItems: List<Quiz>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only as rows bind, so a row that has never been bound has no real entry here.
     */
    var gapAdapterList: MutableList<GeneralGapAdapter> = ArrayList()

    override fun getItemCount() = transcriptItems.size

    var adapterSwapInterface: AdapterSwapInterface? = null

    /**
     * Must point at an index already in gapAdapterList before getCurrentAdapter or
     * setInterfaceForCurrentAdapter is called. At -1 both fail on the list index.
     */
    var transcriptPosition = -1

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_transcipt_items_quiz_zh, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(transcriptItems[position],position)
    }

    inner class SampleViewHolder constructor(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: Quiz,position: Int) {
            val words = mutableListOf<Any>()
            val wordsWithGap = mutableListOf<Any>()
            val correctWords = item.answers.filter { it.isCorrect }.map { it.text.toString() }.toMutableList()

            // Only correctWords[0] is turned into a gap. With no correct answer, the question is
            // tokenized without any gap.
            val question = if (correctWords.isNotEmpty()) {
                getNormalWordListWithGap(item.question,correctWords[0])
            } else {
                getNormalWordList(item.question)
            }


            val generalGapAdapter = GeneralGapAdapter(context,question.toMutableList(), PublishSubject.create<Boolean>(),ChineseTextConfiguration(null, 14))

            if (correctWords.isNotEmpty()) {
                  // The gap adapter still receives every correct answer, not just the one that was
                  // gapped.
                  generalGapAdapter.correctWordList = correctWords.toMutableList()
            }

            generalGapAdapter.isDottedCheckBox = true
            itemView.findViewById<RecyclerView>(R.id.contentBefore).setLayoutManagerFlexRowStart()
            itemView.findViewById<RecyclerView>(R.id.contentBefore).adapter = generalGapAdapter
            itemView.findViewById<RecyclerView>(R.id.contentBefore).itemAnimator = null

            // Pads the list up to this position. Example: with an empty list, binding row 2 first
            // adds this adapter three times, so indices 0 and 1 hold it until those rows bind and
            // replace it through set.
            if(gapAdapterList.lastIndex < position) {
                while (gapAdapterList.lastIndex < position) {
                    gapAdapterList.add(generalGapAdapter)
                }
            } else {
                gapAdapterList.set(position,generalGapAdapter)
            }
        }
    }

    fun getCurrentAdapter(): GeneralGapAdapter {
        return gapAdapterList[transcriptPosition]
    }

    fun setInterfaceForCurrentAdapter(swapInterface: AdapterSwapInterface) {
        gapAdapterList[transcriptPosition].adapterSwapInterface = swapInterface
    }

    /**
     * The non-Chinese path splits on single spaces, so a double space yields an empty token. The
     * Chinese path appends a " \n " entry, as getNormalWordListWithGap does.
     */
    fun getNormalWordList(question: Any): List<String> = if (SessionManager.isLinguaChinese()) {
        val list = question.getPinyinListAsStringListOnTwoLines().toMutableList()
        list.also { it.add(" \n ") }
    } else {
        question.toString().split(" ").toMutableList()
    }

    fun getNormalWordListWithGap(question: Any, word: String): List<String> =
        if (!SessionManager.isLinguaChinese()) {
            // Replaces the word only where no letter or digit touches it, and Regex.escape keeps
            // its symbols literal. Example: in "cat catalog cat." with word "cat", both standalone
            // "cat"s become the marker but "catalog" stays. The result is then split on spaces.
            question.toString().replace(Regex("(?<![\\p{L}\\p{N}])" + Regex.escape(word) + "(?![\\p{L}\\p{N}])"),ParagraphMarkers.GAP_DISABLED.value).split(" ").toMutableList()
        } else {
            val expression1 = question.getPinyin()
            val expression2 = word.getPinyin()

            // Unlike the non-Chinese path, this is a plain substring replace with no word
            // boundary, done separately on the hanzi and the pinyin.
            expression1.hanzi = expression1.hanzi.replace(expression2.hanzi,ParagraphMarkers.GAP_DISABLED.value)
            expression1.pinyin = expression1.pinyin.replace(expression2.pinyin,ParagraphMarkers.GAP_DISABLED.value)

            Timber.w(objectToString(expression1))

            // Both line-break orders become spaces so that pinyin and hanzi split into matching
            // tokens; pinyin[i] is paired with sinograms[i], and a missing pinyin token is empty.
            val pinyin = expression1.pinyin.replace("\n\r", " ").replace("\r\n", " ").split(" ")
            val sinograms = expression1.hanzi.replace("\n\r", " ").replace("\r\n", " ").split(" ")

            Timber.w("${pinyin.size} ${sinograms.size}")

            val list = mutableListOf<String>()
            for (i in sinograms.indices) {
                // A token holding the marker becomes the marker alone, and any other characters in
                // that token are dropped.
                if (sinograms[i].contains(ParagraphMarkers.GAP_DISABLED.value)) {
                    list.add(ParagraphMarkers.GAP_DISABLED.value)
                } else {
                    list.add("${pinyin.getOrElse(i) { "" }}\n${sinograms[i]}")
                }
            }
            list.add(" \n ")
            Timber.w(objectToString(list))
            Timber.w("----------------------------")

            list
        }

    /**
     * Off Chinese, the cast throws if word is not a String. On Chinese, the result is always
     * empty.
     */
    fun getCorrectWord(word: Any): String {
        return if (!SessionManager.isLinguaChinese()) {
            word as String
        } else {
            ""
        }
    }

    /**
     * Out-of-range positions are ignored. Otherwise the flag is set and every item of that row's
     * gap adapter is refreshed so the new spacing shows. removeSpacing does the same with the flag
     * cleared.
     */
    fun setSpacing(lastPosition: Int) {
        if (lastPosition >= 0 && lastPosition <= gapAdapterList.lastIndex) {
            gapAdapterList[lastPosition].topAndBottomSpace = true
            gapAdapterList[lastPosition].notifyAllItems()
        }
    }

    fun removeSpacing(lastPosition: Int) {
        if (lastPosition >= 0 && lastPosition <= gapAdapterList.lastIndex) {
            gapAdapterList[lastPosition].topAndBottomSpace = false
            gapAdapterList[lastPosition].notifyAllItems()
        }
    }
}
