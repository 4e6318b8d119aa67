/*
 * Supplies the view and presenter for AssociationVocabComponent, both under AssociationVocabScope,
 * so each component holds one of each. The presenter gets that same view instance, a new
 * CompositeDisposable, and the remaining dependencies. This module does not provide those
 * dependencies, and the component lists no other module, so they must come from AppComponent. The
 * presenter's constructor takes its arguments in a different order from this method's parameters.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab

import android.content.Context

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class AssociationVocabModule(private val fragment: AssociationVocabFragment) {

    @AssociationVocabScope
    @Provides
    fun view() = AssociationVocabView(fragment)

    @AssociationVocabScope
    @Provides
    fun presenter(
        view: AssociationVocabView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        studyApi: StudyApi,
        mediaLocalRepository: MediaLocalRepository,
        context: Context,
        videoVocabRepository: VideoVocabRepository,
        localPhotoVocabRepository: LocalPhotoVocabRepository
    ) =
        AssociationVocabPresenter(context, view, rxSchedulers, rxBus, studyApi, mediaLocalRepository, CompositeDisposable(), videoVocabRepository, localPhotoVocabRepository)
}
