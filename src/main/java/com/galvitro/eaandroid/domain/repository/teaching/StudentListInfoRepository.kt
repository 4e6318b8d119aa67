/*
 * Stores and reads back the student list info: saveInfo clears the DAO's stored info before
 * inserting the new record, and loadInfo exposes the stored record as a Flowable.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.teaching.StudentListInfo

import io.reactivex.Flowable

class StudentListInfoRepository(private val db: AppDatabase) {

    fun saveInfo(studentListInfo: StudentListInfo) {
        db.studentListInfoDao().clear()
        db.studentListInfoDao().insertStudentListInfo(studentListInfo)
    }

    fun loadInfo(): Flowable<StudentListInfo> {
        return db.studentListInfoDao().loadStudentListInfo()
    }
}
