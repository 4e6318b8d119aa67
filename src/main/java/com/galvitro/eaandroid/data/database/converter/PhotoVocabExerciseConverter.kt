/*
 * Saves a list of nullable PhotoVocabExercise items as a JSON array in one Room text column and
 * reads the list back with Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.PhotoVocabExercise
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PhotoVocabExerciseConverter {

    @TypeConverter
    fun fromArrayList(photoVocabExercise: List<PhotoVocabExercise?>): String {
        return Gson().toJson(photoVocabExercise)
    }

    @TypeConverter
    fun fromString(jsonTranscript: String): List<PhotoVocabExercise?> {
        // Erasure would drop the element type, so this TypeToken tells Gson to build
        // PhotoVocabExercise objects.
        val type = object : TypeToken<List<PhotoVocabExercise?>?>() {}.type
        return Gson().fromJson(jsonTranscript, type)
    }
}
