/*
 * Fetches results and activity data from ResultsAndActivityApi at three levels: overall, a
 * teacher's class, and a single student, each returned as a Flowable. Every call logs a failure
 * through Timber without swallowing it, so the error still reaches the subscriber. Each call
 * subscribes on the network scheduler from RxSchedulers, so the request runs there once a caller
 * subscribes.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.ResultsAndActivityApi
import com.galvitro.eaandroid.data.api.models.teaching.ResultsActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.ResultsStudentActivityResponse
import com.galvitro.eaandroid.data.api.models.teaching.ResultsTeacherActivityResponse
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers

import io.reactivex.Flowable

import timber.log.Timber

class ResultsAndActivityRepository(
    val api: ResultsAndActivityApi,
    val rxScheduler: RxSchedulers
) {
    /**
     * Only this call accepts null bounds. from and to are passed to api.getAll unchanged.
     */
    fun getResults(from: String?, to: String?): Flowable<ResultsActivityResponse> = api.getAll(from, to)
        .doOnError { Timber.e(it, "Could not get results") }
        .subscribeOn(rxScheduler.network())

    fun getTeacherClass(from: String, to: String, classId: String): Flowable<ResultsTeacherActivityResponse> = api.getForTeacher(from, to, classId)
        .doOnError { Timber.e(it, "Could not get teacher results") }
        .subscribeOn(rxScheduler.network())

    fun getStudentResults(from: String, to: String, classId: String, studentId: String): Flowable<ResultsStudentActivityResponse> =
        api.getForStudent(from, to, classId, studentId)
            .doOnError { Timber.e(it, "Could not get student results") }
            .subscribeOn(rxScheduler.network())
}
