/*
 * Keeps a list of Transcript objects in one Room column as a JSON array.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Transcript
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TranscriptConverter {
    @TypeConverter
    fun fromArrayList(transcriptList: List<Transcript>): String {
        return Gson().toJson(transcriptList)
    }

    /**
     * The TypeToken supplies List<Transcript>, so Gson builds Transcript elements rather than
     * generic maps.
     */
    @TypeConverter
    fun fromString(jsonTranscript: String): List<Transcript> {
        return Gson().fromJson(jsonTranscript, object : TypeToken<List<Transcript>>() {}.type)
    }
}
