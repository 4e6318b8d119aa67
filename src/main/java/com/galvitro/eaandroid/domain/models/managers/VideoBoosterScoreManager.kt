/*
 * Scores one video-booster session section by section and merges each result into the stored
 * LocalVideoBooster. Each initScoreFor... call clears currentScore and currentScoreDifference and
 * builds a new VideoBoosterScore with the booster id, mission type, section type and question
 * count. addRightAnswer or addAllRightAnswers then record correct answers, capped at that count.
 * The section's update...Data method turns answers into points, keeps only the positive gain over
 * the section's stored score, writes the points into the score record, adds the gain to the
 * section and booster totals and unlocks the next section, in the order comprehension, listening
 * lab, advanced comprehension, vocab academy, grammar, game zone. Game zone instead takes a
 * finished score through updateScoreForGameZone followed by updateGameZoneData.
 */
package com.galvitro.eaandroid.domain.models.managers

import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.score.ScoreExerciseType
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore
import com.galvitro.eaandroid.domain.extensions.setDateNow
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository

class VideoBoosterScoreManager {

    /**
     * Gain from the latest update...Data call, read back by every getScoreDifferenceFor... getter.
     */
    private var currentScoreDifference : Int = 0
    /**
     * Points earned in the current section, computed from right answers and copied into
     * videoBoosterScore.score by updateScoreObject.
     */
    private var currentScore : Int = 0
    /**
     * Copied into each new score record at init, so it must be set before the init call.
     */
    var missionType : String = ""

    /**
     * Must hold the booster being played before any init, because its id, quiz counts and point
     * values feed every score.
     */
    var videoBooster = LocalVideoBooster()
    var videoBoosterScore = VideoBoosterScore()

    // ------------------------------
    // Offline strategy functions

    fun storeCurrentSessionExercise(repository : LocalVideoBoosterRepository) {
        // Hands the whole booster, including the scores and unlock flags the updates have written,
        // to the repository's offline save.
        repository.saveOfflineVideoBoosterData(videoBooster)
    }

    fun addRightAnswer() {
        videoBoosterScore.setDateNow()
        videoBoosterScore.rightAnswers += 1
        // Capped at totalQuestions; for the video step totalQuestions is 0, so right answers stay
        // 0 there.
        if (videoBoosterScore.rightAnswers > videoBoosterScore.totalQuestions)
            videoBoosterScore.rightAnswers = videoBoosterScore.totalQuestions
    }

    fun addAllRightAnswers(rightAnswers : Int) {
        videoBoosterScore.setDateNow()
        // Replaces the count instead of adding to it; the same upper cap applies.
        videoBoosterScore.rightAnswers = rightAnswers
        if (videoBoosterScore.rightAnswers > videoBoosterScore.totalQuestions)
            videoBoosterScore.rightAnswers = videoBoosterScore.totalQuestions
    }

    // ------------------------------
    // Score for module functions

    fun resetValues() {
        // Called by every init so a section never starts from the previous section's points or
        // gain.
        currentScore = 0
        currentScoreDifference = 0
    }

    fun checkScoreObjectforNoAnswers() {
        // A section with no right answers is recorded with zero total questions as well.
        if (videoBoosterScore.rightAnswers == 0)
            videoBoosterScore.totalQuestions = 0
    }

    fun updateScoreObject() {
        // Must run after the ...ScoreFromAnswers step, which sets currentScore.
        videoBoosterScore.score = currentScore
        checkScoreObjectforNoAnswers()
    }

    // ------------------------------
    // Video booster score functions

    fun initScoreForVideo() {
        resetValues()
        videoBoosterScore = VideoBoosterScore()
        videoBoosterScore.game = ScoreExerciseType.VIDEO
        videoBoosterScore.id = videoBooster.id
        videoBoosterScore.rightAnswers = 0
        videoBoosterScore.totalQuestions = 0
        videoBoosterScore.setDateNow()
        videoBoosterScore.mission_type = missionType
    }

    /**
     * Watching the video unlocks comprehension; there are no questions, so the count is kept at 0
     * and no points are given.
     */
    fun updateScoreForVideo() {
        videoBooster.comprehension.isActive = true
        videoBoosterScore.totalQuestions = 0
    }

    // ------------------------------
    // Comprehension functions

