/*
 * Dagger module that supplies the comprehension screen's view and presenter, both under
 * ComprehensionViewScope, so one component yields a single ComprehensionView shared by the
 * fragment and the presenter. The presenter's other inputs are not provided here; the component
 * resolves them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ComprehensionViewModule(private val fragmentVideoBooster: VideoBoosterComprehensionFragment) {

    @ComprehensionViewScope
    @Provides
    fun view(): ComprehensionView {
        // Built from the fragment given to the module, which must already be attached because the
        // view calls requireContext.
        return ComprehensionView(fragmentVideoBooster)
    }

    @ComprehensionViewScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        view: ComprehensionView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        localVideoBoosterRepository: LocalVideoBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): ComprehensionPresenter {

        // Each presenter gets a fresh CompositeDisposable of its own.
        return ComprehensionPresenter(
            studyApi,
            view,
            rxSchedulers,
            rxBus,
            CompositeDisposable(),
            localVideoBoosterRepository,
            offlineWelcomeDataRepository
        )
    }
}
