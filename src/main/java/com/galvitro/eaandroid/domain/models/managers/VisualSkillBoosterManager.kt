/*
 * Tracks one visual skill booster and the score for the exercise step now being played. Each step
 * follows the same sequence. An initScoreFor call starts a new score record tagged with the
 * booster id, the step type and the mission type, and resets the pending gain. Add calls
 * accumulate points into that record. An update call then folds the record into the booster and
 * records the gain. storeVSB and storeVSBScore persist the booster and the score record through
 * the repositories passed in. All steps share skillBoosterScore and currentScoreDifference, so
 * only one step can be in progress at a time.
 */
package com.galvitro.eaandroid.domain.models.managers

import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.score.ScoreExerciseType
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore
import com.galvitro.eaandroid.domain.extensions.setDateNow
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository

class VisualSkillBoosterManager {
  var skillBooster : VisualSkillBooster = VisualSkillBooster()
  var skillBoosterScore : SkillBoosterScore = SkillBoosterScore()
  var missionType : String = ""
  /**
   * The gain from the last update call. It is set to 0 by every initScoreFor call and read back by
   * every getScoreDifference variant.
   */
  private var currentScoreDifference : Int = 0
  var initialSkillTestScore : Int = 0


  fun storeVSB(repo : VisualSkillBoosterRepository){
    repo.saveVSB(skillBooster)
  }

  fun storeVSBScore(repo : LocalSkillBoosterRepository){
    repo.updateSkillBoosterScore(skillBoosterScore)
  }

  /**
   * Adds a caller-given amount, unlike the step-specific add calls, which take their points from
   * the booster. It also refreshes the record's date on each call.
   */
  fun addScore(value : Int) {
    skillBoosterScore.setDateNow()
    skillBoosterScore.score+=value
  }

  fun getScoreDifference() : Int{
    return currentScoreDifference
  }

  /**
   * Gives a new record the current time in milliseconds, so points from a previous step never
   * carry over. The same pattern repeats for every other step type.
   */
  fun initScoreForVideo(){
    currentScoreDifference = 0
    skillBoosterScore = SkillBoosterScore(System.currentTimeMillis())
    skillBoosterScore.setDateNow()
    skillBoosterScore.id = skillBooster.id
    skillBoosterScore.step = ScoreExerciseType.VIDEO
    skillBoosterScore.mission_type = missionType
    skillBoosterScore.isLsf = true
  }

  /**
   * Only activates the comprehension step. It computes no gain and leaves currentScoreDifference
   * unchanged.
   */
  fun updateVideoScore(){
    skillBooster.comprehension.isActive = true
  }


  fun initScoreForComprehension(){
    currentScoreDifference = 0
    skillBoosterScore = SkillBoosterScore(System.currentTimeMillis())
    skillBoosterScore.setDateNow()
    skillBoosterScore.id = skillBooster.id
    skillBoosterScore.step = ScoreExerciseType.COMPREHENSION
    skillBoosterScore.mission_type = missionType
    skillBoosterScore.isLsf = true
  }

  /**
   * Activates the dialogue step rather than the comprehension one. It then adds the comprehension
   * gain to both the step's score and the booster's total.
   */
  fun updateComprehensionScore(){
    skillBooster.dialogue.is_active = true
    currentScoreDifference = calculateScoreDifferenceForComprehension()
    skillBooster.comprehension.current_score += currentScoreDifference
    skillBooster.currentScore += currentScoreDifference
  }

  /**
   * Counts only improvement over the stored score, never less than 0. For example, a run of 30
   * against a stored 20 gives 10, so the step becomes 30 and the booster total rises by 10. A run
   * of 15 gives 0, so the stored value keeps the best result.
   */
  fun calculateScoreDifferenceForComprehension() : Int{
    val finalValue = skillBoosterScore.score- skillBooster.comprehension.current_score
    return if(finalValue < 0) 0 else finalValue
  }

  fun unlockComprehensionStep(){
    skillBooster.comprehension.isActive = true
  }

  /**
   * Returns the shared gain, so the value is only meaningful after updateComprehensionScore.
   */
  fun getScoreDifferenceForComprehension() : Int{
    return currentScoreDifference }

  fun initScoreForRecognition(){
    currentScoreDifference = 0
    skillBoosterScore = SkillBoosterScore(System.currentTimeMillis())
    skillBoosterScore.setDateNow()
    skillBoosterScore.id = skillBooster.id
    skillBoosterScore.step = ScoreExerciseType.RECOGNITION
    skillBoosterScore.mission_type = missionType
    skillBoosterScore.isLsf = true
  }

  fun addScoreForRecognition(){
    skillBoosterScore.setDateNow()
    // Uses the first entry of the points list for each call. An empty list makes this throw.
    skillBoosterScore.score+=skillBooster.recognition.points_per_correct_answer[0]


  }

  /**
   * Activates recognition, then applies the same floor-at-zero gain to recognition.current_score
   * and to the booster total.
   */
  fun updateRecognitionScore(){
    skillBooster.recognition.is_active = true
    currentScoreDifference = calculateScoreDifferenceForRecognition()
    skillBooster.recognition.current_score += currentScoreDifference
    skillBooster.currentScore += currentScoreDifference
  }

  fun calculateScoreDifferenceForRecognition() : Int{
    val finalValue = skillBoosterScore.score- skillBooster.recognition.current_score
    return if(finalValue < 0) 0 else finalValue
  }

  fun getScoreDifferenceForRecognition() : Int{
    return currentScoreDifference }



  fun unlockStepRecognition(){
    skillBooster.recognition.is_active = true
  }

