/*
 * Holds the student list record in student_list_data. A save replaces a row with the same key, a
 * stream reads it, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.teaching.StudentListInfo

import io.reactivex.Flowable

@Dao
interface StudentListInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStudentListInfo(studentListInfo: StudentListInfo)

    /**
     * Emits the first row and re-emits on change. Silent while empty.
     */
    @Query("SELECT * FROM student_list_data")
    fun loadStudentListInfo(): Flowable<StudentListInfo>

    @Query("DELETE FROM student_list_data")
    fun clear()
}
