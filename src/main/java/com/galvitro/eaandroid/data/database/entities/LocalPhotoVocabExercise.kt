/*
 * Room row holding the saved in-progress state of one photo-vocabulary exercise, such as the
 * current album item, the basic and advanced set indices and the back stack count, keyed by the
 * API's "nid".
 */
package com.galvitro.eaandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * userId and language have no defaults, so every construction must supply both.
 */
@Entity(tableName = "photo_vocab_exercise_temp_data")
data class LocalPhotoVocabExercise(
    @SerializedName("nid")
    @PrimaryKey
    var id: Long = 0,
    var albumExpressionCurrentItem: Int = 0,
    var hasSeenAllBasicExpressions : Boolean = false,
    var shouldShowAdvancedExpressions: Boolean = false,
    var shouldShowBasicLetterExercise : Boolean = false,
    var currentBasicSet : Int = 0,
    var currentAdvancedSet : Int = 0,
    var fragmentBackStackCount : Int = 0,
    var userId : Long,
    var language : String,
)
