/*
 * Room converter for the teaching Info model: Gson writes it to JSON text and parses that text
 * back.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.google.gson.Gson

class InfoConverter {
    @TypeConverter
    fun fromArrayList(info: Info): String {
        return Gson().toJson(info)
    }

    @TypeConverter
    fun fromString(info: String): Info {
        return Gson().fromJson(info, Info::class.java)
    }
}
