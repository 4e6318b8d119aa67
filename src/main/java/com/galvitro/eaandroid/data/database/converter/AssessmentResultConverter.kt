/*
 * Writes an AssessmentResult as Gson JSON when its row is saved and parses that JSON back into an
 * AssessmentResult when the owning row is loaded.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.database.entities.teaching.AssessmentResult
import com.google.gson.Gson

class AssessmentResultConverter {
    @TypeConverter
    fun fromObject(result: AssessmentResult): String {
        val gson = Gson()
        return gson.toJson(result)
    }

    @TypeConverter
    fun fromString(result: String): AssessmentResult {
        val gson = Gson()
        return gson.fromJson(result, AssessmentResult::class.java)
    }

}
