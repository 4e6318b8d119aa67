/*
 * Builds, for one expression and game type, the token lists a gap-filling game displays: the
 * answer tokens, the example tokens with "[gap]" markers, and one WordsPosition per example token.
 * setupLists must run before the list fields are read. It splits the example text on spaces and on
 * "~" markers, and it switches to pinyin tokens for Chinese. Depending on the branch, it also
 * hides views in layoutView.
 */
package com.galvitro.eaandroid.presentation.exercise.games.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.getPinyin
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

class BaseListHelper(
    var expressionModel: ExpressionModel,
    var gameType: GamesBaseView.GameType,
    var layoutView: View
) {
    /**
     * Answer tokens, compared case-insensitively against the game words when words is ordered.
     */
    var items = mutableListOf<String>()
    /**
     * Example tokens; entries containing "[gap]" are the blanks the player fills.
     */
    var itemsWithGaps = mutableListOf<String>()
    /**
     * Same length as itemsWithGaps; non-gap indices hold an empty WordsPosition.
     */
    var words = mutableListOf<WordsPosition>()
    var positionsToUpdate = mutableListOf<Int>()
    /**
     * Filled only in the Chinese photo-vocab branch; otherwise it is reset to empty.
     */
    var itemsHanzi = mutableListOf<String>()
    /**
     * Stays true until setupLists reads the definition.
     */
    var isPhotoVocab = true
    /* Util methods */
    fun setupLists() {
        layoutView.findViewById<RecyclerView>(R.id.lettersSelected).show()
        val matchList: MutableList<String> = ArrayList()
        val delimiterSize: MutableList<String> = ArrayList()
        // Captures the text between a closing "]" and the next "[", so "[x]-[y]" yields "-".
        val regex: Pattern = Pattern.compile("](.*?)\\[")
        val regexMatcher: Matcher = regex.matcher(expressionModel.example.toString())
        while (regexMatcher.find()) {
            delimiterSize.add(regexMatcher.group(1))
            Timber.d(regexMatcher.group(1).toString())
        }
        var gapItem: String = expressionModel.example.toString()
        gapItem = treatSpecialCases(gapItem)

        for (delimiter in delimiterSize) {
            if (delimiter == "-") { // regex used when editing the current games layout
                matchList.add("(?<=${delimiter})")
            }
            // A non-space delimiter is wrapped in "~" so the later split keeps it as its own
            // token: "[x]-[y]" becomes "[x]~-~[y]" and splits into "[x]", "-" and "[y]". The
            // replace hits every occurrence in gapItem, not only those between brackets.
            if (delimiter != " ") {
                val split: String = "~"
                gapItem = gapItem.replace(
                    delimiter,
                    split + delimiter.replace(" ", "") + split
                )
            }
            Timber.e("delimiter $delimiter")
        }
        // The space before an apostrophe makes "it's" split into "it" and "'s".
        items = expressionModel.expressionName.toString().replace("'", " '")
            .split(" ", "~").toMutableList()
        itemsWithGaps = gapItem.replace("'", " '")
            .split(" ", "~").toMutableList()

        itemsHanzi = mutableListOf()
        // An empty definition marks photo vocabulary, which picks one of the branches below; a
        // non-Chinese expression with a definition keeps the plain splits above.
        isPhotoVocab = expressionModel.definition.toString().isEmpty()
        if (SessionManager.isLinguaChinese() && !isPhotoVocab) {
            items = getPinyin(expressionModel.expressionName).pinyin.split(" ").toMutableList()
            itemsWithGaps = getPinyin(expressionModel.example).pinyin.split(" ").toMutableList()
        } else if (!SessionManager.isLinguaChinese() && isPhotoVocab) {
            itemsWithGaps = gapItem.replace("<em>", "")
                .replace("</em>", "").split(" ", "~").toMutableList()
            // In the photo branches the answers are rebuilt from the example, with each gap
            // replaced by the next wordsList entry.
            items = fillGaps(expressionModel, itemsWithGaps)
            layoutView.findViewById<TextView>(R.id.expressionExample).hide()
        } else if (SessionManager.isLinguaChinese() && isPhotoVocab) {
            itemsWithGaps = getPinyin(expressionModel.example).pinyin
                .replace("<em>", "")
                .replace("</em>", "")
                .split(" ").toMutableList()
            itemsHanzi = getPinyin(expressionModel.example).hanzi.split(" ").toMutableList()
            items = fillGaps(expressionModel, itemsWithGaps)
            layoutView.findViewById<RecyclerView>(R.id.expressionGapZh).hide()
            layoutView.findViewById<TextView>(R.id.expressionExample).hide()
            layoutView.findViewById<RecyclerView>(R.id.expressionExampleZh).hide()
        }
        // Code added to treat special cases
        items = checkSpecificCases(expressionModel.expressionName.toString(), items)
        itemsWithGaps = checkSpecificCasesForGaps(
            expressionModel.expressionName.toString(),
            itemsWithGaps
        )
        // Empty tokens from adjacent separators are dropped here, before gap indices are recorded,
        // so those indices match the final list.
        itemsWithGaps = treatCaseForGaps(itemsWithGaps).filter {
            it.isNotEmpty()
        }.toMutableList()
        items = items.filter {
            it.isNotEmpty()
        }.toMutableList()
        // End of code added to treat special cases
        positionsToUpdate = mutableListOf()
        // keep a record of the position of each string containing "[gap]"
        itemsWithGaps.forEachIndexed { index, s ->
            if (s.contains("[gap]")) {
                positionsToUpdate.add(index)
            }
        }

        val wordsForGame = getWordsForGame(expressionModel, gameType)
        // Gap tokens take wordsForGame entries in order; the first gap gets entry 0, the second
        // entry 1, and so on.
        words = itemsWithGaps.map { WordsPosition() }.toMutableList()
        var j = 0
        for (i in itemsWithGaps.indices) {
            if (itemsWithGaps[i].contains("[gap]")) {
                words[i] = wordsForGame[j]
                j++
            }
        }
        // For each answer index i, a word at another index that matches items[i] is swapped into
        // slot i. With items ["a","b"] and words ["b","a"], i=0 matches j1=1, giving ["a","b"].
        // Any exception, such as an index past the end of words, is only logged.
        try { // sort words by corresponding item
            for (i in items.indices) {
                for (j1 in words.indices) {
                    if (items[i].isNotEmpty() && words[j1].word.isNotEmpty() && i != j1
                        && items[i].lowercase(Locale.getDefault()) == words[j1].word.lowercase(Locale.getDefault())
                    ) {

                        val temp = words[i]

                        // swap elements of the array
                        // by changing index
                        words[i] = words[j1]
                        words[j1] = temp
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("fatal: Error sorting wordPositions!")
        }

        Timber.w("words: items: " + items.objectToString())
        Timber.w("words: Gaps: " + itemsWithGaps.objectToString())
        Timber.w("words: " + words.map { it.word }.objectToString())
    }

    /**
     * Returns the name split on spaces when it contains this phrase, otherwise the items
     * unchanged.
     */
    fun checkSpecificCases(expressionName: String, items: MutableList<String>): MutableList<String> {
        Timber.w("fatal: <$expressionName>")
        if (expressionName.contains("Caesar\u2019s Palace")) {
            return expressionName.split(" ").toMutableList()
        }
        return items
    }

    /**
     * For the same phrase as checkSpecificCases, the example becomes two gaps, one per word of the
     * split name.
     */
    fun checkSpecificCasesForGaps(expressionName: String, items: MutableList<String>): MutableList<String> {
        Timber.w("fatal: <$expressionName>")
        if (expressionName.contains("Caesar\u2019s Palace")) {
            return mutableListOf("[gap]", "[gap]")
        }
        return items
    }

    /**
     * An apostrophe directly between two bracketed parts becomes a space, so the split treats them
     * as separate tokens.
     */
    fun treatSpecialCases(initialString: String): String {
        return initialString.replace("]'[", "] [")
    }

    /**
     * A token "ofthe" becomes "of" and "the"; all other tokens, including empty ones, pass through
     * in order.
     */
    fun treatCaseForGaps(gaps: List<String>): MutableList<String> {
        val list = mutableListOf<String>()
        for (gap in gaps) {
            if (gap == "ofthe") {
                list.add("of")
                list.add("the")
                continue
            }
            list.add(gap)
        }
        return list
    }

    /**
     * Worked example: ["I","[gap]","[gap]"] with wordsList ["x"] gives ["I","x"], because a gap
     * with no remaining word is omitted.
     */
    private fun fillGaps(expressionModel: ExpressionModel, itemsWithGaps: List<String>): MutableList<String> {
        var count = 0
        // gaps without a matching word are dropped
        return itemsWithGaps.mapNotNull { item ->
            if (item.contains("[gap]")) {
                if (count >= 0 && count < expressionModel.wordsList.size) {
                    expressionModel.wordsList[count].also {
                        count += 1
                    }
                } else null
            } else item
        }.toMutableList()
    }

    private fun getWordsForGame(
        expressionModel: ExpressionModel,
        gameType: GamesBaseView.GameType
    ): List<WordsPosition> {
        // LETTERS_DROP reads positions from its own game state; every other game type uses the
        // model's wordsPositions.
        return when (gameType) {
            GamesBaseView.GameType.LETTERS_DROP -> {
                expressionModel.gameStateLettersDrop.wordsPositions
            }
            else -> expressionModel.wordsPositions
        }
    }
}
