/*
 * Stores a UserLinguaProfile list in one Room column as a JSON array and parses it back.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.UserLinguaProfile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserLinguaProfileConverter {
    @TypeConverter
    fun fromArrayList(userLinguaProfile: List<UserLinguaProfile>): String {
        return Gson().toJson(userLinguaProfile)
    }

    /**
     * The TypeToken keeps the element type through erasure, so each item becomes a
     * UserLinguaProfile.
     */
    @TypeConverter
    fun fromString(userLinguaProfile: String): List<UserLinguaProfile> {
        return Gson().fromJson<List<UserLinguaProfile>>(
            userLinguaProfile,
            object : TypeToken<List<UserLinguaProfile>>() {}.type
        )
    }
}
