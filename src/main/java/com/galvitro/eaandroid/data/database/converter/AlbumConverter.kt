/*
 * Stores an Album as Gson JSON text in a Room column and rebuilds it from that text when the
 * owning row is read.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Album
import com.google.gson.Gson

class AlbumConverter {
    @TypeConverter
    fun fromArrayList(album: Album): String {
        val gson = Gson()
        return gson.toJson(album)
    }

    @TypeConverter
    fun fromString(album: String): Album {
        return Gson().fromJson(album, Album::class.java)
    }


}
