/*
 * Saves skill-booster and video-booster score entities, each through its own DAO of the database.
 * Both methods hand the entity over unchanged and return nothing.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore

class ExerciseScoreRepository(private val db: AppDatabase) {

    fun saveSkillBoosterScore(skillBoosterScore: SkillBoosterScore) {

        db.skillBoosterScoreDao().save(skillBoosterScore)
    }

    fun saveVideoBoosterScore(videoBoosterScore: VideoBoosterScore) {
        db.videoBoosterScoreDao().save(videoBoosterScore)
    }
}
