/*
 * Persists a SupportContent inside a Room column as JSON text; each direction builds its own Gson
 * and maps fields through the SupportContent class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.SupportContent
import com.google.gson.Gson

class SupportContentConverter {
    @TypeConverter
    fun fromArrayList(supportContent: SupportContent): String {
        return Gson().toJson(supportContent)
    }

    @TypeConverter
    fun fromString(supportContentString: String): SupportContent {
        return Gson().fromJson(supportContentString, SupportContent::class.java)
    }
}
