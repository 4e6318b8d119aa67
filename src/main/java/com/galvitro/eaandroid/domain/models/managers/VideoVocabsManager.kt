/*
 * Holds one video vocabulary item and a single score record for it, and acts on the item at the
 * level held in selectedLevel. updateScoreForPhotoVocab builds a fresh score record, and
 * updateWithScoreObject then applies that record to the item, so the two must be called in that
 * order. saveVVinDB stores the item through the repository passed in.
 */
package com.galvitro.eaandroid.domain.models.managers

import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.galvitro.eaandroid.domain.extensions.setDateNow
import com.galvitro.eaandroid.domain.extensions.setTimeZoneOffSet
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository

class VideoVocabsManager {
  var videoVocab = VideoVocab()
  var videoVocabScore = PhotoVocabScore()
  var missionType = ""
  var selectedLevel  = "basic"

  fun updateScoreForPhotoVocab(
    step: String,
    level: String,
    score: Int
  ){
    // Replaces any earlier score record, so only the latest call's values are applied. The record
    // is built from the current time in milliseconds.
    videoVocabScore = PhotoVocabScore(System.currentTimeMillis())
    // Taken from videoVocab, so the item must be set before this call or the score gets the
    // default item's id.
    videoVocabScore.id = videoVocab.id
    videoVocabScore.setDateNow()
    videoVocabScore.score = score
    videoVocabScore.step = step
    videoVocabScore.setTimeZoneOffSet()
    videoVocabScore.level = level
    videoVocabScore.mission_type = missionType
  }

  fun updateWithScoreObject(){
     videoVocab.updateUsingScoreObject(videoVocabScore)
  }

  fun saveVVinDB(videoVocabRepository : VideoVocabRepository){
    // Wraps the item with its own id and the current time in milliseconds before handing it to the
    // repository.
    val localVV = LocalVideoVocab(videoVocab.id, System.currentTimeMillis(), videoVocab)
    videoVocabRepository.saveVV(localVV)
  }

  fun getScoreForSelectedLevel() : String{
    return videoVocab.getScoreText(selectedLevel)
  }

  fun getCurrentScoreForSelectedLevel() : Int{
    return videoVocab.getScoreByLevel(selectedLevel)
  }

  fun getMaxScoreForSelectedLevel() : Int{
    return videoVocab.getMaxScoreByLevel(selectedLevel)
  }

}
