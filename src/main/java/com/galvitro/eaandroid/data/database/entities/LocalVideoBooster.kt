/*
 * Holds one video booster lesson with its section objects, each created empty by default and
 * filled from JSON under the serialized names given. Sections are switched on one at a time
 * through unlockStep by their position in the lesson. Scores are read through
 * currentScoreWithCheck: the exercise total covers five sections, and the game total adds a game
 * score read from SessionManager's current booster.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.AdvancedComprehension
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.data.api.models.ListeningLab
import com.galvitro.eaandroid.data.api.models.Transcript
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.api.models.VideoBoosterGames
import com.galvitro.eaandroid.data.api.models.VocabAcademy
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.galvitro.eaandroid.data.api.models.currentScoreWithCheck
import com.google.gson.annotations.SerializedName

/**
 * Only the annotated properties take a JSON key that differs from the property name, so userId and
 * lingua are read from keys of the same name; title, subTitle and description are typed Any, so
 * whatever JSON value appears is kept.
 */
data class LocalVideoBooster(
    @SerializedName("nid")
    var id: Long = 0L,
    var userId: Long = 0L,
    var lingua: String = "",
    var title: Any = "",
    @SerializedName("current_score")
    var currentScore: Int = 0,
    @SerializedName("max_points")
    var maxPoints: Int = 0,
    @SerializedName("franchise")
    var subTitle: Any = "",
    var description: Any = "",
    @SerializedName("vocab_quickview")
    var vocabQuickview: VocabQuick = VocabQuick(),
    var comprehension: Comprehension = Comprehension(),
    @SerializedName("listening-lab")
    var listeningLab: ListeningLab = ListeningLab(),
    var video: Video = Video(),
    @SerializedName("advanced_comprehension")
    var advancedComprehension: AdvancedComprehension = AdvancedComprehension(),
    @SerializedName("vocab_academy")
    var vocabAcademy: VocabAcademy = VocabAcademy(),
    var grammar: Grammar = Grammar(),
    var congratulations: Congratulations = Congratulations(),
    var transcript: List<Transcript> = ArrayList(),
    @SerializedName("game_zone")
    var gameZone: VideoBoosterGames = VideoBoosterGames()
) {
    // Activates the step at the given position in the booster sequence
    fun unlockStep(stepIndex: Int) {
        // Indices 0 to 7 follow lesson order; congratulations and transcript have no step, and any
        // other index, negative included, changes nothing. Earlier steps are never cleared, so
        // unlockStep(3) turns listeningLab on and leaves any step already unlocked as it was.
        when (stepIndex) {
            0 -> {
                vocabQuickview.isActive = true
            }
            1 -> {
                video.isActive = true
            }
            2 -> {
                comprehension.isActive = true
            }
            3 -> {
                listeningLab.isActive = true
            }
            4 -> {
                advancedComprehension.isActive = true
            }
            5 -> {
                vocabAcademy.isActive = true
            }
            6 -> {
                grammar.isActive = true
            }
            7 -> {
                gameZone.isActive = true
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Vocab quickview, video and game zone are left out, so only these five exercise sections
     * count toward this total.
     */
    fun getOnlyTheTotalOfExercisesWithCheck() =
        comprehension.currentScoreWithCheck() +
        listeningLab.currentScoreWithCheck() +
        advancedComprehension.currentScoreWithCheck() +
        vocabAcademy.currentScoreWithCheck() +
        grammar.currentScoreWithCheck()

    // Game score is taken from the booster held by the current session
    fun getTotalIncludingGamesWithCheck() =
        getOnlyTheTotalOfExercisesWithCheck() + SessionManager.videoBoosterSession.videoBooster.gameZone.currentScoreWithCheck()
}
