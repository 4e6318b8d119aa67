/*
 * Saves a list of Expressions as one JSON text value in a Room column and restores it with Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListExpressionsConverter {
    @TypeConverter
    fun fromArrayList(list: List<Expressions>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(stringValue: String): List<Expressions?> {
        // Without this TypeToken, erasure would leave Gson unable to tell that each element is an
        // Expressions object.
        val listType: Type = object : TypeToken<List<Expressions>>() {}.getType()
        return Gson().fromJson(stringValue, listType)
    }
}
