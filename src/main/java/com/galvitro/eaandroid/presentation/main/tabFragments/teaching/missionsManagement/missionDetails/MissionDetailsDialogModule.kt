/*
 * Supplies the mission details dialog's view, model and presenter to Dagger under one dialog
 * scope. The mission id, mission type and duplicate assignment id are read once from the dialog's
 * arguments when the module is built, then handed to the model and presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class MissionDetailsDialogModule(private val dialog: MissionDetailsDialog) {

    /**
     * Null when the dialog has no arguments or no string under this key; it is passed on as is to
     * both the model and the presenter.
     */
    private val missionIdToOpen = dialog.arguments?.getString("assignment_id")
    private val missionType: MissionType = dialog.arguments?.getSerializable("mission_type") as MissionType

    @MissionDetailsDialogScope
    @Provides
    fun view(): MissionDetailsDialogView = MissionDetailsDialogView(dialog, missionType)

    @MissionDetailsDialogScope
    @Provides
    fun model(organizationRepository: OrganizationRepository, missionRepo: MissionRepository): MissionDetailsDialogModel {
        return MissionDetailsDialogModel(organizationRepository,
                                missionRepo, missionType, missionIdToOpen, duplicatedAssignmentId)
    }

    @MissionDetailsDialogScope
    @Provides
    fun presenter(
        view: MissionDetailsDialogView,
        welcomeRepo: OfflineWelcomeDataRepository,
        organizationRepository: OrganizationRepository,
        missionRepository: MissionRepository,
        rxSchedulers: RxSchedulers,
        model: MissionDetailsDialogModel,
        rxBus: RxBus
    ): MissionDetailsDialogPresenter {
        // Each presenter gets its own new CompositeDisposable, and the mission id and type it
        // receives are the same values handed to the model.
        return MissionDetailsDialogPresenter(view, welcomeRepo,
                organizationRepository, missionRepository, CompositeDisposable(), rxSchedulers, missionIdToOpen, missionType, model, rxBus
        )
    }

    /**
     * This is set in the constructor along with the fields above, so it already holds its value
     * when Dagger calls model(), even though it is declared after it.
     */
    val duplicatedAssignmentId: String? = dialog.arguments?.getString("duplicate_assignment")
}
