/*
 * Turns a StarterLabsInfo into Gson JSON for a Room text column and parses the stored text back
 * into a StarterLabsInfo when rows are read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.google.gson.Gson

class ExercisesConverter {
    @TypeConverter
    fun fromArrayList(starterLabsInfo: StarterLabsInfo): String {
        return Gson().toJson(starterLabsInfo)
    }

    @TypeConverter
    fun fromString(exercises: String): StarterLabsInfo {
        return Gson().fromJson(exercises, StarterLabsInfo::class.java)
    }
}
