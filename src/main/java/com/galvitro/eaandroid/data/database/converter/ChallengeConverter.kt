/*
 * Round-trips a Challenge through a JSON string so Room can keep it in a text column; each call
 * builds a new Gson instance.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.challenge.Challenge
import com.google.gson.Gson

class ChallengeConverter {
    @TypeConverter
    fun fromArrayList(challenge: Challenge): String {
        return Gson().toJson(challenge)
    }

    @TypeConverter
    fun fromString(challenge: String): Challenge {
        return Gson().fromJson(challenge, Challenge::class.java)
    }
}
