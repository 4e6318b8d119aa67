/*
 * Builds a score record for the current photo vocab entry. A caller sets missionType and
 * localPhotoVocab first; updateScoreForPhotoVocab then swaps in a fresh photoVocabScore carrying
 * the date, timezone offset, step, score, level and mission type.
 */
package com.galvitro.eaandroid.domain.models.managers

import com.galvitro.eaandroid.data.api.models.ScorePhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.galvitro.eaandroid.domain.extensions.setDateNow
import com.galvitro.eaandroid.domain.extensions.setTimeZoneOffSet

class PhotoVocabManager {
    var missionType = ""
    var photoVocabScore: PhotoVocabScore = PhotoVocabScore()
    var localPhotoVocab = LocalPhotoVocab()
    var localScorePhotoVocab = ScorePhotoVocab()

    fun updateScoreForPhotoVocab(step: String, score: Int, level: String) {
        photoVocabScore = PhotoVocabScore(id = System.currentTimeMillis())
        // The timestamp id given at construction is replaced at once by the vocab entry's id.
        photoVocabScore.id = localPhotoVocab.id
        photoVocabScore.setDateNow()
        photoVocabScore.score = score
        photoVocabScore.step = step
        photoVocabScore.setTimeZoneOffSet()
        photoVocabScore.level = level
        photoVocabScore.mission_type = missionType
    }
}
