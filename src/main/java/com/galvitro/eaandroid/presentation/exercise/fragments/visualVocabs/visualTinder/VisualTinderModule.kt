/*
 * Builds the screen's view and presenter once per VisualTinderScope component, both around the
 * activity given to the constructor. The presenter also takes the same view, app-wide schedulers,
 * API and repositories, plus a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VisualTinderModule(private val activityVisual: VisualTinderActivity) {

    @VisualTinderScope
    @Provides
    fun view(): VisualTinderView {
        return VisualTinderView(activityVisual)
    }

    /**
     * Dagger supplies viewVisual from view() above, so the activity and presenter hold the same
     * scoped view. The other parameters must come from AppComponent, since this module does not
     * provide them.
     */
    @VisualTinderScope
    @Provides
    fun presenter(viewVisual: VisualTinderView,
                  rxSchedulers: RxSchedulers,
                  studyApi: StudyApi,
                  welcomeDataRepository: OfflineWelcomeDataRepository,
                  localPhotoVocabRepository: LocalPhotoVocabRepository,
                  mediaLocalRepository: MediaLocalRepository,
                  videoVocabRepository: VideoVocabRepository): VisualTinderPresenter {
        // The disposable is made here rather than injected, so each presenter gets its own
        // instance.
        val disposable = CompositeDisposable()
        // The arguments are positional, and videoVocabRepository is passed before
        // mediaLocalRepository, in a different order from the parameter list above.
        return VisualTinderPresenter(
                activityVisual,
                viewVisual,
                rxSchedulers,
                studyApi,
                welcomeDataRepository,
                localPhotoVocabRepository,
                videoVocabRepository,
                mediaLocalRepository,
                disposable
        )
    }
}
