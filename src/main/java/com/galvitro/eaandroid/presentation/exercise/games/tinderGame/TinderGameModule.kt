/*
 * Supplies the game screen's view and presenter to Dagger, both built around the activity passed
 * into the module. Both are scoped, so one component holds a single view and a single presenter.
 * The presenter receives that same view instance.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class TinderGameModule(private val activityTinder: TinderGameActivity) {

    @TinderGameScope
    @Provides
    fun view(): TinderGameView {
        return TinderGameView(activityTinder)
    }

    @TinderGameScope
    @Provides
    fun presenter(view: TinderGameView, rxSchedulers: RxSchedulers, studyApi: StudyApi, welcomeDataRepository: OfflineWelcomeDataRepository, localPhotoVocabRepository: LocalPhotoVocabRepository, mediaLocalRepository: MediaLocalRepository): TinderGamePresenter {
        // Each presenter gets a fresh CompositeDisposable, so its subscriptions are kept apart
        // from any other screen's.
        val disposable = CompositeDisposable()
        return TinderGamePresenter(activityTinder, view, rxSchedulers, studyApi, welcomeDataRepository, localPhotoVocabRepository, mediaLocalRepository, disposable)
    }

}
