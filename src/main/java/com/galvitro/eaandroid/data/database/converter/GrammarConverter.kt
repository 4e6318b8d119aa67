/*
 * Converts a Grammar object to JSON text for a Room column and parses that text back into a
 * Grammar.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Grammar
import com.google.gson.Gson

class GrammarConverter {
    @TypeConverter
    fun fromArrayList(grammar: Grammar): String {
        return Gson().toJson(grammar)
    }

    @TypeConverter
    fun fromString(grammar: String): Grammar {
        return Gson().fromJson(grammar, Grammar::class.java)
    }
}
