/*
 * Stores a GeneralExerciseInfo in Room as a JSON string produced by Gson; reading the column
 * parses the string back into a GeneralExerciseInfo through reflection on its class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.google.gson.Gson

class GeneralExerciseInfoConverter {
    @TypeConverter
    fun fromArrayList(generalExercise: GeneralExerciseInfo): String {
        return Gson().toJson(generalExercise)
    }

    @TypeConverter
    fun fromString(generalExerciseString: String): GeneralExerciseInfo {
        return Gson().fromJson(generalExerciseString, GeneralExerciseInfo::class.java)
    }
}
