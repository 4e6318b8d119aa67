/*
 * Dagger module that supplies the video screen's view and presenter for the fragment it is built
 * with. Both providers carry VideoScope, so within one VideoComponent the presenter gets the same
 * VideoView instance that is injected into the fragment. The presenter's other inputs are the
 * context, bus, schedulers, repositories and study API. This module does not provide them, so they
 * must come through the component's AppComponent dependency.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video

import android.content.Context

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VideoModule(private val fragmentSkillBooster: SkillBoosterVideoFragment) {

    @VideoScope
    @Provides
    fun view(): VideoView {
        // The view wraps the fragment passed to this module's constructor.
        return VideoView(fragmentSkillBooster)
    }


    @VideoScope
    @Provides
    fun presenter(
        view: VideoView,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        context: Context,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        mediaLocalRepository: MediaLocalRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        studyApi: StudyApi
    ): VideoPresenter {
        // Each presenter built here gets its own new CompositeDisposable, so it shares no
        // subscription container with any other presenter.
        val disposable = CompositeDisposable()
        return VideoPresenter(
            context,
            view,
            rxBus,
            rxSchedulers,
            disposable,
            localSkillBoosterRepository,
            offlineWelcomeDataRepository,
            mediaLocalRepository,
            visualSkillBoosterRepository,
            studyApi
        )
    }
}
