/*
 * Keeps the teacher's classes in the local database: single classes can be inserted or removed by
 * id, and the stored list is read as a Single. updateLocalOrganizationData refreshes the local
 * organization data from the server.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass
import com.galvitro.eaandroid.data.database.entities.teachingV2.TeachingOrgResponse
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

class TeacherClassesRepository(private val db: AppDatabase,
                               private val userApi: UserApi,
                               private val schoolApi: SchoolApi,
                               private val rxSchedulers: RxSchedulers,
                               private val organizationRepo: OrganizationRepository) {


    fun createClass(teacherClass: TeacherClass) {
        db.teacherClassDao().insertTeacherClass(teacherClass)
    }

    fun removeClass(classId: String) {
        db.teacherClassDao().removeClass(classId)
    }


    fun getTeacherClasses(): Single<List<TeacherClass>> {
        return db.teacherClassDao().getTeacherClasses()
    }

    /**
     * The first observeOn puts the OrganizationRepository write in doOnNext on the network
     * scheduler, passing clearDataFirst through unchanged (true by default). Results then move to
     * the UI scheduler and are buffered as a Flowable.
     */
    fun updateLocalOrganizationData(clearDataFirst: Boolean = true): Flowable<TeachingOrgResponse> {
        return schoolApi.getMyClasses()
                .observeOn(rxSchedulers.network())
                .doOnNext { organizationRepo.updateTeacherDB(it, clearDataFirst) }
                .observeOn(rxSchedulers.androidUI())
                .toFlowable(BackpressureStrategy.BUFFER)
    }


}
