/*
 * Converts a list of StudentFromClassTest to JSON text for a Room column and back, with an empty
 * string standing for a null or empty list.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.teaching.StudentFromClassTest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListStudentClassTestConverter {
    @TypeConverter
    fun fromListToString(list: List<StudentFromClassTest?>?): String {
        return if (list != null && !list.isEmpty()) {
            Gson().toJson(list)
        } else ""
    }

    @TypeConverter
    fun fromStringToList(stringValue: String): List<StudentFromClassTest?> {
        // This check comes first because the writer stores "" for null and empty lists, so both
        // read back as an empty ArrayList.
        if (stringValue.isEmpty()) return ArrayList()
        val type: Type = object : TypeToken<List<StudentFromClassTest?>?>() {}.type
        return Gson().fromJson(stringValue, type)
    }
}
