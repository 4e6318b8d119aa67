/*
 * Scores a skill booster through its steps: video, comprehension, dialogue, building sentences,
 * transcript focus, advanced comprehension and skill test. For each step the caller runs the
 * matching initScoreFor method, which swaps in a fresh skillBoosterScore tagged with the booster
 * id, step and missionType. addScore then adds points to that record. The matching update method
 * unlocks the next step and credits only the gain over that step's stored score to both the step
 * and the booster total. The getters report that gain, and storeCurrentSessionExercise saves the
 * booster.
 */
package com.galvitro.eaandroid.domain.models.managers

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.score.ScoreExerciseType
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore
import com.galvitro.eaandroid.domain.extensions.setDateNow
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository

class SkillBoosterScoreManager {
    /**
     * Gain credited by the last update call; every init method resets it to zero, and all the
     * getScoreDifference getters return this one field.
     */
    private var currentScoreDifference = 0
    var initialSkillTestScore = 0
    var missionType = ""
    /**
     * Booster changed in place by the update methods; a caller must set it before any init method
     * copies its id.
     */
    var skillBooster = LocalSkillBooster()
    var skillBoosterScore: SkillBoosterScore = SkillBoosterScore()

    /**
     * Saves the booster with whatever scores and unlock flags the update calls have written so
     * far.
     */
    fun storeCurrentSessionExercise(localSkillBoosterRepository: LocalSkillBoosterRepository) {
        localSkillBoosterRepository.saveOfflineSkillBoosterData(skillBooster)
    }

    /**
     * Adds to the current step's record and refreshes its date; a negative value lowers it.
     */
    fun addScore(value: Int) {
        skillBoosterScore.setDateNow()
        skillBoosterScore.score += value
    }

    /**
     * In each init method the timestamp id from the constructor is overwritten with the booster
     * id, so every step's record carries the same id.
     */
    fun initScoreForVideo() {
        currentScoreDifference = 0
        skillBoosterScore = SkillBoosterScore(id = System.currentTimeMillis())
        skillBoosterScore.setDateNow()
        skillBoosterScore.id = skillBooster.id
        skillBoosterScore.step = ScoreExerciseType.VIDEO
        skillBoosterScore.mission_type = missionType
    }

    /**
     * Only unlocks comprehension; no points are credited, so the gain stays at the zero set by the
     * init.
     */
    fun updateVideoScore() {
        skillBooster.comprehension.isActive = true
    }

    fun initScoreForComprehension() {
        currentScoreDifference = 0
        skillBoosterScore = SkillBoosterScore(id = System.currentTimeMillis())
        skillBoosterScore.setDateNow()
        skillBoosterScore.id = skillBooster.id
        skillBoosterScore.step = ScoreExerciseType.COMPREHENSION
        skillBoosterScore.mission_type = missionType
    }

    fun updateComprehensionScore() {
        skillBooster.dialogue.isActive = true
        currentScoreDifference = calculateScoreDifferenceForComprehension()
        // Adding the gain lifts the stored score to the attempt's score, e.g. 5 + 2 = 7, so each
        // step keeps its best result.
        skillBooster.comprehension.current_score += currentScoreDifference
        // The booster total rises only by gains over earlier bests.
        skillBooster.currentScore += currentScoreDifference
    }

