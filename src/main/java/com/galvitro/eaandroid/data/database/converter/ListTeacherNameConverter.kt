/*
 * Writes a list of TeacherName to JSON text for a Room column and parses it back with Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.response.teaching.student.TeacherName
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListTeacherNameConverter {
    @TypeConverter
    fun fromListToString(list: List<TeacherName>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromStringToObjectList(stringValue: String): List<TeacherName> {
        // The TypeToken carries the generic list type past erasure so Gson creates TeacherName
        // elements.
        val type: Type = object : TypeToken<List<TeacherName?>?>() {}.type
        return Gson().fromJson(stringValue, type)
    }
}
