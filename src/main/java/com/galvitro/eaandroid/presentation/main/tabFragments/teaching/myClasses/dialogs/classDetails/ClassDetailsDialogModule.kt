/*
 * Dagger module that gives the class details dialog scope a SchoolDataCallsPanel, built from the
 * injected APIs, repositories and schedulers plus a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails

import com.galvitro.eaandroid.data.api.MissionsApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module

class ClassDetailsDialogModule() {

    /**
     * Because of the scope, each component instance reuses one panel. The constructor order
     * differs from the parameter order: the missions API comes before the school API, and the
     * stats repository comes before the welcome repository.
     */
    @ClassDetailsDialogScope
    @Provides
    fun schoolDataCallsPanel(
        userApi: UserApi,
        schoolApi: SchoolApi,
        missionApi: MissionsApi,
        ordanizationRepo : OrganizationRepository,
        welcomeDataRepository : OfflineWelcomeDataRepository,
        statsAndResultsRepository: StatsAndResultsRepository,
        rxSchedulers: RxSchedulers
    ) = SchoolDataCallsPanel(userApi, missionApi, schoolApi, ordanizationRepo, statsAndResultsRepository, welcomeDataRepository, rxSchedulers, CompositeDisposable())
}
