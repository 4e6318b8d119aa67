/*
 * Converts a PhotoVocabsInfo to and from a JSON string for a Room column, using a new Gson
 * instance on each call in either direction.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.google.gson.Gson

class SelectedPhotoVocabCoverter {
    @TypeConverter
    fun fromArrayList(photoVocabsInfo: PhotoVocabsInfo): String {
        return Gson().toJson(photoVocabsInfo)
    }

    @TypeConverter
    fun fromString(photoVocabsInfo: String): PhotoVocabsInfo {
        return Gson().fromJson(photoVocabsInfo, PhotoVocabsInfo::class.java)
    }
}
