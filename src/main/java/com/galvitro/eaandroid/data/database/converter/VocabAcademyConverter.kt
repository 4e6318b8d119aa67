/*
 * Lets Room keep a VocabAcademy object in one text column, serialised to JSON by Gson and rebuilt
 * from that JSON on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.VocabAcademy
import com.google.gson.Gson

class VocabAcademyConverter {
    @TypeConverter
    fun fromArrayList(vocabAcademy: VocabAcademy): String {
        return Gson().toJson(vocabAcademy)
    }

    @TypeConverter
    fun fromString(vocabAcademy: String): VocabAcademy {
        return Gson().fromJson(vocabAcademy, VocabAcademy::class.java)
    }
}
