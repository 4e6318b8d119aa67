/*
 * Stores a single ListeningLab object, not a list, as a JSON text column for Room and rebuilds it
 * with Gson from its class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.ListeningLab
import com.google.gson.Gson

class ListeningLabConverter {
    @TypeConverter
    fun fromArrayList(listeningLab: ListeningLab): String {
        return Gson().toJson(listeningLab)
    }

    @TypeConverter
    fun fromString(listeningLab: String): ListeningLab {
        return Gson().fromJson(listeningLab, ListeningLab::class.java)
    }
}
