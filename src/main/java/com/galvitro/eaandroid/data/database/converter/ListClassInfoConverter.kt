/*
 * Lets Room keep a list of ClassInfo in one text column by writing it as a JSON array with Gson
 * and reading it back.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.organizationsV2.ClassInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListClassInfoConverter {
    @TypeConverter
    fun fromArrayList(list: List<ClassInfo>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(stringValue: String): List<ClassInfo?> {
        // The anonymous TypeToken subclass keeps the element type past erasure, so Gson builds
        // ClassInfo objects.
        val listType: Type = object : TypeToken<List<ClassInfo>>() {}.getType()
        return Gson().fromJson(stringValue, listType)
    }
}
