/*
 * Converts an Info1 entity to a JSON string and back with Gson, letting Room store it in a text
 * column.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.Info1
import com.google.gson.Gson

class Info1Converter {
    @TypeConverter
    fun fromArrayList(info: Info1): String {
        return Gson().toJson(info)
    }

    @TypeConverter
    fun fromString(info: String): Info1 {
        return Gson().fromJson(info, Info1::class.java)
    }
}
