/*
 * Supplies the student panel's view and presenter to StudentPanelComponent, building the view
 * around the fragment given to the constructor. Both bindings are scoped, so within one component
 * the presenter receives the same view instance that is injected into the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

// Module to inject other dependencies
@Module
class StudentPanelModule(private val fragment: StudentPanelFragment) {
    /**
     * Needs the fragment passed to the module, so the module must be created before the component
     * is built.
     */
    @StudentPanelScope
    @Provides
    fun view(): StudentPanelView {
        return StudentPanelView(fragment)
    }

    @StudentPanelScope
    @Provides
    fun presenter(view: StudentPanelView, // injecting dependencies
                  rxSchedulers: RxSchedulers,
                  studentMissionRepository: StudentMissionRepository,
                  missionRepository: MissionRepository,
                  welcomeDataRepository: OfflineWelcomeDataRepository): StudentPanelPresenter {
        // A fresh CompositeDisposable for each presenter; because the presenter is scoped per
        // component, each fragment gets its own.
        return StudentPanelPresenter(view,
            rxSchedulers,
            studentMissionRepository,
            missionRepository,
            welcomeDataRepository,
            CompositeDisposable()) // General disposable
    }
}
