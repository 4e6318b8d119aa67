/*
 * Stores a string list in one Room column as a JSON array and parses it back.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchByDifficultyConverter {
    @TypeConverter
    fun fromArrayList(searchBy: List<String>): String {
        return Gson().toJson(searchBy)
    }

    /**
     * The TypeToken subclass carries the List<String> type that erasure would otherwise drop.
     */
    @TypeConverter
    fun fromString(searchBy: String): List<String> {
        return Gson().fromJson<List<String>>(
            searchBy,
            object : TypeToken<List<String>>() {

            }.type
        )
    }
}