  fun initScoreForDialogue(){
    currentScoreDifference = 0
    skillBoosterScore = SkillBoosterScore(System.currentTimeMillis())
    skillBoosterScore.setDateNow()
    skillBoosterScore.id = skillBooster.id
    skillBoosterScore.step = ScoreExerciseType.DIALOGUE
    skillBoosterScore.mission_type = missionType
    skillBoosterScore.isLsf = true
  }

  fun addScoreForDialogue(){
    skillBoosterScore.setDateNow()
    // Each correct dialogue answer adds the first entry of the dialogue points list.
    skillBoosterScore.score+=skillBooster.dialogue.points_per_correct_answer[0]
  }

  /**
   * The gain is computed against dialogue.current_score before that score is raised, so calling
   * this twice adds nothing the second time.
   */
  fun updateDialogueScore(){
    skillBooster.dialogue.is_active = true
    currentScoreDifference = calculateScoreDifferenceForDialogue()
    skillBooster.dialogue.current_score += currentScoreDifference
    skillBooster.currentScore += currentScoreDifference
  }

  fun calculateScoreDifferenceForDialogue() : Int{
    val finalValue = skillBoosterScore.score- skillBooster.dialogue.current_score
    return if(finalValue < 0) 0 else finalValue
  }

  fun getScoreDifferenceForDialogue() : Int{
    return currentScoreDifference }

  fun unlockDialogueStep(){
    skillBooster.dialogue.is_active = true
  }

  fun initScoreForAssociation(){
    currentScoreDifference = 0
    skillBoosterScore = SkillBoosterScore(System.currentTimeMillis())
    skillBoosterScore.setDateNow()
    skillBoosterScore.id = skillBooster.id
    skillBoosterScore.step = ScoreExerciseType.ASOCCIATION
    skillBoosterScore.mission_type = missionType
    skillBoosterScore.isLsf = true
  }

  fun addScoreForAssociation(){
    skillBoosterScore.setDateNow()
    // Each correct association answer adds the first entry of the association points list. An
    // empty list throws.
    skillBoosterScore.score+=skillBooster.association.points_per_correct_answer[0]
  }

  fun updateAssociationScore(){
    skillBooster.association.is_active = true
    currentScoreDifference = calculateScoreDifferenceForAssociation()
    skillBooster.association.current_score += currentScoreDifference
    skillBooster.currentScore += currentScoreDifference
  }

  fun calculateScoreDifferenceForAssociation() : Int{
    val finalValue = skillBoosterScore.score- skillBooster.association.current_score
    return if(finalValue < 0) 0 else finalValue
  }

  fun getScoreDifferenceForAssociation() : Int{
    return currentScoreDifference }

  fun unlockAssociationStep(){
    skillBooster.association.is_active = true
  }

  fun initScoreForAdvancedComprehension(){
    currentScoreDifference = 0
    skillBoosterScore = SkillBoosterScore(System.currentTimeMillis())
    skillBoosterScore.setDateNow()
    skillBoosterScore.id = skillBooster.id
    skillBoosterScore.step = ScoreExerciseType.ADVANCED_COMPREHENSION_SB
    skillBoosterScore.mission_type = missionType
    skillBoosterScore.isLsf = true
  }

  /**
   * The advanced comprehension step has no add call here, so its score comes only from addScore.
   */
  fun updateAdvancedComprehensionScore(){
    skillBooster.advancedComprehension.isActive = true
    currentScoreDifference = calculateScoreDifferenceForAdvancedComprehension()
    skillBooster.advancedComprehension.current_score += currentScoreDifference
    skillBooster.currentScore += currentScoreDifference
  }

  fun calculateScoreDifferenceForAdvancedComprehension() : Int{
    val finalValue = skillBoosterScore.score- skillBooster.advancedComprehension.current_score
    return if(finalValue < 0) 0 else finalValue
  }

  fun getScoreDifferenceForAdvancedComprehension() : Int{
    return currentScoreDifference }

  fun unlockAdvancedComprehensionStep(){
    skillBooster.advancedComprehension.isActive = true
  }

  fun initScoreForExpression(){
    currentScoreDifference = 0
    skillBoosterScore = SkillBoosterScore(System.currentTimeMillis())
    skillBoosterScore.setDateNow()
    skillBoosterScore.id = skillBooster.id
    skillBoosterScore.step = ScoreExerciseType.EXPRESSION
    skillBoosterScore.mission_type = missionType
    skillBoosterScore.isLsf = true
  }

  fun addScoreForExpression(){
    skillBoosterScore.setDateNow()
    // Adds the largest value in the list. For example, [2, 5, 3] sorts to [2, 3, 5] and adds 5. An
    // empty list makes last() throw.
    skillBoosterScore.score+=skillBooster.expressions.points_per_correct_answer.sorted().last()
  }

  /**
   * Raises expressions.current_score and the booster total by the same amount, so the total stays
   * the sum of step gains.
   */
  fun updateExpressionScore(){
    skillBooster.expressions.is_active = true
    currentScoreDifference = calculateScoreDifferenceForExpression()
    skillBooster.expressions.current_score += currentScoreDifference
    skillBooster.currentScore += currentScoreDifference
  }

  /**
   * As with the other steps, a run that scores no higher than the stored expression score yields
   * 0.
   */
  fun calculateScoreDifferenceForExpression() : Int{
    val finalValue = skillBoosterScore.score- skillBooster.expressions.current_score
    return if(finalValue < 0) 0 else finalValue
  }

  fun getScoreDifferenceForExpression() : Int{
    return currentScoreDifference }

  fun unlockExpressionStep(){
    skillBooster.expressions.is_active = true
  }




}