    fun initScoreForComprehension() {
        resetValues()
        videoBoosterScore = VideoBoosterScore()
        videoBoosterScore.game = ScoreExerciseType.COMPREHENSION
        videoBoosterScore.id = videoBooster.id
        // The question count is the number of comprehension quizzes, which caps the right answers.
        videoBoosterScore.totalQuestions = videoBooster.comprehension.quizzes.size
        videoBoosterScore.setDateNow()
        videoBoosterScore.mission_type = missionType
    }

    private fun calculateComprehensionScoreFromAnswers() {
        // Only the first entry of points_per_correct_answer is used; for example 4 right answers
        // at 5 points give 20.
        currentScore = videoBoosterScore.rightAnswers * videoBooster.comprehension.points_per_correct_answer[0]
    }

    fun calculateComprehensionScoreDifference() {
        currentScoreDifference = currentScore - videoBooster.comprehension.current_score
        if (currentScoreDifference < 0) currentScoreDifference = 0
    }

    fun updateComprehensionData() {
        // Order matters: points first, then the clamped gain against the stored section score,
        // then the record update; adding the gain leaves the section at the larger of its old
        // score and the new points.
        calculateComprehensionScoreFromAnswers()
        calculateComprehensionScoreDifference()
        updateScoreObject()
        videoBooster.comprehension.current_score += currentScoreDifference
        videoBooster.currentScore += currentScoreDifference
        // Finishing comprehension unlocks the listening lab whatever the score.
        videoBooster.listeningLab.isActive = true
    }

    fun getScoreDifferenceForComprehension() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Listening lab functions

    fun initScoreForListeningLab() {
        resetValues()
        videoBoosterScore = VideoBoosterScore()
        videoBoosterScore.game = ScoreExerciseType.LISTENING_LAB
        videoBoosterScore.id = videoBooster.id
        videoBoosterScore.totalQuestions = videoBooster.listeningLab.quizzes.size
        videoBoosterScore.setDateNow()
        videoBoosterScore.mission_type = missionType
    }

    private fun calculateListeningLabScoreFromAnswers() {
        currentScore = videoBoosterScore.rightAnswers * videoBooster.listeningLab.points_per_correct_answer[0]
    }

    private fun calculateListeningLabScoreDifference() {
        currentScoreDifference = currentScore - videoBooster.listeningLab.current_score
        if (currentScoreDifference < 0) currentScoreDifference = 0
    }

    fun updateListeningLabData() {
        calculateListeningLabScoreFromAnswers()
        calculateListeningLabScoreDifference()
        updateScoreObject()
        videoBooster.listeningLab.current_score += currentScoreDifference
        videoBooster.currentScore += currentScoreDifference
        // Listening lab unlocks advanced comprehension.
        videoBooster.advancedComprehension.isActive = true
    }

    fun getScoreDifferenceForListeningLab() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Advanced Comprehension functions

    fun initScoreForAdvancedComprehension() {
        resetValues()
        videoBoosterScore = VideoBoosterScore()
        videoBoosterScore.game = ScoreExerciseType.ADVANCED_COMPREHENSION_VB
        videoBoosterScore.id = videoBooster.id
        videoBoosterScore.totalQuestions = videoBooster.advancedComprehension.quizzes.size
        videoBoosterScore.setDateNow()
        videoBoosterScore.mission_type = missionType
    }

    private fun calculateAdvancedComprehensionScoreFromAnswers() {
        currentScore = videoBoosterScore.rightAnswers * videoBooster.advancedComprehension.points_per_correct_answer[0]
    }

    private fun calculateAdvancedComprehensionScoreDifference() {
        currentScoreDifference = currentScore - videoBooster.advancedComprehension.current_score
        if (currentScoreDifference < 0) currentScoreDifference = 0
    }

    fun updateAdvancedComprehensionData() {
        calculateAdvancedComprehensionScoreFromAnswers()
        calculateAdvancedComprehensionScoreDifference()
        updateScoreObject()
        videoBooster.advancedComprehension.current_score += currentScoreDifference
        videoBooster.currentScore += currentScoreDifference
        // Advanced comprehension unlocks vocab academy.
        videoBooster.vocabAcademy.isActive = true
    }

    fun getScoreDifferenceForAdvancedComprehension() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Vocab Academy functions

