/*
 * Stores one PhotoVocabsInfo object as JSON text in a Room column and restores it with Gson from
 * its plain class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.google.gson.Gson

class PhotoVocabInfoConverter {

    @TypeConverter
    fun fromArrayList(photoVocabInfo: PhotoVocabsInfo): String {
        return Gson().toJson(photoVocabInfo)
    }

    @TypeConverter
    fun fromString(photoVocabInfoString: String): PhotoVocabsInfo {
        return Gson().fromJson(photoVocabInfoString, PhotoVocabsInfo::class.java)
    }
}
