/*
 * Turns a paragraph with <em> tags into a token list in which each tagged span becomes one "[gap]"
 * token, plus the tagged texts in order. The Chinese path runs this split separately on the pinyin
 * and hanzi forms from getPinyin. It then joins tokens at the same index with a newline, so both
 * forms must give aligned token lists. CRLF line breaks become a "newline" token throughout.
 */
package com.galvitro.eaandroid.views.dragAndDrop

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.views.chinese.getPinyin
import java.util.regex.Pattern
import timber.log.Timber

object AdapterUtils {
    /**
     * A space is put before each punctuation mark so the mark splits into its own token. For
     * example, "a, <em>b</em>." gives ["a", ",", "[gap]", "."] with correct list ["b"]. A tagged
     * span that contains spaces still yields a single gap, and two spaces in a row yield an empty
     * token.
     */
    fun convertListToGapListAndCorrectOrder(paragraph: String): FormattedParagraph {
        val correctWordList: MutableList<String> = extractVocabularyKeys(paragraph)
        val paragraphWithGaps = paragraph
            .replace(",", " ,")
            .replace(".", " .")
            .replace("?", " ?")
            .replace("!", " !")
            .replace("？", " ？")
            .replace("！", " ！")
            .replace("，", " ，")
            .replace("。", " 。").replace("<em>(.*?)</em>".toRegex(), "[gap]").replace("\r\n"," newline ")
            .split(" ").toMutableList()
        return FormattedParagraph(paragraphWithGaps, correctWordList)
    }
    fun convertListToGapListAndCorrectOrderChinese(paragraph: Any): FormattedParagraph {
        val paragraphWithGaps: MutableList<String> = ArrayList()
        val correctWordList: MutableList<String> = ArrayList()

        val correctWords=getPinyin(paragraph)
        val correctPinyins= convertListToGapListAndCorrectOrder(correctWords.pinyin)
        val correctHanzi= convertListToGapListAndCorrectOrder(correctWords.hanzi)

        // The loop count comes from the pinyin list, so the hanzi text needs at least as many
        // tagged spans, or the indexing throws.
        for(i in 0 until correctPinyins.correctWordList.size) {

            val correctPinyin= correctPinyins.correctWordList[i]
            val correctHanziList= correctHanzi.correctWordList[i]
            correctWordList.add("$correctPinyin\n$correctHanziList")
        }

        correctPinyins.paragraphWithGaps.forEachIndexed { index, pinyinWord ->
            if (pinyinWord.contains("[gap]")) {
                paragraphWithGaps.add(pinyinWord)
            } else {
                paragraphWithGaps.add("$pinyinWord\n${correctHanzi.paragraphWithGaps[index]}")
            }
        }
        Timber.w(paragraphWithGaps.toString())
        Timber.w(correctWordList.toString())
        return FormattedParagraph(paragraphWithGaps, correctWordList)
    }


    /**
     * Pairs tokens like the Chinese converter does, but without splitting punctuation or replacing
     * tags, so both raw strings must split into aligned tokens.
     */
    fun mergeRawHanziAndPinyinLists(hanziListRaw: String, pinyinListRaw: String): MutableList<String> {
        val paragraphWithGaps: MutableList<String> = ArrayList()
        val hanziList =
            hanziListRaw.replace("\r\n", " newline ").split(" ").toList()
        val pinyinList =
            pinyinListRaw.replace("\r\n", " newline ").split(" ").toList()
        pinyinList.forEachIndexed { index, pinyinWord ->
            if (pinyinWord.contains("[gap]")) {
                paragraphWithGaps.add(pinyinWord)
            } else {
                paragraphWithGaps.add("$pinyinWord\n${hanziList[index]}")
            }
        }
        return paragraphWithGaps
    }

    private fun extractVocabularyKeys(text: String): MutableList<String> {
        val vocabularyKeys = mutableListOf<String>()
        // The non-greedy group makes each <em>…</em> pair its own match. Group 1 excludes the tags
        // themselves.
        val pattern = Pattern.compile("<em>(.*?)</em>")
        val matcher = pattern.matcher(text)

        while (matcher.find()) {
            val vocabularyKey = matcher.group(1)
            vocabularyKeys.add(vocabularyKey)
        }

        return vocabularyKeys
    }

    fun getMapValue(text: Any): String {
        // In a Chinese session the result uses the same "pinyin\nhanzi" form as the tokens.
        // Otherwise text must be a String, or the cast throws.
        return if (SessionManager.isLinguaChinese()) {
            val correctWords = getPinyin(text)
            "${correctWords.pinyin}\n${correctWords.hanzi}"
        } else (text as String).trim()
    }

    fun extractListWithNewLine(paragraph: String): MutableList<String> {
        // Only spaces split tokens, and only CRLF is mapped to "newline", so a lone "\n" stays
        // inside a token.
        val paragraphWithGaps =
            paragraph.replace("\r\n", " newline ").split(" ").toMutableList()
        return paragraphWithGaps
    }

    fun wordWithoutMarkers(word:String):String{
        return word.replace("<em>", "").replace("</em>", "")
    }
}
