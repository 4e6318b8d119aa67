/*
 * Splits one paragraph sentence on whitespace and passes each token to subclass hooks: an
 * underscore token calls handleShowFill, and any other token goes to setText. When SessionManager
 * reports a Chinese session, the sentence is first converted with getPinyin. Its hanzi text is
 * then split, and every token is passed together with the full list of pinyin and hanzi pairs.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.views.chinese.getPinyin
import timber.log.Timber

/**
 * A null view throws here because of the non-null assertion.
 */
abstract class BaseAdapterViewHolder(v: View?) : RecyclerView.ViewHolder(v!!) {

    abstract fun setText(word: Any, itemView: View, hanziPinyinPair: List<Pair<String, String>> = ArrayList())
    abstract fun handleShowFill()

    fun bindItems(paragraph: List<String>, position: Int) {
        val sentence = paragraph[position]
        splitPhrase(sentence)
    }

    private fun splitPhrase(phrase: String) {
        if (!SessionManager.isLinguaChinese()) computeText(phrase.split("\\s".toRegex()))
        else {
            handleChineseSplit(phrase)
        }
        // Asks for a new layout once all tokens have been added, so the row is measured again.
        itemView.requestLayout()
    }

    private fun handleChineseSplit(phrase: String) {
        val hanziPinyin = phrase.getPinyin()
        getHanziPinyinPair(hanziPinyin)
        val hanziWords = hanziPinyin.hanzi
        computeText(hanziWords.split("\\s".toRegex()), getHanziPinyinPair(hanziPinyin))
    }

    /**
     * Non-Chinese callers get an empty pair list.
     */
    private fun computeText(words: List<String>, hanziPinyinPair: MutableList<Pair<String, String>> = ArrayList()) {
        words.forEach {
            if (it == "_") {
                handleShowFill()
            } else {
                setText(it, itemView, hanziPinyinPair)
            }
        }
    }

    //for zh
    private fun getHanziPinyinPair(hanziPinyin: PinyinString): MutableList<Pair<String, String>> {
        val result : MutableList<Pair<String, String>> = ArrayList()
        // Commas are removed from the hanzi before splitting; the pinyin is split unchanged.
        val hanziList = hanziPinyin.hanzi.replace(",", "").split("\\s".toRegex())
        val pinyinList = hanziPinyin.pinyin.split("\\s".toRegex())
        // A size mismatch is only logged as a warning, and pairing still goes ahead.
        if (hanziList.size != pinyinList.size) {
            Timber.w("Hanzi & Pinyin sizes don't match!!!")
        }
        // The pinyin list sets the length: an extra pinyin gets an empty hanzi, and an extra hanzi
        // is dropped. For example, hanzi "A B" and pinyin "a b c" give (a,A), (b,B) and (c,"").
        pinyinList.forEachIndexed { i, pinyin ->
            when(i > hanziList.size - 1) {
                true -> result.add(Pair(pinyin, ""))
                false -> {
                    val hanzi = hanziList[i]
                    result.add(Pair(pinyin, hanzi))
                }
            }
        }
        return result
    }
}
