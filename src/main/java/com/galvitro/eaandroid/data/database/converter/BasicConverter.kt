/*
 * Converts a Basic object to Gson JSON for storage in a Room column and back into a Basic when the
 * row is read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Basic
import com.google.gson.Gson

class BasicConverter {
    @TypeConverter
    fun fromArrayList(basic: Basic): String {
        val gson = Gson()
        return gson.toJson(basic)
    }

    @TypeConverter
    fun fromString(basic: String): Basic {
        return Gson().fromJson(basic, Basic::class.java)
    }


}
