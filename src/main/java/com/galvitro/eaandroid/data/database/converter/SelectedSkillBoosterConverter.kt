/*
 * Room converter pair for SkillBoosterInfo: the object is written as Gson JSON, and the stored
 * text is parsed back into SkillBoosterInfo on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.google.gson.Gson

class SelectedSkillBoosterConverter {
    @TypeConverter
    fun fromArrayList(skillBoosterObject:SkillBoosterInfo):String{
        return Gson().toJson(skillBoosterObject)
    }

    @TypeConverter
    fun fromString(skillBoosterString:String):SkillBoosterInfo{
        return Gson().fromJson(skillBoosterString,SkillBoosterInfo::class.java)
    }
}
