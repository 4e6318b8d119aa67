/*
 * Keeps one LocalSkillBoosterInfo object in a Room text column as JSON and rebuilds it with Gson
 * from its plain class, because no generic type is involved.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.LocalSkillBoosterInfo
import com.google.gson.Gson

class LocalSkillBoosterInfoConverter {
    @TypeConverter
    fun fromArrayList(skillBoosterObject: LocalSkillBoosterInfo): String {
        return Gson().toJson(skillBoosterObject)
    }

    @TypeConverter
    fun fromString(skillBoosterString: String): LocalSkillBoosterInfo {
        return Gson().fromJson(skillBoosterString, LocalSkillBoosterInfo::class.java)
    }
}