    fun initScoreForVocabAcademy() {
        resetValues()
        videoBoosterScore = VideoBoosterScore()
        videoBoosterScore.game = ScoreExerciseType.VOCAB_ACADEMY
        videoBoosterScore.id = videoBooster.id
        // Three key vocabulary entries are left out of the question count, matching the divisor
        // used in the score formula.
        videoBoosterScore.totalQuestions = videoBooster.vocabAcademy.key_vocabulary.size - 3
        videoBoosterScore.setDateNow()
        videoBoosterScore.mission_type = missionType
    }

    private fun calculateVocabAcademyScoreFromAnswers() {
        // With n = key vocabulary size minus 3 and per = max_points / n in integer division, each
        // right answer earns per and each remaining item earns per / 2; for example max_points 100
        // and 13 words give n = 10 and per = 10, so 6 right answers score 60 + 5 * 4 = 80.
        currentScore = videoBooster.vocabAcademy.max_points / (videoBooster.vocabAcademy.key_vocabulary.size - 3) * videoBoosterScore.rightAnswers +
                videoBooster.vocabAcademy.max_points / (videoBooster.vocabAcademy.key_vocabulary.size - 3) / 2 * (videoBooster.vocabAcademy.key_vocabulary.size - 3 - videoBoosterScore.rightAnswers)
    }

    private fun calculateVocabAcademyScoreDifference() {
        currentScoreDifference = currentScore - videoBooster.vocabAcademy.current_score
        if (currentScoreDifference < 0) currentScoreDifference = 0
    }

    fun updateVocabAcademyData() {
        calculateVocabAcademyScoreFromAnswers()
        calculateVocabAcademyScoreDifference()
        updateScoreObject()
        videoBooster.vocabAcademy.current_score += currentScoreDifference
        videoBooster.currentScore += currentScoreDifference
        // Vocab academy unlocks grammar.
        videoBooster.grammar.isActive = true
    }

    fun getScoreDifferenceForVocabAcademy() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Grammar functions

    fun initScoreForGrammar() {
        resetValues()
        videoBoosterScore = VideoBoosterScore()
        videoBoosterScore.game = ScoreExerciseType.GRAMMAR
        videoBoosterScore.id = videoBooster.id
        videoBoosterScore.totalQuestions = videoBooster.grammar.exercise.sentences.size
        videoBoosterScore.setDateNow()
        videoBoosterScore.mission_type = missionType
    }

    private fun calculateGrammarScoreFromAnswers() {
        // Points per sentence are divided out first in integer division, so max_points 100 over 3
        // sentences gives 33 each and a perfect run scores 99.
        currentScore = videoBoosterScore.rightAnswers * (videoBooster.grammar.max_points / videoBooster.grammar.exercise.sentences.size)
    }

    fun calculateGrammarScoreDifference() {
        currentScoreDifference = currentScore - videoBooster.grammar.currentScore
        if (currentScoreDifference < 0) currentScoreDifference = 0
    }

    fun updateGrammarData() {
        calculateGrammarScoreFromAnswers()
        calculateGrammarScoreDifference()
        updateScoreObject()
        videoBooster.grammar.currentScore += currentScoreDifference
        videoBooster.currentScore += currentScoreDifference
        // Grammar unlocks the game zone.
        videoBooster.gameZone.isActive = true
    }

    fun getScoreDifferenceForGrammar() : Int {
        return currentScoreDifference
    }

    // ------------------------------
    // Game zone functions

    fun updateScoreForGameZone(score : Int) {
        // Unlike the other sections, the score arrives already computed and goes straight into the
        // record; updateGameZoneData must follow to merge it.
        resetValues()
        videoBoosterScore = VideoBoosterScore()
        videoBoosterScore.id = videoBooster.id
        videoBoosterScore.setDateNow()
        videoBoosterScore.game = ScoreExerciseType.GAMEZONE
        videoBoosterScore.rightAnswers = 0
        videoBoosterScore.totalQuestions = 0
        videoBoosterScore.score = score
        videoBoosterScore.mission_type = missionType
    }

    private fun calculateGameZoneScoreDifference() {
        // Reads the record's score rather than currentScore, which resetValues left at 0.
        currentScoreDifference = videoBoosterScore.score - videoBooster.gameZone.current_score
        if (currentScoreDifference < 0) currentScoreDifference = 0
    }

    fun updateGameZoneData() {
        // updateScoreObject is not called here, so the record keeps the passed score and its zero
        // question count; game zone unlocks no further section.
        calculateGameZoneScoreDifference()
        videoBooster.gameZone.current_score += currentScoreDifference
        videoBooster.currentScore += currentScoreDifference
    }
}
