/*
 * Keeps one PhotoVocabFullGame object in a Room text column as JSON and rebuilds it with Gson from
 * its class, with no TypeToken needed.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.PhotoVocabFullGame
import com.google.gson.Gson

class PhotoVocabFullGameConverter {

    @TypeConverter
    fun fromArrayList(photoVocabFullGame: PhotoVocabFullGame): String {
        return Gson().toJson(photoVocabFullGame)
    }

    @TypeConverter
    fun fromString(photoVocabFullGame: String): PhotoVocabFullGame {
        return Gson().fromJson(photoVocabFullGame, PhotoVocabFullGame::class.java)
    }
}
