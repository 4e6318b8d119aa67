/*
 * Persists a Congratulations object through Room by serializing it to JSON with Gson, then
 * deserializing the stored string back into Congratulations when the row is read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Congratulations
import com.google.gson.Gson

class CongratulationsConverter {
    @TypeConverter
    fun fromArrayList(congratulations: Congratulations): String {
        return Gson().toJson(congratulations)
    }

    @TypeConverter
    fun fromString(congratulations: String): Congratulations {
        return Gson().fromJson(congratulations, Congratulations::class.java)
    }
}
