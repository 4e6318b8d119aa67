/*
 * Provides the dialog's view and presenter within ScheduleAssignmentDialogScope, so one component
 * gives the dialog and the presenter the same view instance. The module keeps the dialog it was
 * built with and reads the presenter's ids from that dialog's arguments bundle.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ScheduleAssignmentDialogModule(private val dialog: ScheduleAssignmentDialogRefactored) {
    @ScheduleAssignmentDialogScope
    @Provides
    fun view(): ScheduleAssignmentDialogView {
        return ScheduleAssignmentDialogView(dialog)
    }

    @ScheduleAssignmentDialogScope
    @Provides
    fun presenter(
        view: ScheduleAssignmentDialogView,
        welcomeRepo: OfflineWelcomeDataRepository,
        organizationRepository: OrganizationRepository,
        rxSchedulers: RxSchedulers
    ): ScheduleAssignmentDialogPresenter {
        // Both ids are whatever newInstance stored, and both are null when the dialog has no
        // arguments; each presenter built here gets its own new CompositeDisposable.
        val assignmentId = dialog.arguments?.getString(ScheduleAssignmentDialogRefactored.ASSIGNMENT_ID)
        val duplicateAssignment = dialog.arguments?.getString(ScheduleAssignmentDialogRefactored.DUPLICATE_ASSIGNMENT_KEY)
        return ScheduleAssignmentDialogPresenter(
            view, welcomeRepo, organizationRepository, CompositeDisposable(),
            rxSchedulers, assignmentId, duplicateAssignment
        )
    }
}
