/*
 * Keeps a list of nullable strings in one Room text column as a JSON array, read back through a
 * TypeToken.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListTeacherConverter {
    @TypeConverter
    fun fromArrayList(list: List<String?>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(stringValue: String): List<String?> {
        val type: Type = object : TypeToken<List<String?>?>() {}.type
        return Gson().fromJson(stringValue, type)
    }
}
