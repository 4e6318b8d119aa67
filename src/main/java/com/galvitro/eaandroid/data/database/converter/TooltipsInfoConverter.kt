/*
 * Stores a TooltipsInfo in one Room column by turning it into Gson JSON and parsing that JSON back
 * into TooltipsInfo on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.response.tooltipsInfo.TooltipsInfo
import com.google.gson.Gson

class TooltipsInfoConverter {
    @TypeConverter
    fun fromArrayList(tooltiosInfo: TooltipsInfo): String {
        return Gson().toJson(tooltiosInfo)
    }

    @TypeConverter
    fun fromString(tooltiosInfo: String): TooltipsInfo {
        return Gson().fromJson(tooltiosInfo, TooltipsInfo::class.java)
    }
}