    /**
     * Attempt score minus stored score, floored at zero: with 7 against 5 it returns 2, with 3
     * against 5 it returns 0, so a worse attempt never lowers a total. Each later step's calculate
     * method works the same way.
     */
    fun calculateScoreDifferenceForComprehension(): Int {
        val scoreDifference = skillBoosterScore.score - skillBooster.comprehension.current_score
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    /**
     * Returns zero until updateComprehensionScore has run after the init.
     */
    fun getScoreDifferenceForComprehension(): Int {
        return currentScoreDifference
    }

    fun initScoreForDialogue() {
        currentScoreDifference = 0
        skillBoosterScore = SkillBoosterScore(id = System.currentTimeMillis())
        skillBoosterScore.setDateNow()
        skillBoosterScore.id = skillBooster.id
        skillBoosterScore.step = ScoreExerciseType.DIALOGUE
        skillBoosterScore.mission_type = missionType
    }

    /**
     * Unlocks building sentences, then credits dialogue in the same way as comprehension.
     */
    fun updateDialogueScore() {
        skillBooster.buildingSentences.is_active = true
        currentScoreDifference = calculateScoreDifferenceForDialogue()
        skillBooster.dialogue.currentScore += currentScoreDifference
        skillBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForDialogue(): Int {
        val scoreDifference = skillBoosterScore.score - skillBooster.dialogue.currentScore
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForDialogue(): Int {
        return currentScoreDifference
    }

    fun initScoreForBuildingSentences() {
        currentScoreDifference = 0
        skillBoosterScore = SkillBoosterScore(id = System.currentTimeMillis())
        skillBoosterScore.setDateNow()
        skillBoosterScore.id = skillBooster.id
        skillBoosterScore.step = ScoreExerciseType.BUILDING_SENTENCES
        skillBoosterScore.mission_type = missionType
    }

    fun updateBuildingSentencesScore() {
        skillBooster.transcriptFocus.isActive = true
        currentScoreDifference = calculateScoreDifferenceForBuildingSentences()
        skillBooster.buildingSentences.current_score += currentScoreDifference
        skillBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForBuildingSentences(): Int {
        val scoreDifference = skillBoosterScore.score - skillBooster.buildingSentences.current_score
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForBuildingSenteces(): Int {
        return currentScoreDifference
    }

    fun initScoreForTranscriptFocus() {
        currentScoreDifference = 0
        skillBoosterScore = SkillBoosterScore(id = System.currentTimeMillis())
        skillBoosterScore.setDateNow()
        skillBoosterScore.id = skillBooster.id
        skillBoosterScore.step = ScoreExerciseType.TRANSCRIPT_FOCUS
        skillBoosterScore.mission_type = missionType
    }

    fun updateTranscriptFocusScore() {
        skillBooster.advancedComprehension.isActive = true
        currentScoreDifference = calculateScoreDifferenceForTranscriptFocus()
        skillBooster.transcriptFocus.current_score += currentScoreDifference
        skillBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForTranscriptFocus(): Int {
        val scoreDifference = skillBoosterScore.score - skillBooster.transcriptFocus.current_score
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForTranscriptFocus(): Int {
        return currentScoreDifference
    }

    fun initScoreForAdvancedComprehension() {
        currentScoreDifference = 0
        skillBoosterScore = SkillBoosterScore(id = System.currentTimeMillis())
        skillBoosterScore.setDateNow()
        skillBoosterScore.id = skillBooster.id
        skillBoosterScore.step = ScoreExerciseType.ADVANCED_COMPREHENSION_SB
        skillBoosterScore.mission_type = missionType
    }

    fun updateAdvancedComprehensionScore() {
        skillBooster.skillsTest.is_active = true
        currentScoreDifference = calculateScoreDifferenceForAdvancedComprehension()
        skillBooster.advancedComprehension.current_score += currentScoreDifference
        skillBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForAdvancedComprehension(): Int {
        val scoreDifference = skillBoosterScore.score - skillBooster.advancedComprehension.current_score
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForAdvancedComprehension(): Int {
        return currentScoreDifference
    }

    fun initScoreForSkillTest() {
        currentScoreDifference = 0
        skillBoosterScore = SkillBoosterScore(id = System.currentTimeMillis())
        skillBoosterScore.setDateNow()
        skillBoosterScore.id = skillBooster.id
        skillBoosterScore.step = ScoreExerciseType.SKILL_TEST
        // Chinese sessions start this record at 120 before addScore runs, so with 30 earned and
        // 100 stored the gain is 150 − 100 = 50.
        if (SessionManager.isLinguaChinese()) {
            skillBoosterScore.score = 120
        }
        skillBoosterScore.mission_type = missionType
    }

    /**
     * Last step: it credits the gain but unlocks nothing further.
     */
    fun updateSkillTestScore() {
        currentScoreDifference = calculateScoreDifferenceForSkillTest()
        skillBooster.skillsTest.current_score += currentScoreDifference
        skillBooster.currentScore += currentScoreDifference
    }

    fun calculateScoreDifferenceForSkillTest(): Int {
        val scoreDifference = skillBoosterScore.score - skillBooster.skillsTest.current_score
        return if (scoreDifference < 0) 0 else scoreDifference
    }

    fun getScoreDifferenceForSkillTest(): Int {
        return currentScoreDifference
    }

    /**
     * Running total that each update method raises by its clamped gain.
     */
    fun getCurrentSkillBoosterScoreSum() = skillBooster.currentScore

    // Removes the 120 points that initScoreForSkillTest adds for Chinese
    fun getScoreObjectWithChineseCase(): SkillBoosterScore {
        // Changes the shared record in place and subtracts again on every call, whichever step's
        // record is current.
        if(SessionManager.isLinguaChinese()){
            skillBoosterScore.score -= 120
            return  skillBoosterScore
        }else{
            return skillBoosterScore
        }
    }
}
