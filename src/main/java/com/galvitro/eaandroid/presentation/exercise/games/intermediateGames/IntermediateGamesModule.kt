/*
 * Provides the screen's view and presenter, both scoped, so the activity and the presenter share
 * one view instance and therefore one inflated layout.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class IntermediateGamesModule(private val activity: IntermediateGamesActivity) {


    /**
     * Builds the view from the activity held by this module, and the view inflates its layout at
     * construction.
     */
    @Provides
    @IntermediateGamesScope
    fun view(): IntermediateGamesView =
            IntermediateGamesView(activity)


    @Provides
    @IntermediateGamesScope
    fun presenter(
            view: IntermediateGamesView,
            rxSchedulers: RxSchedulers,
            localPhotoVocabRepository: LocalPhotoVocabRepository,
            videoBoosterRepository: LocalVideoBoosterRepository
    ): IntermediateGamesPresenter {
        // A fresh CompositeDisposable per module instance holds every subscription the presenter
        // makes, and the presenter clears it in onDestroy.
        val disposable = CompositeDisposable()
        return IntermediateGamesPresenter(
                view,
                rxSchedulers,
                localPhotoVocabRepository,
                videoBoosterRepository,
                disposable
        )
    }

}
