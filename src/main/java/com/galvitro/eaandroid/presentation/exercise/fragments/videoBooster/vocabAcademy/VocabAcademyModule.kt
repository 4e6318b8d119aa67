/*
 * Dagger module that creates the screen's view and presenter from the fragment it is given, and
 * wires the view into the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class VocabAcademyModule(private val fragment: VocabAcademyFragment) {

    /**
     * Scoped, so one component instance returns the same VocabAcademyView both to the fragment and
     * as the presenter's view argument.
     */
    @VocabAcademyScope
    @Provides
    fun view(): VocabAcademyView {
        return VocabAcademyView(fragment)
    }

    @VocabAcademyScope
    @Provides
    fun presenter(
            studyApi: StudyApi,
            languageApi: LanguageApi,
            view: VocabAcademyView,
            rxBus: RxBus,
            rxSchedulers: RxSchedulers,
            localVideoBoosterRepository: LocalVideoBoosterRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
    ): VocabAcademyPresenter {
        // A new CompositeDisposable is created here rather than injected; because of the scope, it
        // is made once per component, together with its presenter.
        return VocabAcademyPresenter(studyApi, languageApi, view, rxBus, rxSchedulers, CompositeDisposable(),
                localVideoBoosterRepository, offlineWelcomeDataRepository)
    }
}
