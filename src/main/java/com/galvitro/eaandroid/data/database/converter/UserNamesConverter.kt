/*
 * Lets Room store a list of KeyValuePair in one text column as a Gson JSON array and rebuild the
 * typed list when a row is read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.KeyValuePair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserNamesConverter {
    @TypeConverter
    fun fromArrayList(names: List<KeyValuePair>): String {
        return Gson().toJson(names)
    }

    @TypeConverter
    fun fromString(names: String): List<KeyValuePair> {
        // The TypeToken carries the generic element type, so Gson creates KeyValuePair items
        // rather than plain maps.
        val userNames = object : TypeToken<List<KeyValuePair>>() {}.type
        return Gson().fromJson(names, userNames)
    }
}
