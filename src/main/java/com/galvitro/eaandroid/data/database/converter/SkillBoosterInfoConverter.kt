/*
 * Serializes SkillBoosterInfo to JSON for Room and back with the same Gson calls as
 * SelectedSkillBoosterConverter, so each class reads the text the other writes.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.google.gson.Gson

class SkillBoosterInfoConverter {
    @TypeConverter
    fun fromArrayList(skillBoosterObject:SkillBoosterInfo):String{
        return Gson().toJson(skillBoosterObject)
    }

    @TypeConverter
    fun fromString(skillBoosterString:String):SkillBoosterInfo{
        return Gson().fromJson(skillBoosterString,SkillBoosterInfo::class.java)
    }
}
