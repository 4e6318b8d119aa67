/*
 * Provides the view and presenter for the listening scope. The view wraps the fragment passed to
 * the constructor. The presenter gets that view, schedulers, bus, API and repositories from
 * AppComponent, plus a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class PhotoVocabsListeningModule(
        private val activity: PhotoVocabsListeningFragment
){
    @Provides
    @PhotoVocabsListeningScope
    fun view() = PhotoVocabsListeningView(activity)

    /**
     * Because of the scope, each component build yields one presenter, with its own disposable
     * container.
     */
    @Provides
    @PhotoVocabsListeningScope
    fun presenter(
            view: PhotoVocabsListeningView,
            rxSchedulers: RxSchedulers,
            rxBus: RxBus,
            studyApi: StudyApi,
            localPhotoVocabRepository: LocalPhotoVocabRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository
    ) = PhotoVocabsListeningPresenter(
            view, rxSchedulers, rxBus, studyApi, CompositeDisposable(),
            localPhotoVocabRepository, offlineWelcomeDataRepository, localPhotoVocabExerciseRepository
    )
}
