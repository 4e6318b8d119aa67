/*
 * Holds one video vocabulary lesson as parsed by Gson, plus per-user fields, and derives
 * level-specific views of it. Most selectors take a level string that defaults to the stored
 * level, and treat any value other than "basic" or "advanced" as the full level. The association
 * and tinder selectors read the stored level directly and shuffle their results. The score update
 * moves the lesson forward: finishing a step unlocks the next one at that level, and finishing
 * games moves the lesson to the next level and sets the shared session's selected level to match.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.google.gson.annotations.SerializedName

data class VideoVocab(
        @SerializedName("nid") var id: Long = 0,
        var title: Any = "",
        var title_translation: String = "",
        @SerializedName("max_points") var maxPoints: Int = 0,
        var category: String = "",
        @SerializedName("image_path") var thumbmail: String = "",
        var level: String = "",
        @SerializedName("current_score") var currentScore: VocabScore = VocabScore(),
        var active_steps: VocabSteps = VocabSteps(),
        var expressions: VocabExpressions = VocabExpressions(),

        var preview: Preview = Preview(),
        var association: AssociationVocab = AssociationVocab(),
        var tinder_of_terms: TinderVocab = TinderVocab(),

        var userId: Long = 0,
        var language: String = "",
        var interfaceLanguage: String = "",
        var isDownloaded: Boolean = false

) {

    /**
     * Any unknown or empty level falls through to the full score, so a lesson with the default
     * empty level reports currentScore.full.
     */
    fun getScoreByLevel(myLevel: String = level): Int {
        return if (myLevel == "basic")
            currentScore.basic
        else if (myLevel == "advanced")
            currentScore.advanced
        else
            currentScore.full
    }

    /**
     * Full has a ceiling of 1000 and every other value has 500, whatever maxPoints holds.
     */
    fun getMaxScoreByLevel(myLevel: String = level): Int {
        return if (myLevel == "full")
            1000
        else
            500
    }

    /**
     * For example, a basic score of 120 gives "120/500", and a full score of 750 gives "750/1000".
     */
    fun getScoreText(myLevel: String = level): String {
        return "${getScoreByLevel(myLevel)}/${getMaxScoreByLevel(myLevel)}"
    }

    fun getPreviewByLevel(myLevel: String = level): BaseTitle {
        return if (myLevel == "basic")
            preview.basic
        else if (myLevel == "advanced")
            preview.advanced
        else
            preview.full
    }

    fun getActiveStepsByLevel(myLevel: String = level): ActiveSteps {
        return if (myLevel == "basic")
            active_steps.basic
        else if (myLevel == "advanced")
            active_steps.advanced
        else
            active_steps.full
    }

    /**
     * The entries sit in a fixed order: index 0 is album, 1 is exercises and 2 is games.
     */
    fun getActiveStepsAsList(myLevel: String = level): MutableList<Boolean> {
        val list = mutableListOf<Boolean>()
        val activeStepsByLevel = getActiveStepsByLevel(myLevel)
        list.add(activeStepsByLevel.album)
        list.add(activeStepsByLevel.exercises)
        list.add(activeStepsByLevel.games)
        return list
    }

    /**
     * For basic and advanced this returns the stored list itself, so changes to it change this
     * object; the full case builds a new list with the basic entries first, then the advanced
     * ones.
     */
    fun getExpressionsByLevel(myLevel: String = level): MutableList<VocabAlbum> {

        return when {
            myLevel == "basic" -> expressions.basic
            myLevel == "advanced" -> expressions.advanced
            else -> (expressions.basic + expressions.advanced).toMutableList()
        }
    }

    /**
     * Unlike the selectors above, this one takes no parameter and always uses the stored level;
     * each call returns a new list in a new random order.
     */
    fun getAssociationByLevel(): MutableList<AssociationStep> {

        return when  {
            level == "basic" -> association.basic.shuffled().toMutableList()
            level == "advanced" -> association.advanced.shuffled().toMutableList()
            else -> (association.basic + association.advanced).shuffled().toMutableList()
        }
    }

    fun getTinderByLevel(): MutableList<VideoVocabMedia> {

        // For full, up to five random terms are taken from each level and then mixed, so there are
        // at most ten; if a level has fewer than five terms, all of them are used.
        return when  {
            level == "basic" -> tinder_of_terms.basic.shuffled().toMutableList()
            level == "advanced" -> tinder_of_terms.advanced.shuffled().toMutableList()
            else -> (tinder_of_terms.basic.shuffled().take(5) + tinder_of_terms.advanced.shuffled().take(5)).shuffled().toMutableList()
        }
    }

    // scoreObject.level holds the finished step (album, exercises, games) and scoreObject.step the vocab level
    fun updateUsingScoreObject(scoreObject: PhotoVocabScore) {

        // A pair that matches no branch leaves the object unchanged. The album and exercises
        // branches only unlock flags at the same level and never touch scores.
        when {

            scoreObject.level == "album" && scoreObject.step == "basic" -> {
                active_steps.basic.album = true
                active_steps.basic.exercises = true
            }

            scoreObject.level == "album" && scoreObject.step == "advanced" -> {
                active_steps.advanced.album = true
                active_steps.advanced.exercises = true
            }

            scoreObject.level == "album" && scoreObject.step == "full" -> {
                active_steps.full.album = true
                active_steps.full.exercises = true
            }

            scoreObject.level == "exercises" && scoreObject.step == "basic" -> {
                active_steps.basic.exercises = true
                active_steps.basic.games = true
            }

            scoreObject.level == "exercises" && scoreObject.step == "advanced" -> {
                active_steps.advanced.exercises = true
                active_steps.advanced.games = true
            }

            scoreObject.level == "exercises" && scoreObject.step == "full" -> {
                active_steps.full.exercises = true
                active_steps.full.games = true
            }

            // The stored level and the session's selected level are both moved to advanced, so
            // later default-level calls and the session agree.
            scoreObject.level == "games" && scoreObject.step == "basic" -> {
                level = "advanced"
                active_steps.advanced.album = true
                currentScore.basic = scoreObject.score
                SessionManager.videoVocabSession.selectedLevel = "advanced"
            }

            scoreObject.level == "games" && scoreObject.step == "advanced" -> {
                level = "full"
                active_steps.full.album = true
                currentScore.advanced = scoreObject.score
                // The full score starts as the sum of the two earlier levels, for example 300 +
                // 450 = 750; finishing the full games later replaces it.
                currentScore.full = currentScore.basic + currentScore.advanced
                SessionManager.videoVocabSession.selectedLevel = "full"
            }

            // This is the last level, so only the score changes and the level stays at full.
            scoreObject.level == "games" && scoreObject.step == "full" -> {
                currentScore.full = scoreObject.score
            }
        }
    }

}
