/*
 * Lets Room keep a WelcomeResponse in one text column as Gson JSON, with a new Gson instance
 * created for every conversion.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponse
import com.google.gson.Gson

class WelcomeConverter {
    @TypeConverter
    fun fromArrayList(welcome: WelcomeResponse): String {
        return Gson().toJson(welcome)
    }

    @TypeConverter
    fun fromString(welcome: String): WelcomeResponse {
        return Gson().fromJson(welcome, WelcomeResponse::class.java)
    }
}
