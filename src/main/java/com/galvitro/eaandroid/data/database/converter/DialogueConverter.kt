/*
 * Gives Room a way to save a Dialogue as JSON text and parse it back, using a fresh Gson instance
 * for each conversion.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Dialogue
import com.google.gson.Gson

class DialogueConverter {
    @TypeConverter
    fun fromArrayList(dialogue: Dialogue): String {
        return Gson().toJson(dialogue)
    }

    @TypeConverter
    fun fromString(dialogue: String): Dialogue {
        return Gson().fromJson(dialogue, Dialogue::class.java)
    }
}
