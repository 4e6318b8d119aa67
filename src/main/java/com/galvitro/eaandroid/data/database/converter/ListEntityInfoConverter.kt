/*
 * Stores a list of EntityInfo in a single Room text column as a JSON array and parses it back with
 * Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.organizationsV2.EntityInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListEntityInfoConverter {
    @TypeConverter
    fun fromArrayList(list: List<EntityInfo>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(stringValue: String): List<EntityInfo?> {
        // Generic type erasure would lose EntityInfo, so the TypeToken subclass gives Gson the
        // full list type.
        val listType: Type = object : TypeToken<List<EntityInfo>>() {}.getType()
        return Gson().fromJson(stringValue, listType)
    }
}
