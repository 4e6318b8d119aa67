/*
 * Persists an AssignmentScore as JSON text through Gson and restores it from the same text; each
 * call builds a fresh Gson.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.google.gson.Gson

class AssignmentScoreConverter {
    @TypeConverter
    fun fromArrayList(basic: AssignmentScore): String {
        val gson = Gson()
        return gson.toJson(basic)
    }

    @TypeConverter
    fun fromString(basic: String): AssignmentScore {
        return Gson().fromJson(basic, AssignmentScore::class.java)
    }
}
