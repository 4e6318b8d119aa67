/*
 * Room row for one photo-vocabulary exercise, keyed by the API's "nid". Gson maps API keys such as
 * "max_points" and "image_path" onto the properties. exerciseType is read from whichever of
 * "basic", "advanced" or "full" the response carries. unlockStep turns on one of the three step
 * flags in active_steps.
 */
package com.galvitro.eaandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.galvitro.eaandroid.data.api.models.ExerciseType
import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.google.gson.annotations.SerializedName

@Entity(tableName = "photo_vocab_exercise")
data class LocalPhotoVocab(
    @SerializedName("nid")
    @PrimaryKey
    var id: Long = 0,
    var title: Any = "",
    var title_translation: String = "",
    @SerializedName("max_points")
    var maxPoints: Int = 0,
    var category: String = "",
    @SerializedName("image_path")
    var thumbmail: String = "",
    var level: String = "",

    @SerializedName(value = "basic", alternate = ["advanced", "full"])
    var exerciseType : ExerciseType = ExerciseType(),
    var games: List<GameZoneGames> = arrayListOf(),
    @SerializedName("current_score")
    var currentScore : Int = 0,

    var active_steps : ActiveSteps = ActiveSteps(),
    var userId : Long = 0,
    var language : String = "",
    var interfaceLanguage: String = "",
    var isDownloaded: Boolean = false,
){
    // 0 = album, 1 = exercises, 2 = games; other indices are ignored
    fun unlockStep(stepIndex : Int){
        // The flag changes only on the in-memory active_steps object, so the stored row stays the
        // same until the caller writes this entity back through Room.
        when(stepIndex){
            0->{active_steps.album = true}
            1->{active_steps.exercises = true}
            2->{active_steps.games = true}
        }
    }
}
