/*
 * Reads and writes a PinyinLesson through the Room DAO of the given AppDatabase, loading it as an
 * Rx Single.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinLesson
import io.reactivex.Single

class PinyinLessonRepository(private val db: AppDatabase) {


    fun saveLesson (pinyinLesson: PinyinLesson) {

        db.pinyinLessonDao().insert(pinyinLesson)

    }

    fun loadPinyinLesson() : Single<PinyinLesson> {
        return db.pinyinLessonDao().loadLessons()
    }


}
