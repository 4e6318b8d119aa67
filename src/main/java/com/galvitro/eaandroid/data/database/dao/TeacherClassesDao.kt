/*
 * Manages teacher_classes_data, keyed by the string id column. Classes are loaded in name order as
 * a stream or one-shot Single, read by id, and inserted in bulk (replacing) or singly (plain
 * insert). Student counts and stats fields are updated in place, and classes are removed one at a
 * time or all together.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface TeacherClassesDao {

    /**
     * REPLACE per element, so reloading the same classes overwrites them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTeacherClasses(classes: List<TeacherClass>)

    /**
     * Plain insert with default conflict handling: a class whose key already exists makes it
     * throw.
     */
    @Insert
    fun insertTeacherClass(teacherClass: TeacherClass)

    /**
     * Sorted ascending by name, and re-emitted on every change to the table.
     */
    @Query("SELECT * FROM teacher_classes_data ORDER BY name ASC")
    fun loadTeacherClasses(): Flowable<List<TeacherClass>>

    /**
     * One-shot read with the same name ordering. Emits an empty list when there are no classes.
     */
    @Query("SELECT * FROM teacher_classes_data ORDER BY name ASC")
    fun getTeacherClasses(): Single<List<TeacherClass>>

    @Query("DELETE FROM teacher_classes_data")
    fun clear()

    @Query("UPDATE teacher_classes_data SET studentsCount = :studentsCount, studentsCountColor = :studentsCountSubtitle WHERE id=:classId")
    fun updateClassStudentsInfo(studentsCount: String, studentsCountSubtitle: String, classId: String)

    /**
     * Has no WHERE clause, so every class row gets the same classStatsId and average.
     */
    @Query("UPDATE teacher_classes_data SET classStatsId = :randomId, classStudentsAverageLowAlert = :average")
    fun updateClassStatsId(randomId: Long, average: String)

    @Query("SELECT * FROM teacher_classes_data WHERE id = :classId")
    fun loadTeacherClass(classId: String): Flowable<TeacherClass>

    /**
     * Returns null when no class has this id.
     */
    @Query("SELECT * FROM teacher_classes_data WHERE id = :classId")
    fun loadTeacherClassById(classId: String): TeacherClass?

    @Query("DELETE FROM teacher_classes_data WHERE id = :id")
    fun removeClass(id: String)
}
