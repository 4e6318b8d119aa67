package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.TranscriptItem
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowStart
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.getPinyinList
import com.galvitro.eaandroid.views.dragAndDrop.AdapterSwapInterface
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_transcipt_items_quiz_zh.view.*

class TranscriptDialogAdapter(
    private val context: Context,
    private val transcriptItems: List<TranscriptItem>,
    private val quizItems: List<Quiz>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // One gap adapter per bound transcript row, looked up by row position.
    var gapAdapterList: MutableMap<Int, GeneralGapAdapter> = mutableMapOf()
    override fun getItemCount(): Int = transcriptItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_transcipt_items_quiz_zh, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        return (holder as SampleViewHolder).bind(transcriptItems[position], position)

    }


    /***
     * Split Paragraph and put all into a list
     */
    fun splitParagraph(paragraph: String,who:String): List<String> {
        val list =  AdapterUtils.extractListWithNewLine(paragraph)
        // The speaker label goes first, marked bold, ahead of the dialog pieces.
        list.add(0, "${ParagraphMarkers.BOLD.value}${who}:")
        return list
    }

    /***
     * Split Paragraph and put all into a list
     */
    fun splitParagraphChinese(paragraph: String,who:String): List<String> {
        val list =  AdapterUtils.extractListWithNewLine(paragraph)
        // Chinese speaker label shows pinyin above hanzi.
        list.add(0, "${ParagraphMarkers.BOLD.value}${who.getPinyin().pinyin}\n${who.getPinyin().hanzi}:")
        return list
    }

    /***
     * Extract the correct words withe same tag
     */
    fun extractCorrectList(position: Int): List<String> {
        // Sections are matched by comparing transcript_section as a string with the row position.
        return quizItems
            .filter { it.transcript_section == position.toString() }
            .map {
                // Only the first answer counts as correct; a quiz with no answers throws here.
                it.answers[0].text as String
            }.toMutableList()
    }

    /***
     * Extract the correct words withe same tag
     */
    fun extractCorrectListChinese(position: Int): List<String> {
        return quizItems
            .filter { it.transcript_section == position.toString() }
            .map {
                "${it.answers[0].text.getPinyin().pinyin}\n${it.answers[0].text.getPinyin().hanzi}"
            }.toMutableList()
    }

    /***
     * Replace the correct word to with a gap key
     */
    fun replaceCorrectWordsWithGaps(paragraph: String, position: Int): String {
        var paragraph =paragraph
        quizItems
            .filter { it.transcript_section == position.toString() }.reversed()
            .forEach {
                // Spans are applied last to first, so with items in ascending start order each
                // replacement leaves earlier offsets valid. end_position is used as a length:
                // start 4, end 3 replaces characters 4..6 with the gap marker. A span past the
                // text end throws IndexOutOfBoundsException.
                paragraph = paragraph.replaceRange(
                    IntRange(
                        it.start_position.toInt(),
                        it.start_position.toInt() + it.end_position.toInt() - 1
                    ), "${ParagraphMarkers.GAP_DISABLED.value} "
                )
            }

        return paragraph.replace("  "," ")
    }

    /***
     * Replace the correct word to with a gap key
     */
    fun replaceCorrectWordsWithGapsChinese(paragraph: String, position: Int,who: String): List<String> {
        val listOfPara = mutableListOf<String>()
        val getPinyinPara = paragraph.getPinyin()
        var hanziPara = getPinyinPara.hanzi
        quizItems
            .filter { it.transcript_section == position.toString() }.reversed()
            .forEach {
                // Offsets are applied to the hanzi text only, and the marker is inserted without a
                // trailing space.
                hanziPara = hanziPara.replaceRange(
                    IntRange(
                        it.start_position.toInt(),
                        it.start_position.toInt() + it.end_position.toInt() - 1
                    ),  ParagraphMarkers.GAP_DISABLED.value
                )
            }

        getPinyinPara.hanzi = hanziPara.replace("  "," ")
        // Any pinyin/hanzi token that now holds the gap marker becomes a single gap entry,
        // dropping its own pinyin.
        getPinyinPara.getPinyinList().forEach {
            if(it.hanzi.contains(ParagraphMarkers.GAP_DISABLED.value)){
                listOfPara.add(ParagraphMarkers.GAP_DISABLED.value)
            }else{
                listOfPara.add("${it.pinyin}\n${it.hanzi}")
            }
        }
        // Speaker header is prepended after the body tokens are built, so it is never turned into
        // a gap.
        listOfPara.add(0, "${ParagraphMarkers.BOLD.value}${who.getPinyin().pinyin}:\n${who.getPinyin().hanzi}:")
        return listOfPara
    }

    inner class SampleViewHolder(
        val context: Context,
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        private val initialHeight = view.layoutParams.height
        private val initialMargins = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { ViewGroup.MarginLayoutParams(it) }
        fun bind(item: TranscriptItem,position: Int): Unit = with(itemView) {

            val correctWordList = mutableListOf<String>()
            val gapParagraph = mutableListOf<String>()
            // Rows before the current transcript position collapse to zero height and never
            // register a gap adapter.
            if (position < transcriptPosition) {
                setMargins(0f, 0f, 0f, 0f)
                this.layoutParams.height = 0

            } else {
                this.layoutParams.height = initialHeight
                initialMargins?.let { (this.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
                if(SessionManager.isLinguaChinese()){
                    correctWordList.addAll(extractCorrectListChinese(position))
                    gapParagraph.addAll(
                        replaceCorrectWordsWithGapsChinese(
                            item.dialog.toString(),
                            position,
                            item.who.toString()
                        ))//Replace Correct word with dotted gap key
                }else{
                    correctWordList.addAll(extractCorrectList(position))
                    gapParagraph.addAll(splitParagraph(replaceCorrectWordsWithGaps(
                        item.dialog.toString().replace("\r"," ").replace("\n",""),
                        position
                    ),item.who.toString()))//Replace Correct word with dotted gap key
                }

                val gapAdapter = GeneralGapAdapter(
                    this@SampleViewHolder.context,
                    gapParagraph,
                    PublishSubject.create(),
                    ChineseTextConfiguration(null, 14)
                )
                gapAdapter.correctWordList = correctWordList.map { it as Any }.toMutableList()
                contentBefore.setLayoutManagerFlexRowStart()
                contentBefore.adapter = gapAdapter
                contentBefore.itemAnimator = null
                gapAdapter.isDottedCheckBox = true

                // Kept by position, so rows may be bound in any order; a rebind replaces the
                // stored adapter.
                gapAdapterList[position] = gapAdapter

            }

        }
    }

    var transcriptPosition = 0

    // Throws if no adapter has been stored for transcriptPosition yet.
    fun getCurrentAdapter ():GeneralGapAdapter{
        return gapAdapterList.getValue(transcriptPosition)
    }
    var adapterSwapInterface: AdapterSwapInterface? = null

    fun setInterfaceForCurrentAdapter(swapInterface: AdapterSwapInterface){
        gapAdapterList.getValue(transcriptPosition).adapterSwapInterface = swapInterface
    }


    fun setSpacing(lastPosition: Int){
        // Positions outside the stored adapters are ignored.
        if(lastPosition in gapAdapterList){
            gapAdapterList.getValue(lastPosition).topAndBottomSpace = true
            gapAdapterList.getValue(lastPosition).notifyAllItems()
        }
    }

    fun removeSpacing(lastPosition: Int){
        // Positions outside the stored adapters are ignored.
        if(lastPosition in gapAdapterList){
            gapAdapterList.getValue(lastPosition).topAndBottomSpace = false
            gapAdapterList.getValue(lastPosition).notifyAllItems()
        }
    }

}
