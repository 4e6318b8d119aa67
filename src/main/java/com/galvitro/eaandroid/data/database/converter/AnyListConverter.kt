/*
 * Stores a List<Any> as a JSON array through Gson, and the TypeToken on the read side makes the
 * elements come back as Gson's generic maps, strings, doubles or booleans.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AnyListConverter {
    @TypeConverter
    fun fromArrayList(data: List<Any>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun fromString(data: String): List<Any> {
        val listType = object : TypeToken<List<Any>>() {}.type
        return Gson().fromJson(data, listType)
    }
}
