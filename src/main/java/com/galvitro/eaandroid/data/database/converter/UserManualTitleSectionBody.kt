/*
 * Lets Room keep a whole TitleSectionBody in one text column: fromArrayList writes it as JSON with
 * Gson, and fromString parses that JSON back into the object.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.userManual.TitleSectionBody
import com.google.gson.Gson

class UserManualTitleSectionBody {

    @TypeConverter
    fun fromArrayList(user: TitleSectionBody): String {
        return Gson().toJson(user)
    }

    @TypeConverter
    fun fromString(user: String): TitleSectionBody {
        return Gson().fromJson(user, TitleSectionBody::class.java)
    }
}
