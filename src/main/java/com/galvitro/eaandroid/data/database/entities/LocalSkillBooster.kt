/*
 * Holds one skill booster as a Gson-mapped record: the booster's metadata, one object per lesson
 * step, the user's score and badge state. Callers advance the lesson through unlockStep, which
 * turns on a step by its position. They read progress through calculateTotalScore, which adds up
 * the per-step scores. Both methods work only on the nested step objects and never touch the
 * top-level currentScore or maxPoints.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.AdvancedComprehension
import com.galvitro.eaandroid.data.api.models.BuildingSentences
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.galvitro.eaandroid.data.api.models.Dialogue
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.galvitro.eaandroid.data.api.models.TranscriptFocus
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.google.gson.annotations.SerializedName
import timber.log.Timber

data class LocalSkillBooster(
    @SerializedName("nid") var id: Long = 0,
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    @SerializedName("badge_url") var badgeUrl: String? = "",
    @SerializedName("thumbnail_url") var thumbnailUrl: String = "",
    @SerializedName("max_points") var maxPoints: Int = 0,
    var vocabulary: VocabQuick = VocabQuick(),
    var video: Video = Video(),
    @SerializedName("comprehension") var comprehension: Comprehension = Comprehension(),
    var dialogue: Dialogue = Dialogue(),
    @SerializedName("building_sentences") var buildingSentences: BuildingSentences = BuildingSentences(),
    @SerializedName("transcript_focus") var transcriptFocus: TranscriptFocus = TranscriptFocus(),
    @SerializedName("advanced_comprehension") var advancedComprehension: AdvancedComprehension = AdvancedComprehension(),
    @SerializedName("skills_test") var skillsTest: SkillsTest = SkillsTest(),
    var congratulations: Congratulations = Congratulations(),
    @SerializedName("current_score") var currentScore: Int = 0,
    @SerializedName("info_1") var info1: Any = Any(),
    @SerializedName("badge_earned") var badgeEarned: Boolean = false,
    var userId: Long = 0
) {
    // Activates the step at the given position; unknown positions are ignored
    fun unlockStep(step: Int) {
        // Positions follow lesson order from vocabulary (0) to skills test (7); congratulations
        // has no position, and flags are only ever set to true, never cleared here.
        when (step) {
            0 -> vocabulary.isActive = true
            1 -> video.isActive = true
            2 -> comprehension.isActive = true
            3 -> dialogue.isActive = true
            4 -> buildingSentences.is_active = true
            5 -> transcriptFocus.isActive = true
            6 -> advancedComprehension.isActive = true
            7 -> skillsTest.is_active = true
        }
    }

    /**
     * Sums six step scores, leaving out vocabulary and video; for example, scores 10, 0, 5, 0, 0
     * and 20 give 35.
     */
    fun calculateTotalScore(): Int{
        // Logs the six addends at error level, slash-separated, in the same order they are summed.
        Timber.e("At total score : "+comprehension.current_score+"/"+dialogue.currentScore+"/"+buildingSentences.current_score+"/"+transcriptFocus.current_score+"/"+advancedComprehension.current_score+"/"+skillsTest.current_score)
        return comprehension.current_score +  dialogue.currentScore + buildingSentences.current_score + transcriptFocus.current_score + advancedComprehension.current_score + skillsTest.current_score
    }

}
