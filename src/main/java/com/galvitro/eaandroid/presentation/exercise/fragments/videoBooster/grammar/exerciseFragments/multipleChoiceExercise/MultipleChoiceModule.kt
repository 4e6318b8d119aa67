/*
 * Dagger module that builds the view and the presenter for one multiple-choice fragment. It holds
 * the fragment so the view can be created from it. Both bindings are in MultipleChoiceScope, so a
 * component with that scope gives the presenter and any other injection site the same view
 * instance. The API, schedulers, bus and repositories come from the graph, while a new
 * CompositeDisposable is made for each presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class MultipleChoiceModule(private val fragment: MultipleChoiceExerciseFragment) {

    @Provides
    @MultipleChoiceScope
    fun view(): MultipleChoiceExerciseView = MultipleChoiceExerciseView(fragment)

    @Provides
    @MultipleChoiceScope
    fun presenter(
        studyApi: StudyApi,
        view: MultipleChoiceExerciseView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        videoBoosterRepository: LocalVideoBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): MultipleChoiceExercisePresenter =
        MultipleChoiceExercisePresenter(
            studyApi,
            view,
            rxSchedulers,
            rxBus,
            CompositeDisposable(),
            videoBoosterRepository,
            offlineWelcomeDataRepository
        )
}
