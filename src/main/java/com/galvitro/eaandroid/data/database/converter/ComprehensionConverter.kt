/*
 * Converts a Comprehension to and from a Gson JSON string, so Room can persist it in one text
 * column and restore the object on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.google.gson.Gson

class ComprehensionConverter {
    @TypeConverter
    fun fromArrayList(comprehension: Comprehension): String {
        return Gson().toJson(comprehension)
    }

    @TypeConverter
    fun fromString(comprehension: String): Comprehension {
        return Gson().fromJson(comprehension, Comprehension::class.java)
    }
}
