/*
 * Room type converter pair that maps SupportProperty to a JSON string with Gson on write and back
 * into a SupportProperty object on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.SupportProperty
import com.google.gson.Gson

class SupportPropertyConverter {
    @TypeConverter
    fun fromArrayList(supportProperty: SupportProperty): String {
        return Gson().toJson(supportProperty)
    }

    @TypeConverter
    fun fromString(supportPropertyString: String): SupportProperty {
        return Gson().fromJson(supportPropertyString, SupportProperty::class.java)
    }
}
