/*
 * Supplies the recognition screen's view and presenter to VisualTrackingComponent. The module
 * keeps the fragment so the view can be built around it. The presenter gets that same scoped view
 * together with app-level dependencies that Dagger resolves from the graph.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition

import android.content.Context

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@dagger.Module
class VisualTrackingModule(private val fragment: VisualTrackingFragment) {

    /**
     * Scoped, so the presenter and the fragment's injected field share one view instance per
     * component.
     */
    @VisualTrackingScope
    @Provides
    fun view(): VisualTrackingView = VisualTrackingView(fragment)

    /**
     * Each presenter gets a new CompositeDisposable, which it clears in onDestroy. Note the
     * argument order differs from the parameter order, with context passed first.
     */
    @VisualTrackingScope
    @Provides
    fun presenter(
        view: VisualTrackingView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        studyApi: StudyApi,
        context: Context,
        mediaLocalRepository: MediaLocalRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository
    ) = VisualTrackingPresenter(
        context,
        view,
        rxSchedulers,
        rxBus,
        studyApi,
        CompositeDisposable(),
        mediaLocalRepository,
        visualSkillBoosterRepository,
        localSkillBoosterRepository
    )
}
