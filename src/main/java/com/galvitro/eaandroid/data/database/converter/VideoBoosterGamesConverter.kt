/*
 * Lets Room store a VideoBoosterGames object in one text column as Gson JSON; fromString parses it
 * back, and malformed text makes Gson throw.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.VideoBoosterGames
import com.google.gson.Gson

class VideoBoosterGamesConverter {
    @TypeConverter
    fun fromArrayList(videoBoosterGames: VideoBoosterGames): String {
        return Gson().toJson(videoBoosterGames)
    }

    @TypeConverter
    fun fromString(videoBoosterGames: String): VideoBoosterGames {
        return Gson().fromJson(videoBoosterGames, VideoBoosterGames::class.java)
    }
}
