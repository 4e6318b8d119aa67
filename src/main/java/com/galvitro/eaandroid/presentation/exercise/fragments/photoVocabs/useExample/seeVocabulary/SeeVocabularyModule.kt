/*
 * Supplies the screen's view and presenter to SeeVocabularyComponent, while the scheduler and the
 * repositories come from AppComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SeeVocabularyModule(private val activity: SeeVocabularyFragment) {

    /**
     * Scoped, so one component makes a single view, the same one the presenter receives; each
     * fragment builds its own component.
     */
    @SeeVocabularyScope
    @Provides
    fun view() = SeeVocabularyView(activity)

    @SeeVocabularyScope
    @Provides
    fun presenter(view: SeeVocabularyView,
                  rxSchedulers: RxSchedulers,
                  localPhotoVocabRepository: LocalPhotoVocabRepository,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                  localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository): SeeVocabularyPresenter {

        // A fresh container per presenter, cleared in onDestroy, so one screen's subscriptions do
        // not outlive it.
        val compositeDisposable = CompositeDisposable()

        return SeeVocabularyPresenter(
                view,
                rxSchedulers,
                compositeDisposable,
                localPhotoVocabRepository,
                offlineWelcomeDataRepository,
                localPhotoVocabExerciseRepository)
    }
}
