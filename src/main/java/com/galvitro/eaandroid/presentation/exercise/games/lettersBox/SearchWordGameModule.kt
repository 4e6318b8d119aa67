/*
 * Dagger module tied to one SearchWordGameActivity that supplies the game's view and presenter.
 * Both carry LetrisScope, so a component reuses one instance of each. The presenter gets the view
 * from this module and its API, schedulers and repositories from the app component.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.LetrisScope

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SearchWordGameModule(private val activity: SearchWordGameActivity) {

    @LetrisScope
    @Provides
    fun view(): SearchWordGameView {
        // The view is built on the activity held by this module, so it belongs to that one
        // activity.
        return SearchWordGameView(activity)
    }

    @LetrisScope
    @Provides
    fun presenter(view: SearchWordGameView,
                  studyApi: StudyApi,
                  localPhotoVocabRepository: LocalPhotoVocabRepository,
                  rxSchedulers: RxSchedulers,
                  localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository,
                  welcomeDataRepository: OfflineWelcomeDataRepository,
                  videoBoosterRepository: LocalVideoBoosterRepository,
                  exerciseInfoRepository: ExerciseInfoRepository): SearchWordGamePresenter {
        // A new CompositeDisposable is created here for each presenter, so its subscriptions are
        // not mixed with those of any other screen.
        return SearchWordGamePresenter(activity, view, studyApi, rxSchedulers, localPhotoVocabRepository, CompositeDisposable(), welcomeDataRepository, videoBoosterRepository, exerciseInfoRepository)
    }
}
