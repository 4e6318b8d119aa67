/*
 * Lets Room store a User as JSON text and rebuild it, with each call using a new Gson instance.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.User
import com.google.gson.Gson

class UserConverter {
    @TypeConverter
    fun fromArrayList(user: User): String {
        return Gson().toJson(user)
    }

    @TypeConverter
    fun fromString(user: String): User {
        return Gson().fromJson(user, User::class.java)
    }
}
