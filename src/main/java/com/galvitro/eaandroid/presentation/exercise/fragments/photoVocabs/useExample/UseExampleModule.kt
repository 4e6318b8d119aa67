/*
 * Dagger module that supplies the screen's view and presenter, both tied to the fragment passed
 * in. Both are UseExampleScope bindings, so within one component the fragment's view field and the
 * presenter's view argument are the same UseExampleView instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample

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
class UseExampleModule(private val activity:UseExampleFragment) {

    @UseExampleScope
    @Provides
    fun view():UseExampleView {
        return UseExampleView(activity)
    }

    @UseExampleScope
    @Provides
    fun presenter(
            view:UseExampleView,
            rxBus: RxBus,
            rxSchedulers: RxSchedulers,
            studyApi: StudyApi,
            localPhotoVocabRepository: LocalPhotoVocabRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository
    ) : UseExamplePresenter {
        // Each presenter gets its own new CompositeDisposable; the bus, schedulers, API and
        // repositories are not provided here, so they come from AppComponent.
        return UseExamplePresenter(view, rxBus, rxSchedulers, studyApi, CompositeDisposable(), localPhotoVocabRepository,  localPhotoVocabExerciseRepository)
    }
}
