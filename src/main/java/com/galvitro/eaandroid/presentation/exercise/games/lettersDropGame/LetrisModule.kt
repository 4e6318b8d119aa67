/*
 * Supplies the LettersDropView and the LettersDropPresenter, both built around the activity passed
 * to the constructor. Dagger passes the scoped view from view() into presenter(). The repositories
 * and RxSchedulers must come from AppComponent, since this module provides nothing else.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class LetrisModule(private val activity: LettersDropActivity) {

    @LetrisScope
    @Provides
    fun view(): LettersDropView {
        return LettersDropView(activity)
    }

    @LetrisScope
    @Provides
    fun presenter(view: LettersDropView, rxSchedulers: RxSchedulers, studyRepo: StudyRepository,welcomeDataRepository: OfflineWelcomeDataRepository,localPhotoVocabRepository:LocalPhotoVocabRepository, videoBoosterRepository: LocalVideoBoosterRepository,exerciseInfoRepository:ExerciseInfoRepository): LettersDropPresenter {
        // Creates a new CompositeDisposable for each presenter; with the scope, that means one per
        // component instance.
        val disposable = CompositeDisposable()
        return LettersDropPresenter(activity, view, studyRepo, rxSchedulers,welcomeDataRepository,localPhotoVocabRepository, videoBoosterRepository,disposable,exerciseInfoRepository)
    }
}
