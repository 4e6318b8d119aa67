/*
 * Turns one LocalPhotoVocabInfo into JSON text for a Room column and back; since the type is not
 * generic, Gson reads it by its class, with no TypeToken.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabInfo
import com.google.gson.Gson

class LocalPhotoVocabInfoConverter {
    @TypeConverter
    fun fromArrayList(photoVocabObject: LocalPhotoVocabInfo): String {
        return Gson().toJson(photoVocabObject)
    }

    @TypeConverter
    fun fromString(photoVocabObjectString: String): LocalPhotoVocabInfo {
        return Gson().fromJson(photoVocabObjectString, LocalPhotoVocabInfo::class.java)
    }
}
