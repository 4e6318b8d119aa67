/*
 * Lets Room keep a list of role strings in one text column as a JSON array, written and parsed by
 * Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserRolesConverter {
    @TypeConverter
    fun fromArrayList(roles: List<String>): String {
        return Gson().toJson(roles)
    }

    @TypeConverter
    fun fromString(roles: String): List<String> {
        val role = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(roles, role)
    }
}
