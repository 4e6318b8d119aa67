/*
 * Lets Room keep a PinyinLessonResponse in a single text column by writing it as Gson JSON and
 * reading that JSON back into the class.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.response.chinese.PinyinLessonResponse
import com.google.gson.Gson

class PinyinLessonResponseConverter {
    @TypeConverter
    fun fromObject(lesson: PinyinLessonResponse): String {
        return Gson().toJson(lesson)
    }

    @TypeConverter
    fun fromString(lesson: String): PinyinLessonResponse {
        return Gson().fromJson(lesson, PinyinLessonResponse::class.java)
    }
}
