/*
 * Supplies the spelling screen's view and presenter to its Dagger component, building the view
 * from the fragment passed to the constructor. Both are scoped, so one component hands out a
 * single view and a single presenter, and that presenter receives the same view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class PhotoVocabsSpellingModule(private val activity: PhotoVocabsSpellingFragment) {

    @PhotoVocabsSpellingScope
    @Provides
    fun view(): PhotoVocabsSpellingView = PhotoVocabsSpellingView(activity)

    @PhotoVocabsSpellingScope
    @Provides
    fun presenter(
        view: PhotoVocabsSpellingView,
        rxSchedulers: RxSchedulers,
        localPhotoVocabRepository: LocalPhotoVocabRepository,
        localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository
    ): PhotoVocabsSpellingPresenter {
        // Each presenter gets a fresh CompositeDisposable, which it clears in its onDestroy.
        val compositeDisposable = CompositeDisposable()
        return PhotoVocabsSpellingPresenter(
            view,
            rxSchedulers,
            compositeDisposable,
            localPhotoVocabRepository,
            localPhotoVocabExerciseRepository
        )
    }
}
