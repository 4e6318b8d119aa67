/*
 * Writes a list of nullable GameZoneGames as a JSON array for a Room text column and parses it
 * back with Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PhotoVocabGamesConverter {

    @TypeConverter
    fun fromArrayList(gameZoneGames: List<GameZoneGames?>): String {
        return Gson().toJson(gameZoneGames)
    }

    @TypeConverter
    fun fromString(jsonTranscript: String): List<GameZoneGames?> {
        // The anonymous TypeToken subclass keeps the GameZoneGames element type that erasure would
        // otherwise lose.
        val gameZoneGames = object : TypeToken<List<GameZoneGames?>?>() {}.type
        return Gson().fromJson(jsonTranscript, gameZoneGames)
    }
}
