/*
 * Lets Room store a Video in one text column as JSON written by Gson and parsed back into a Video
 * on read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Video
import com.google.gson.Gson

class VideoConverter {
    @TypeConverter
    fun fromArrayList(video: Video): String {
        return Gson().toJson(video)
    }

    @TypeConverter
    fun fromString(video: String): Video {
        return Gson().fromJson(video, Video::class.java)
    }
}
