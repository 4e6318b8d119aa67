/*
 * Saves a StarterLabsInfo in Room as JSON text produced by Gson, and on read parses that text back
 * into StarterLabsInfo through its class literal.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.google.gson.Gson

class SelectedStarterLabCoverter {
    @TypeConverter
    fun fromArrayList(starterLabsInfo: StarterLabsInfo): String {
        return Gson().toJson(starterLabsInfo)
    }

    @TypeConverter
    fun fromString(starterLabsInfo: String): StarterLabsInfo {
        return Gson().fromJson(starterLabsInfo, StarterLabsInfo::class.java)
    }
}
