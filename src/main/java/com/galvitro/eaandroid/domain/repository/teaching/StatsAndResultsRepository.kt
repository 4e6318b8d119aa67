/*
 * Fetches teaching statistics from the server, stores them locally, and reads them back from the
 * database. loadStatsAndResults requests the response on the network scheduler, saves it as a side
 * effect of each emission, and delivers it on the UI scheduler. Saving splits the response into
 * AssignmentStats rows, which are one overall row followed by one row per class. It hands those
 * rows and any test results to OrganizationRepository, then stores the whole response through the
 * stats DAO.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse
import com.galvitro.eaandroid.data.database.models.AssignmentStatsClasses
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation._common.extension.isNotNull

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class StatsAndResultsRepository(var appDatabase: AppDatabase,
                                var userApi: UserApi,
                                var schoolApi: SchoolApi,
                                var rxSchedulers: RxSchedulers,
                                var organizationRepo: OrganizationRepository) {

    fun getAssignmentStatsClasses(): Flowable<List<AssignmentStatsClasses>> {
        return appDatabase.assignmentStatsDao().getAssignmentStatsClasses()
    }

    fun saveStatsAndResults(statsAndResults: StatsAndResultsResponse) {
        return appDatabase.statsAndResultsDao().saveStatsAndResults(statsAndResults)
    }

    fun getAllStatsAndResults(): Flowable<StatsAndResultsResponse> {
        return appDatabase.statsAndResultsDao().loadAllStatsAndResults()
    }

    /**
     * The save in doOnNext sits upstream of observeOn, so it runs before delivery moves to the UI
     * scheduler. BUFFER queues emissions rather than dropping them when the Flowable's consumer
     * falls behind.
     */
    fun loadStatsAndResults(): Flowable<StatsAndResultsResponse> {
        return schoolApi.getStatsResults()
                .subscribeOn(rxSchedulers.network())
                .doOnNext {
                    saveLocalStatsAndResults(it)
                }
                .observeOn(rxSchedulers.androidUI())
                .toFlowable(BackpressureStrategy.BUFFER)
    }


    /**
     * The overall row is added first and the class rows follow. For example, a response listing
     * three classes yields four AssignmentStats entries.
     */
    private fun saveLocalStatsAndResults(statsAndResults: StatsAndResultsResponse) {
        val list = mutableListOf<AssignmentStats>()
        // Add overall average
        AssignmentStats().let {
            it.photoVocab = statsAndResults.assignmentStats.photoVocab
            it.skillBooster = statsAndResults.assignmentStats.skillBooster
            it.starterLab = statsAndResults.assignmentStats.starterLab
            it.videoBooster = statsAndResults.assignmentStats.videoBooster
            it.average = statsAndResults.assignmentStats.average
            list.add(it)
        }
        list.addAll(obtainAllClassisAssingmentStats(statsAndResults.assignmentStats.classes))

        // Tests are saved only when present, and blockingGet waits for that save to finish before
        // the stats rows and the full response are written.
        if (statsAndResults.testResult.isNotNull())
            organizationRepo.saveTests(statsAndResults.testResult).blockingGet()

        organizationRepo.saveStatsAndResults(list)
        saveStatsAndResults(statsAndResults)
    }

    private fun obtainAllClassisAssingmentStats(classes: List<OrganizationClass>): List<AssignmentStats> {
        val list = mutableListOf<AssignmentStats>()
        for(oc in classes) {
            // Each per-class row carries only the class id and its average, and its other fields
            // keep the AssignmentStats defaults.
            list.add(AssignmentStats(oc.class_id, average = oc.average))
        }
        return list
    }


}
