/*
 * Lets Room keep an InterfaceTranslations object as a JSON string; Gson serializes it on write and
 * rebuilds an InterfaceTranslations from the string on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.google.gson.Gson

class InterfaceTranslationsConverter {

    @TypeConverter
    fun fromArrayList(obj: InterfaceTranslations): String {
        return Gson().toJson(obj)
    }

    @TypeConverter
    fun fromString(myString: String): InterfaceTranslations {
        return Gson().fromJson(myString, InterfaceTranslations::class.java)
    }
}
