/*
 * Stores values typed Any as Gson JSON text. A null value is written as an empty string, which
 * reads back as an empty String rather than null, and any other text parses into Gson's generic
 * maps, lists, strings, doubles or booleans.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson

class AnyConverter {
    @TypeConverter
    fun fromArrayList(anyObject: Any?): String {
        if (anyObject == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(anyObject)
    }

    @TypeConverter
    fun fromString(anyString: String): Any {
        if (anyString.isEmpty()) {
            return ""
        }
        return Gson().fromJson(anyString, Any::class.java)
    }
}
