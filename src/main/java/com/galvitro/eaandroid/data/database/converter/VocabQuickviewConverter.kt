/*
 * Lets Room keep a VocabQuick object in one text column; Gson writes it as JSON, and fromString
 * maps the JSON fields back onto a VocabQuick.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.google.gson.Gson

class VocabQuickviewConverter {
    @TypeConverter
    fun fromArrayList(vocab_quickview: VocabQuick): String {
        return Gson().toJson(vocab_quickview)
    }

    @TypeConverter
    fun fromString(vocab_quickview: String): VocabQuick {
        return Gson().fromJson(vocab_quickview, VocabQuick::class.java)
    }
}
