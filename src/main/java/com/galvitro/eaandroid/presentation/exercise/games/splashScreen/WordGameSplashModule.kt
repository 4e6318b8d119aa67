/*
 * Supplies the splash view and presenter for WordGameSplashComponent, building both from the
 * activity passed in when the component is created.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class WordGameSplashModule(private val activity: GameZoneSplashActivity) {

    /**
     * Because this binding is scoped, the activity and the presenter receive the same view
     * instance within one component.
     */
    @WordGameSplashScope
    @Provides
    fun view() = GameZoneSplashView(activity)

    @WordGameSplashScope
    @Provides
    fun presenter(
        view: GameZoneSplashView,
        rxSchedulers: RxSchedulers,
        localPhotoVocabRepository: LocalPhotoVocabRepository,
        videoBoosterRepository: LocalVideoBoosterRepository
    ): GameZoneSplashPresenter {
        // Each presenter gets its own CompositeDisposable built here, which the presenter clears
        // in onDestroy.
        val compositeDisposable = CompositeDisposable()
        return GameZoneSplashPresenter(
            view,
            rxSchedulers,
            compositeDisposable,
            localPhotoVocabRepository,
            videoBoosterRepository
        )
    }
}
