/*
 * Serializes a list of Exam to one JSON array string for Room and parses it back into a list.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.Exam
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ExamConverter {
    @TypeConverter
    fun fromArrayList(examList: List<Exam>): String {
        return Gson().toJson(examList)
    }

    @TypeConverter
    fun fromString(examString: String): List<Exam> {
        // The TypeToken carries List<Exam> at runtime, so the elements deserialize as Exam.
        val type = object : TypeToken<List<Exam>>() {}.type
        return Gson().fromJson<List<Exam>>(examString, type)
    }
}
