/*
 * Stores a list of TrackModel as JSON text in one Room column and turns that text back into the
 * list.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.TrackModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListTracksConverter {

    @TypeConverter
    fun fromArrayList(list: List<TrackModel>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(stringValue: String): List<TrackModel?> {
        // The TypeToken keeps the TrackModel element type at runtime for Gson to build each track.
        val listType: Type = object : TypeToken<List<TrackModel?>?>() {}.type
        return Gson().fromJson(stringValue, listType)
    }
}
