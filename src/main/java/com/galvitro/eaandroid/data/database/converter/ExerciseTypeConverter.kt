/*
 * Maps an ExerciseType to JSON text and back with Gson, so Room can hold it in a single column of
 * a row.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.ExerciseType
import com.google.gson.Gson

class ExerciseTypeConverter {
    @TypeConverter
    fun fromArrayList(exerciseType: ExerciseType): String {
        return Gson().toJson(exerciseType)
    }

    @TypeConverter
    fun fromString(exerciseType: String): ExerciseType {
        return Gson().fromJson(exerciseType, ExerciseType::class.java)
    }
}
