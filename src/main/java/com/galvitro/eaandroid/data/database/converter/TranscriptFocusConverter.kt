/*
 * Writes a TranscriptFocus as Gson JSON for Room and reads that stored JSON back into a
 * TranscriptFocus through its class literal.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.TranscriptFocus
import com.google.gson.Gson

class TranscriptFocusConverter {
    @TypeConverter
    fun fromArrayList(transcriptFocus: TranscriptFocus): String {
        return Gson().toJson(transcriptFocus)
    }

    @TypeConverter
    fun fromString(transcriptFocus: String): TranscriptFocus {
        return Gson().fromJson(transcriptFocus, TranscriptFocus::class.java)
    }
}
