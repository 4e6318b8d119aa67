/*
 * Supplies the screen's view and presenter, each held once per MissionTypeScope component, both
 * built around the MissionType read from the fragment's arguments.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class MissionTypeModule(private val fragment: MissionTypeFragment) {

    /**
     * Read when the module is built in onCreate; the cast fails unless newInstance stored a
     * MissionType under the same "mission_type" key.
     */
    private val missionType: MissionType = fragment.arguments?.getSerializable("mission_type") as MissionType

    @MissionTypeScope
    @Provides
    fun view(): MissionTypeView = MissionTypeView(fragment, missionType)

    /**
     * Each presenter gets its own new CompositeDisposable, which it clears in onDestroy.
     */
    @MissionTypeScope
    @Provides
    fun presenter(
        view: MissionTypeView,
        rxSchedulers: RxSchedulers,
        organizationRepository: OrganizationRepository,
        rxBus: RxBus): MissionTypePresenter = MissionTypePresenter(missionType, view, rxSchedulers, CompositeDisposable(), organizationRepository, rxBus)
}
