/*
 * Room entity, also mapped by Gson through its SerializedName keys, that holds a starter booster
 * in one row: each exercise step is embedded as columns, next to the score, user id and language.
 * Every field has a default, so an empty instance can be built. unlockStep only changes the object
 * in memory, so the row must be written again to keep the change.
 */
package com.galvitro.eaandroid.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.BuildingSentences
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.galvitro.eaandroid.data.api.models.Dialogue
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.galvitro.eaandroid.data.api.models.WordJigsaw
import com.google.gson.annotations.SerializedName

@Entity
data class LocalStarterBooster(
    @PrimaryKey(autoGenerate = false)
    @SerializedName("nid")
    var id: Long = 0L,
    var title: String = "",
    var description: String = "",
    @SerializedName("image_url")
    var thumbnailUrl: String = "",
    @SerializedName("max_points")
    @ColumnInfo(name = "max_points")
    var maxPoints: Int = 0,
    @Embedded
    var video: Video = Video(),
    @Embedded
    var vocabulary: VocabQuick = VocabQuick(),
    @SerializedName("comprehension")
    @Embedded
    var comprehension: Comprehension = Comprehension(),
    @Embedded
    var dialogue: Dialogue = Dialogue(),
    @Embedded
    @SerializedName("building_sentences")
    var buildingSentences: BuildingSentences = BuildingSentences(),
    @Embedded
    var word_jigsaw: WordJigsaw = WordJigsaw(),
    @Embedded
    var congratulations: Congratulations = Congratulations(),
    @SerializedName("current_score")
    @ColumnInfo(name = "current_score")
    var currentScore: Int = 0,
    @ColumnInfo(name = "user_id")
    var userId:Long = 0,
    @ColumnInfo(name = "language")
    var lingua:String = "",
){
    // Marks the exercise step at the given position as active
    fun unlockStep(stepIndex: Int) {
        // Index 0 is vocabulary and 1 is video, which is not the declaration order. Any other
        // index leaves everything unchanged, so unlockStep(6) does nothing and congratulations is
        // never unlocked here.
        when(stepIndex){
            0 -> vocabulary.isActive = true
            1 -> video.isActive = true
            2 -> comprehension.isActive = true
            3 -> dialogue.isActive = true
            4 -> buildingSentences.is_active = true
            5 -> word_jigsaw.is_active = true
        }
    }
}
