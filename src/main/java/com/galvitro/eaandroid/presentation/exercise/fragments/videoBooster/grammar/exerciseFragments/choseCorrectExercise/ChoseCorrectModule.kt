/*
 * Supplies the ChoseCorrect exercise view and presenter to a Dagger graph, each held once per
 * ChoseCorrectScope component. The view wraps the fragment given to the constructor. Dagger passes
 * that same view instance into the presenter, along with the repositories, RxSchedulers and RxBus
 * it resolves from the graph.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ChoseCorrectModule(private val fragment: ChoseCorrectExerciseFragment) {

    @ChoseCorrectScope
    @Provides
    fun view(): ChoseCorrectExerciseView = ChoseCorrectExerciseView(fragment)


    @ChoseCorrectScope
    @Provides
    fun presenter(
            studyRepo: StudyRepository,
            view: ChoseCorrectExerciseView,
            rxSchedulers: RxSchedulers,
            rxBus: RxBus,
            videoBoosterRepository: LocalVideoBoosterRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): ChoseCorrectExercisePresenter {
        // Each presenter gets its own CompositeDisposable rather than an injected one, so its
        // subscriptions are not shared with other screens.
        val compositeDisposable = CompositeDisposable()
        return ChoseCorrectExercisePresenter(studyRepo, view, rxSchedulers, rxBus, compositeDisposable, videoBoosterRepository, offlineWelcomeDataRepository)
    }
}
