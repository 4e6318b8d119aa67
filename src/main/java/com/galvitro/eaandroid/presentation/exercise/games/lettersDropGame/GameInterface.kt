/*
 * Declares the calls a letters-drop game screen must answer: definition text from an
 * ExpressionModel and word positions, score and joker updates, star and phrase highlighting at
 * character positions, timeout messages, sound, resizing by height and grid bounds, and finishing.
 * Only signatures are given, so each implementer decides the behaviour.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.api.models.WordsPosition

interface GameInterface {
    fun initJokers();
    fun setDefinitionText(gamesModel:ExpressionModel,wordsPosition:List<WordsPosition>)
    fun updateScore(pointsPerCorrectAnswer:Int);
    fun playStarsAnimation(positions: List<CharactersPosition>);
    fun updateJokers(position:Int)
    fun showTimeOutMessage()
    fun hideTimeOutMessage()
    fun finishGame()
    fun playGameSoundIfEnabled(isTimeout:Boolean)
    fun resizeSurfaceContainer(height:Int,maxCol:Int,maxRow:Int)
    fun newPositionsAdded(charPositions:List<CharactersPosition>)
    fun setCurrentPhrase(wordPositions: List<CharactersPosition>, color: Int)
}
