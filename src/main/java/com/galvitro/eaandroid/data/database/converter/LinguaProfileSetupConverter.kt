/*
 * Persists a LinguaProfileSetup through Room by writing it as a Gson JSON string and reading the
 * string back into a LinguaProfileSetup via reflection on its class; a new Gson is made per call.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.google.gson.Gson

class LinguaProfileSetupConverter {
    @TypeConverter
    fun fromArrayList(linguaProfileSetup: LinguaProfileSetup): String {
        return Gson().toJson(linguaProfileSetup)
    }

    @TypeConverter
    fun fromString(linguaProfileSetupString: String): LinguaProfileSetup {
        return Gson().fromJson(
            linguaProfileSetupString,
            LinguaProfileSetup::class.java
        )
    }
}
