/*
 * Supplies the assignments management view and presenter for Dagger, both scoped so one component
 * holds one of each.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AssignmentsManagementModule(private val fragment: AssignmentsManagementFragment) {

    @AssignmentsManagementScope
    @Provides
    fun view(): AssignmentsManagementView {
        // Built around the fragment given to the module.
        return AssignmentsManagementView(fragment)
    }

    @AssignmentsManagementScope
    @Provides
    fun presenter(
        view: AssignmentsManagementView,
        rxBus: RxBus,
        assignmentRepository: AssignmentRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): AssignmentsManagementPresenter {
        // RxBus and both repositories come from outside this module; the presenter gets a fresh
        // CompositeDisposable, which its onDestroy clears.
        return AssignmentsManagementPresenter(
            view,
            rxBus,
            assignmentRepository,
            welcomeDataRepository,
            CompositeDisposable()
        )
    }
}
