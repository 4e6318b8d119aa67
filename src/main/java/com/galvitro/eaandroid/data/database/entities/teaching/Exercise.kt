/*
 * Models an assignable exercise whose equality and hash depend only on nid, plus extensions on Any
 * that read a selected item either as an Exercise or as a numeric id.
 * convertGeneralExerciseInfoToExercise picks a branch by runtime type, copies the id and two
 * titles, and writes the same kind string into both type and contentType. Receivers of unmatched
 * types get a default Exercise.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

import com.galvitro.eaandroid.data.api.models.convertPayloadToPhotoVocab
import com.galvitro.eaandroid.data.api.models.convertPayloadToSkillBooster
import com.galvitro.eaandroid.data.api.models.convertPayloadToStarterLab
import com.galvitro.eaandroid.data.api.models.convertPayloadToVideoBooaster
import com.galvitro.eaandroid.data.api.models.exercise.ExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.google.gson.annotations.SerializedName

data class Exercise(
    var nid: String = "",
    var content_link: String = "",
    var link: String = "",
    var title: String = "",
    var video_title: String = "",
    var subtitle: String = "",
    var translated_title: String = "",
    var genre: String = "",
    var carousel_key: String = "",
    var video_summary: String = "",
    var categories:Any = "",
    var progress:AssignmentScore = AssignmentScore(),
    var type:String="",
    var score:Int=0,
    var max_score:Int=0,
    @SerializedName("content_type")
    var contentType: String = ""
) {
    // Exercises are identified by nid alone
    override fun equals(other: Any?): Boolean {
        return other is Exercise && nid == other.nid
    }

    /**
     * Matches equals, so sets and maps treat two exercises with the same nid as one entry even
     * when their titles differ.
     */
    override fun hashCode(): Int {
        return nid.hashCode()
    }
}

fun Any.convertToAssignmentExercise(): Exercise {
    // This is an unchecked cast with no conversion, so any receiver that is not an Exercise throws
    // ClassCastException.
    return this as Exercise
}

fun Any.getIdFromSelectedExercise(): Long {
    if (this is ExerciseInfo) {
        // toLong throws NumberFormatException when nid is not a decimal number.
        return this.nid.toLong()
    } else if (this is Exercise) {
        return this.nid.toLong()
    }
    // Any other receiver type yields 0L instead of failing.
    return 0L
}

fun Any.convertGeneralExerciseInfoToExercise(): Exercise {
    // Starts from defaults, so fields that no branch sets, such as link or score, keep their
    // default values.
    var selectedItem = Exercise()
    when(this) {
        is VideoBoosterInfo -> {
            val videoBooster = this.convertPayloadToVideoBooaster()
            selectedItem?.nid = videoBooster.nid
            // For a video booster, the shown title comes from video_title and translated_title
            // from title.
            selectedItem?.title = videoBooster.video_title.toString()
            selectedItem.translated_title = videoBooster.title.toString()
            selectedItem.type = "video"
            selectedItem.contentType  = "video"

        }
        is SkillBoosterInfo -> {
            val skillBooster = this.convertPayloadToSkillBooster()
            selectedItem.nid = skillBooster.nid
            selectedItem.title = skillBooster.video_title
            selectedItem.translated_title = skillBooster.title.toString()
            selectedItem.type = "skill_booster"
            selectedItem.contentType  = "skill_booster"
        }
        is PhotoVocabsInfo ->{
            val photoBooster = this.convertPayloadToPhotoVocab()
            selectedItem.nid = photoBooster.nid
            // Photo vocab has one title source, so title and translated_title both get the same
            // text.
            selectedItem.title = photoBooster.title.toString()
            selectedItem.translated_title = photoBooster.title.toString()
            selectedItem.type = "photovocab"
            selectedItem.contentType  = "photovocab"
        }
        is StarterLabsInfo ->{
            val starterLabInfo = this.convertPayloadToStarterLab()
            selectedItem.nid = starterLabInfo.nid
            // Starter labs use their subtitle as the main title.
            selectedItem.title = starterLabInfo.subtitle
            selectedItem.translated_title = starterLabInfo.title.toString()
            selectedItem.type = "starter_lab"
            selectedItem.contentType  = "starter_lab"
        }
        is Job->{
            // A Job needs no payload conversion, so its fields are copied directly.
            selectedItem.nid = this.nid
            selectedItem.title = this.title
            selectedItem.translated_title = this.title.toString()
            selectedItem.type = "job"
            selectedItem.contentType  = "job"
        }
    }

    return selectedItem
}
