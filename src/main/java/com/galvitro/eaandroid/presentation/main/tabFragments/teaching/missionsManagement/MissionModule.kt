/*
 * Provides MissionView and MissionPresenter for MissionComponent, building both with the
 * MissionType taken from the fragment's arguments. Both providers are scoped, so the presenter
 * gets the same view instance the fragment injects, and each presenter gets its own new
 * CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class MissionModule(private val fragment: MissionFragment) {

    /**
     * This is evaluated when the module is created. If the arguments or the entry are missing, the
     * cast of null to the non-null MissionType throws.
     */
    val missionType: MissionType = fragment.arguments?.getSerializable("mission_type") as MissionType

    @MissionScope
    @Provides
    fun view(rxBus: RxBus): MissionView {
        return MissionView(fragment, rxBus, missionType)
    }

    @MissionScope
    @Provides
    fun presenter(view: MissionView, rxBus: RxBus, rxSchedulers: RxSchedulers,
                  welcomeDataRepository: OfflineWelcomeDataRepository, missionRepository: MissionRepository): MissionPresenter {
        return MissionPresenter(view, rxBus, welcomeDataRepository, rxSchedulers, missionRepository, CompositeDisposable(), missionType)
    }
}
