/*
 * Keeps a VideoBoosterInfo in one Room text column: fromArrayList turns the object into Gson JSON,
 * and fromString rebuilds it from that stored JSON.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.google.gson.Gson

class SelectedVideoBoosterConverter {
    @TypeConverter
    fun fromArrayList(videoBoosterObject:VideoBoosterInfo):String{
        return Gson().toJson(videoBoosterObject)
    }

    @TypeConverter
    fun fromString(videoBoosterString:String): VideoBoosterInfo{
        return Gson().fromJson(videoBoosterString,VideoBoosterInfo::class.java)
    }
}
