/*
 * Keeps a BuildingSentences value as JSON text: Gson's toJson writes it, and fromJson against the
 * BuildingSentences class rebuilds it.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.BuildingSentences
import com.google.gson.Gson

class BuildingSentencesConverter {
    @TypeConverter
    fun fromArrayList(buildingSentences: BuildingSentences): String {
        val gson = Gson()
        return gson.toJson(buildingSentences)
    }

    @TypeConverter
    fun fromString(buildingSentences: String): BuildingSentences {
        return Gson().fromJson(buildingSentences, BuildingSentences::class.java)
    }


}
