/*
 * Lets Room store a GamesModel in one text column, written as JSON by Gson and parsed back on
 * read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.GamesModel
import com.google.gson.Gson

class WordGameConverter {
    @TypeConverter
    fun fromArrayList(game: GamesModel): String {
        return Gson().toJson(game)
    }

    @TypeConverter
    fun fromString(game: String): GamesModel {
        return Gson().fromJson(game, GamesModel::class.java)
    }
}
