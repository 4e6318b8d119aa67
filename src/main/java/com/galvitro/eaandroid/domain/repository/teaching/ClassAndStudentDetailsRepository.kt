/*
 * A thin wrapper over classAndStudentDetailsDao. It inserts class results as a Completable and
 * exposes the stored results as Flowables, one as a single record and one as a list. Callers
 * subscribe and pick the schedulers.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults

import io.reactivex.Completable
import io.reactivex.Flowable

class ClassAndStudentDetailsRepository(var appDatabase: AppDatabase) {

    fun insertClassAnsStudentResults(classResults: ClassAndStudentResults) : Completable{
        return appDatabase.classAndStudentDetailsDao().insertNewClassResults(classResults)
    }

    fun getClassAndStudentResults() : Flowable<ClassAndStudentResults>{
        return appDatabase.classAndStudentDetailsDao().classResults
    }

    fun getAllClassAndStudentResults() : Flowable<List<ClassAndStudentResults>>{
        return appDatabase.classAndStudentDetailsDao().classResults1
    }

}
