/*
 * Dagger module that supplies the view and presenter for the learn screen. The module does not
 * provide the presenter's schedulers and repositories, so they come from AppComponent, the
 * component's only dependency. Both bindings carry the screen scope, so one component instance
 * hands out a single view, and that same view is the one wired into its presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class PhotoVocabsLearnModule(private val activity: PhotoVocabsLearnFragment) {

    @PhotoVocabsLearnScope
    @Provides
    fun view(): PhotoVocabsLearnView {
        return PhotoVocabsLearnView(activity)
    }

    @PhotoVocabsLearnScope
    @Provides
    fun presenter(view: PhotoVocabsLearnView,
                  rxSchedulers: RxSchedulers,
                  localPhotoVocabRepository: LocalPhotoVocabRepository,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                  localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository
    ): PhotoVocabsLearnPresenter {
        // Each presenter gets its own new CompositeDisposable, so clearing it on destroy touches
        // only this screen's subscriptions and none belonging to other screens.
        val disposable = CompositeDisposable()
        return PhotoVocabsLearnPresenter(view,
                                         rxSchedulers,
                                         disposable,
                                         localPhotoVocabRepository,
                                         offlineWelcomeDataRepository,
                                         localPhotoVocabExerciseRepository)
    }
}
