/*
 * Saves one LocalStarterBoosterInfo as JSON text for Room and reads it back with Gson from its
 * class; being a single non-generic object, it needs no TypeToken.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.LocalStarterBoosterInfo
import com.google.gson.Gson

class LocalStarterBoosterInfoConverter {
    @TypeConverter
    fun fromArrayList(starterBoosterObj: LocalStarterBoosterInfo): String {
        return Gson().toJson(starterBoosterObj)
    }

    @TypeConverter
    fun fromString(starterBoosterString: String): LocalStarterBoosterInfo {
        return Gson().fromJson(starterBoosterString, LocalStarterBoosterInfo::class.java)
    }
}
