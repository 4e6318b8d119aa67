/*
 * Supplies the SchoolDataCallsPanel that TeacherClassComponent injects into TeacherDialog. It
 * builds the panel the same way NewClassModule does: the APIs, repositories and schedulers come
 * from the graph, and each panel gets a fresh CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog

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
class TeacherClassModule {

    /**
     * Under TeacherClassScope there is one panel per component instance. TeacherDialog builds a
     * new component in each onCreate, so each dialog gets its own panel.
     */
    @TeacherClassScope
    @Provides
    fun schoolDataCallsPanel(userApi: UserApi,
                             missionsApi: MissionsApi,
                             schoolApi: SchoolApi,
                             ordanizationRepo: OrganizationRepository,
                             welcomeDataRepository: OfflineWelcomeDataRepository,
                             statsAndResultsRepository: StatsAndResultsRepository,
                             rxSchedulers: RxSchedulers
    ): SchoolDataCallsPanel {
        // The repositories go in as stats-and-results first, then welcome data, which is not the
        // order of the parameters above.
        return SchoolDataCallsPanel(
            userApi,
            missionsApi,
            schoolApi,
            ordanizationRepo,
            statsAndResultsRepository,
            welcomeDataRepository,
            rxSchedulers,
            CompositeDisposable()
        )
    }
}
