/*
 * Supplies the teacher panel's objects to TeacherPanelComponent: the view built around the
 * fragment, a presenter wired to that view, and the SchoolDataCallsPanel. All three are scoped, so
 * within one component the fragment and the presenter receive the same view instance. The APIs,
 * repositories and RxSchedulers are not bound here and must come from AppComponent or constructor
 * injection.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching

import com.galvitro.eaandroid.data.api.MissionsApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class TeacherPanelModule(private val fragment: TeacherPanelFragment) {


    @TeacherPanelScope
    @Provides
    fun view(): TeacherPanelView {
        return TeacherPanelView(fragment)
    }

    @TeacherPanelScope
    @Provides
    fun presenter(
            view: TeacherPanelView,
            schoolDataCallsPanel: SchoolDataCallsPanel,
            welcomeDataRepository: OfflineWelcomeDataRepository,
            rxSchedulers: RxSchedulers,
            classesRepository: TeacherClassesRepository): TeacherPanelPresenter {

        // Each presenter gets its own new CompositeDisposable. Arguments are positional, with
        // classesRepository passed before rxSchedulers, which is the reverse of the parameter
        // order.
        return TeacherPanelPresenter(view, CompositeDisposable(), schoolDataCallsPanel, welcomeDataRepository, classesRepository, rxSchedulers)
    }

    @TeacherPanelScope
    @Provides
    fun schoolDataCallsPanel(
            userApi: UserApi,
            schoolApi: SchoolApi,
            missionsApi: MissionsApi,
            ordanizationRepo: OrganizationRepository,
            welcomeDataRepository: OfflineWelcomeDataRepository,
            statsAndResultsRepository: StatsAndResultsRepository,
            rxSchedulers: RxSchedulers
    ): SchoolDataCallsPanel {
        // The positional order differs from the parameter list: missionsApi comes before
        // schoolApi, and statsAndResultsRepository comes before welcomeDataRepository. Any change
        // must follow the constructor's order. A separate CompositeDisposable is created for it.
        return SchoolDataCallsPanel(
                userApi, missionsApi,
                schoolApi, ordanizationRepo,
                statsAndResultsRepository,
                welcomeDataRepository,
                rxSchedulers,
                CompositeDisposable())
    }
}
