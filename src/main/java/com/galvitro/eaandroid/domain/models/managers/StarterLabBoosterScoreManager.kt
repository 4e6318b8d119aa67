/*
 * Tracks the score of one starter-lab booster session step by step and folds each step's result
 * into the booster's stored totals. A caller sets localStarterBooster first, then calls one
 * initScoreFor... method, which replaces starterLabBoosterScore with a fresh record carrying the
 * booster's id and the step type. addScore then adds points to that record. The matching update...
 * method compares the record with the section's stored score, adds only the positive gain to both
 * the section and the booster total, and unlocks the next section. The gain stays in
 * currentScoreDifference until the next init, so the getScoreDifferenceFor... calls must come
 * after the update.
 */
package com.galvitro.eaandroid.domain.models.managers

import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.score.ScoreExerciseType
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore
import com.galvitro.eaandroid.domain.extensions.setDateNow

class StarterLabBoosterScoreManager {

    /**
     * Gain from the most recent update call, shared by all sections, so each getter returns
     * whatever the last update wrote, whichever section it was for.
     */
    private var currentScoreDifference = 0
    /**
     * Must be assigned before any init call, since each init copies its id into the new score
     * record and the updates write into its sections.
     */
    var localStarterBooster = LocalStarterBooster()
    var starterLabBoosterScore = StarterLabBoosterScore()

    /**
     * Adds to the running session score of the record created by the last init; value is not
     * checked, so a negative value lowers it.
     */
    fun addScore(value: Int) {
        starterLabBoosterScore.setDateNow()
        starterLabBoosterScore.score += value
    }

    // ------------------------------
    // Video score functions

    fun initScoreForVideo() {
        // Unlocks comprehension as soon as the video step starts; unlike the other init methods
        // this one leaves currentScoreDifference as it was.
        localStarterBooster.comprehension.isActive = true
        starterLabBoosterScore = StarterLabBoosterScore(System.currentTimeMillis())
        starterLabBoosterScore.setDateNow()
        starterLabBoosterScore.id = localStarterBooster.id
        starterLabBoosterScore.step = ScoreExerciseType.QUICKVIEW
    }

    // ------------------------------
    // Comprehension functions

    fun initScoreForComprehension() {
        currentScoreDifference = 0
        starterLabBoosterScore = StarterLabBoosterScore(System.currentTimeMillis())
        starterLabBoosterScore.setDateNow()
        starterLabBoosterScore.id = localStarterBooster.id
        starterLabBoosterScore.step = ScoreExerciseType.COMPREHENSION
    }

    fun updateComprehensionScore() {
        // Example: comprehension stored at 30 and session score 50 give a gain of 20, so the
        // section becomes 50 and the booster total rises by 20; a session score of 20 gives 0 and
        // leaves both unchanged, so the section keeps its best score.
        currentScoreDifference = calculateScoreDifferenceForComprehension()
        // Completing comprehension unlocks dialogue, even when the gain is zero.
        localStarterBooster.dialogue.isActive = true
        localStarterBooster.comprehension.current_score += currentScoreDifference
        localStarterBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForComprehension() : Int {
        val scoreDifference = starterLabBoosterScore.score - localStarterBooster.comprehension.current_score
        // Clamped at zero so a worse attempt never lowers the stored section or booster scores.
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForComprehenison() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Dialogue functions

    fun initScoreForDialogue() {
        currentScoreDifference = 0
        starterLabBoosterScore = StarterLabBoosterScore(System.currentTimeMillis())
        starterLabBoosterScore.setDateNow()
        starterLabBoosterScore.id = localStarterBooster.id
        starterLabBoosterScore.step = ScoreExerciseType.BUILDING_MEANING
    }

    fun updateDialogueScore() {
        currentScoreDifference = calculateScoreDifferenceForDialogue()
        // Dialogue unlocks building sentences; dialogue keeps its score in currentScore rather
        // than current_score.
        localStarterBooster.buildingSentences.is_active = true
        localStarterBooster.dialogue.currentScore += currentScoreDifference
        localStarterBooster.currentScore += currentScoreDifference
    }

    private fun calculateScoreDifferenceForDialogue() : Int {
        val scoreDifference = starterLabBoosterScore.score - localStarterBooster.dialogue.currentScore
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForDialogue() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Building sentences functions

    fun initScoreForBuildingSentences() {
        currentScoreDifference = 0
        starterLabBoosterScore = StarterLabBoosterScore(System.currentTimeMillis())
        starterLabBoosterScore.setDateNow()
        starterLabBoosterScore.id = localStarterBooster.id
        starterLabBoosterScore.step = ScoreExerciseType.BUILDING_SENTENCES
    }

    fun updateBuildingSentencesScore() {
        currentScoreDifference = calculateScoreDifferenceForBuildingSentences()
        // Building sentences unlocks word jigsaw.
        localStarterBooster.word_jigsaw.is_active = true
        localStarterBooster.buildingSentences.current_score += currentScoreDifference
        localStarterBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForBuildingSentences() : Int {
        val scoreDifference = starterLabBoosterScore.score - localStarterBooster.buildingSentences.current_score
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForBuildingSentences() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Word jigsaw functions

    fun initScoreForWordJigsaw() {
        currentScoreDifference = 0
        starterLabBoosterScore = StarterLabBoosterScore(System.currentTimeMillis())
        starterLabBoosterScore.setDateNow()
        starterLabBoosterScore.id = localStarterBooster.id
        starterLabBoosterScore.step = ScoreExerciseType.WORD_JIGSAW
    }

    fun updateWordJigsawScore() {
        // Word jigsaw is the last section here, so this update unlocks nothing.
        currentScoreDifference = calculateScoreDifferenceForWordJigsaw()
        val currentScore = localStarterBooster.word_jigsaw.current_score
        localStarterBooster.word_jigsaw.current_score += currentScoreDifference
        localStarterBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForWordJigsaw() : Int {
        val scoreDifference = starterLabBoosterScore.score - localStarterBooster.word_jigsaw.current_score
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForWordJigsaw() : Int {
        return currentScoreDifference
    }
}
