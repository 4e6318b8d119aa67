/*
 * Turns a list of Exercise into JSON text for a Room column and rebuilds the list from that text
 * with Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListExerciseConverter {
    @TypeConverter
    fun fromArrayList(list: List<Exercise>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(stringValue: String): List<Exercise?> {
        // The TypeToken keeps the Exercise element type at runtime so Gson does not fall back to
        // generic maps.
        val listType: Type = object : TypeToken<List<Exercise>>() {}.getType()
        return Gson().fromJson(stringValue, listType)
    }
}
