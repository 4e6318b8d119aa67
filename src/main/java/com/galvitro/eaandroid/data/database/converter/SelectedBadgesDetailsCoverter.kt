/*
 * Round-trips a TrackModel through Gson JSON so Room can save it as text, with fromArrayList
 * serializing and fromString rebuilding the object.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.TrackModel
import com.google.gson.Gson

class SelectedBadgesDetailsCoverter {
    @TypeConverter
    fun fromArrayList(trackModel: TrackModel): String {
        return Gson().toJson(trackModel)
    }

    @TypeConverter
    fun fromString(trackModel: String): TrackModel {
        return Gson().fromJson(trackModel, TrackModel::class.java)
    }
}
