/*
 * Room entity storing one PinyinLessonResponse under a String primary key that Room does not
 * generate, so every lesson built through the one-argument constructor shares the same key value.
 */
package com.galvitro.eaandroid.data.database.entities.chineze

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.response.chinese.PinyinLessonResponse

@Entity
data class PinyinLesson(@PrimaryKey(autoGenerate = false)
                        val key: String, val pinyinLesson: PinyinLessonResponse) {
    // Stores the lesson under a fixed key
    constructor(lesson: PinyinLessonResponse) : this("pinyinLesson", lesson)

}
