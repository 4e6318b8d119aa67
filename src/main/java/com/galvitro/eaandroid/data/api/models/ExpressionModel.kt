/*
 * Gson-mapped data for one expression exercise, carrying its text, images, definition and per-game
 * state, and assigning highlight colors to its word positions.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class ExpressionModel(
    var nid: String = "",
    @SerializedName("expr_name")
    var expressionName: Any = "",
    var expr_img_path: String = "",
    var topName: Any = "",
    var topImage: String = "",
    var bottomName: Any = "",
    var bottomImage: String = "",
    var isCorrect: Boolean = false,
    @SerializedName("expr_name_translation")
    var expressionNameTranslation: String = "", //expressionName translation
    var definition: Any = "",
    var example: Any = "",
    @SerializedName("gameStateLettersBox")
    var gameState: List<List<String>> = mutableListOf(),// used in Letters Box game
    var gameStateLettersDrop: GameStateLettersDrop = GameStateLettersDrop(),// used in Letters Drop game
    var timeLimit: Int = 0,
    var wordsPositions: MutableList<WordsPosition> = mutableListOf(),

    @SerializedName("words_list")
    var wordsList: MutableList<String> = mutableListOf(),
    @SerializedName("words_list_to_display")
    var wordsListToDisplay: MutableList<Any> = mutableListOf(),
) {
    /**
     * Colors cycle through colorList by word index, so with three colors the fourth word reuses
     * the first color; wordsPositions needs at least as many entries as wordsList.
     */
    fun setWordColors(colorList:IntArray)
    {
        for (i in 0 until  wordsList.size) {
            if (i != -1) {
                // An empty colorList makes the modulo throw ArithmeticException.
                wordsPositions[i].highlightColor = colorList[i%colorList.size]
            }
        }
    }
}
