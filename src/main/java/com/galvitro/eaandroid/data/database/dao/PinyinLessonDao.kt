/*
 * Stores the pinyin lesson record in pinyin_pagers_data and loads it back.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.chineze.PinyinLesson

import io.reactivex.Single

@Dao
interface PinyinLessonDao {

    /**
     * Emits the first row once. Room's Single fails with an error when the table is empty.
     */
    @Query("SELECT * FROM pinyin_pagers_data")
    fun loadLessons(): Single<PinyinLesson>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pinyinLesson: PinyinLesson)
}
