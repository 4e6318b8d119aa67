/*
 * Supplies the video screen's view and presenter, both built around the fragment passed to the
 * constructor. Both are VideoScope, so one component holds one VideoView and one VideoPresenter,
 * and the presenter receives that same view along with the scheduler, context, repositories and
 * API from the graph.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video

import android.content.Context

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VideoModule(private val fragmentVideoBooster: VideoBoosterVideoFragment) {

    @VideoScope
    @Provides
    fun view(): VideoView {
        return VideoView(fragmentVideoBooster)
    }

    @VideoScope
    @Provides
    fun presenter(view: VideoView, rxSchedulers: RxSchedulers, context: Context,
                  localVideoBoosterRepository: LocalVideoBoosterRepository,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository, studyApi: StudyApi): VideoPresenter {
        // Each presenter gets its own new CompositeDisposable rather than one taken from the
        // graph.
        val compositeDisposable = CompositeDisposable()
        return VideoPresenter(context, view, rxSchedulers, compositeDisposable, localVideoBoosterRepository, offlineWelcomeDataRepository, studyApi)
    }
}
