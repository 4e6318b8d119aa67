/*
 * Supplies the objects scoped to one dialog: a view bound to the dialog, the exercise the dialog
 * carries, and a presenter built from those plus repositories, the API and schedulers taken from
 * the app component. Each binding carries the scope annotation, so one component instance yields a
 * single view, and the presenter receives that same view.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog

import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AssignmentSelectionModule(private val dialog: AssignmentListSelectionDialog) {

    @AssignmentSelectionScope
    @Provides
    fun view(): AssignmentSelectionView {
        return AssignmentSelectionView(dialog)
    }


    @AssignmentSelectionScope
    @Provides
    fun getSelectedExercise(): Exercise {
        // Reads the dialog's lateinit field, so it throws if the exercise was never set.
        return dialog.selectedExercise
    }


    @AssignmentSelectionScope
    @Provides
    fun presenter(
        view: AssignmentSelectionView,
        assignmentRepo: AssignmentRepository,
        organizationRepository: OrganizationRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        assignApi: AssignmentApi,
        rxSchedulers: RxSchedulers,
        selectedExercise: Exercise
    ): AssignmentSelectionPresenter {
        return AssignmentSelectionPresenter(
            view,
            assignmentRepo,
            organizationRepository,
            welcomeDataRepository,
            assignApi,
            rxSchedulers,
            selectedExercise,
            CompositeDisposable()
        )
    }
}
