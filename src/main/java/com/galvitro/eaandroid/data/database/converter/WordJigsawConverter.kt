/*
 * Lets Room keep a WordJigsaw object in one text column as Gson JSON and rebuild it from that text
 * on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.WordJigsaw
import com.google.gson.Gson

class WordJigsawConverter {
    @TypeConverter
    fun fromArrayList(wordJigsaw: WordJigsaw): String {
        return Gson().toJson(wordJigsaw)
    }

    @TypeConverter
    fun fromString(wordJigsaw: String): WordJigsaw {
        return Gson().fromJson(wordJigsaw, WordJigsaw::class.java)
    }
}
