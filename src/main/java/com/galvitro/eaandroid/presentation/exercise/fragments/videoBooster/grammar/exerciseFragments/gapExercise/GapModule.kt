/*
 * A Dagger module that supplies the gap exercise's view and presenter under GapScope, both tied to
 * the fragment passed in. Because the presenter provider takes the view as a parameter, Dagger
 * passes in the scoped GapExerciseView. The presenter therefore works with the same view instance
 * that anything else in the component receives.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class GapModule(private val fragment: GapExerciseFragment) {

    /**
     * Under GapScope, one view is created for each component, not one for each injection.
     */
    @GapScope
    @Provides
    fun view(): GapExerciseView {
        return GapExerciseView(fragment)
    }

    @GapScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        view: GapExerciseView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        videoBoosterRepository: LocalVideoBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): GapExercisePresenter {
        // A new CompositeDisposable is created only when the presenter is provided, so each scoped
        // presenter owns its own container.
        val compositeDisposable = CompositeDisposable()
        return GapExercisePresenter(studyApi, view, rxSchedulers, rxBus, compositeDisposable, videoBoosterRepository, offlineWelcomeDataRepository)
    }

}
