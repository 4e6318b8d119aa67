/*
 * Supplies the SchoolDataCallsPanel that NewClassComponent injects into the new-class dialog. The
 * panel is assembled from three APIs, three repositories and RxSchedulers, all taken from the
 * component's graph, plus a CompositeDisposable made here.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass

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
class NewClassModule{


    /**
     * Scoped to NewClassScope, so one component instance hands out one panel; a new component
     * builds a new panel.
     */
    @NewClassScope
    @Provides
    fun schoolDataCallsPanel(userApi: UserApi,
                             missionsApi: MissionsApi,
                             schoolApi: SchoolApi,
                             ordanizationRepo: OrganizationRepository,
                             welcomeDataRepository: OfflineWelcomeDataRepository,
                             statsAndResultsRepository: StatsAndResultsRepository,
                             rxSchedulers: RxSchedulers): SchoolDataCallsPanel {

        // The constructor takes statsAndResultsRepository before welcomeDataRepository, the
        // reverse of this method's parameters. The CompositeDisposable is not taken from the
        // graph, so each panel gets its own.
        return SchoolDataCallsPanel(userApi, missionsApi, schoolApi, ordanizationRepo, statsAndResultsRepository,
                                    welcomeDataRepository, rxSchedulers, CompositeDisposable())
    }
}
