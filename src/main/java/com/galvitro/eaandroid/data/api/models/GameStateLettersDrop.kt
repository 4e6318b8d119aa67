/*
 * Letters Drop game state: the words and their colored positions, plus the order in which letters
 * drop into columns, used to work out each letter's landing row.
 */
package com.galvitro.eaandroid.data.api.models

import java.util.Collections

class GameStateLettersDrop(
    var words: MutableList<String> = mutableListOf(),
    var wordsPositions: MutableList<WordsPosition> = mutableListOf(),
    var droppingOrder: MutableList<DroppingOrderPosition> = mutableListOf(),
    var firstJoker: Int = 0,
    var secondJoker: Int = 0
) {
    fun setWordColors(colorList:IntArray) {
        for (i in 0 until wordsPositions.size) {
            //To mix up the colors properly with the repetitions
            wordsPositions[i].highlightColor = colorList[i % colorList.size]
        }
    }

    /**
     * Replays droppingOrder up to index: a column's first letter lands on row max-1, and each
     * later letter in that column lands one row higher. Example: columns [0,1,0] give max 2, so
     * index 2 lands on row 0. An index out of range returns 0.
     */
    fun getLetterRowByIndex(index: Int): Int {
        val columnsMap = hashMapOf<Int, Int>()
        if (index in droppingOrder.indices) {
            for (i in droppingOrder.indices) {
                if (columnsMap[droppingOrder[i].col] == null)
                    columnsMap[droppingOrder[i].col] = getMaxRowsValue() - 1
                else
                    columnsMap[droppingOrder[i].col] = columnsMap[droppingOrder[i].col]!! - 1
                if (columnsMap[droppingOrder[i].col] != null && index == i)
                    return columnsMap[droppingOrder[i].col]!!
            }
        }
        return 0
    }

    private fun getMaxRowsValue(): Int {
        val columnsMap = hashMapOf<Int, Int>()
        droppingOrder.forEach {
            if (columnsMap[it.col] == null)
                columnsMap[it.col] = 0
            else
                columnsMap[it.col] = columnsMap[it.col]!! + 1
        }
        // Counts the letters in each column and returns the largest count; it is reached only with
        // a non-empty droppingOrder.
        return Collections.max(columnsMap.values) + 1
    }
}
