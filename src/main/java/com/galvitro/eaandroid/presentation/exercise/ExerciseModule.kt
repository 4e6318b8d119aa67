/*
 * Dagger module that builds the exercise screen's view, presenter and score controller around the
 * ExerciseActivity passed in. Repositories, schedulers and the bus come from AppComponent. Every
 * provider here is ExerciseScope-d, so the presenter and score controller receive the same
 * ExerciseView instance. Each of them gets its own new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ExerciseModule(private val activity: ExerciseActivity) {

    @Provides
    @ExerciseScope
    fun view(): ExerciseView {
        // Built around the activity; ExerciseActivity sets this view's layout as its content after
        // injection.
        return ExerciseView(activity)
    }

    @Provides
    @ExerciseScope
    fun presenter(
        view: ExerciseView,
        studyRepo: StudyRepository,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        localVideoBoosterRepository: LocalVideoBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        localStarterLabRepository: LocalStarterLabRepository,
        localPhotoVocabRepository: LocalPhotoVocabRepository,
        localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        mediaLocalRepository: MediaLocalRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        videoVocabRepository: VideoVocabRepository
    ): ExercisePresenter {
        // The exercise type is read from the launching intent when the presenter is created. If
        // the extra is missing, as with the shared-view start, an empty string is passed instead.
        return ExercisePresenter(
            view, studyRepo, rxSchedulers, rxBus, CompositeDisposable(),
            localVideoBoosterRepository, offlineWelcomeDataRepository,
            localSkillBoosterRepository, localStarterLabRepository,
            activity.intent.getStringExtra(ExerciseActivity.EXERCISE_TYPE) ?: "",
            localPhotoVocabRepository, localPhotoVocabExerciseRepository,
            exerciseInfoRepository, mediaLocalRepository, visualSkillBoosterRepository, videoVocabRepository
        )
    }

    @Provides
    @ExerciseScope
    fun scoreUiController(
        view: ExerciseView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus
    ): ExerciseUiScoreController {
        // Shares the scoped view and the bus with the presenter but has its own
        // CompositeDisposable, so its onDestroy clears only its own subscription.
        return ExerciseUiScoreController(view, rxSchedulers, rxBus, CompositeDisposable())
    }
}
