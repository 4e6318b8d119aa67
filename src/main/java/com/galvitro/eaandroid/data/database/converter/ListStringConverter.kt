/*
 * Stores a list of nullable strings as a JSON array in a Room text column and parses it back with
 * Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListStringConverter {

    @TypeConverter
    fun fromArrayList(list: List<String?>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(string: String): List<String?> {
        // The token names ArrayList, so Gson builds an ArrayList here.
        val listType = object : TypeToken<ArrayList<String?>?>() {}.type
        return Gson().fromJson(string, listType)
    }
}
