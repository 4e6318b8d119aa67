/*
 * Supplies the video screen's view and presenter, both under StarterLabVideoScope, so one
 * component yields one shared instance of each. The view wraps the fragment passed to the
 * constructor. The presenter gets that same view, plus a bus, schedulers, a context and
 * repositories that Dagger resolves through AppComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video

import android.content.Context

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StarterLabVideoModule(private val starterLabBoosterVideoFragment: StarterLabBoosterVideoFragment) {

    @StarterLabVideoScope
    @Provides
    fun view(): StarterLabVideoView = StarterLabVideoView(starterLabBoosterVideoFragment)

    @StarterLabVideoScope
    @Provides
    fun presenter(
        view: StarterLabVideoView,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        context: Context,
        localStarterLabRepository: LocalStarterLabRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        studyRepo: StudyRepository
    ): StarterLabVideoPresenter {
        // Each presenter gets its own CompositeDisposable, so clearing it on destroy ends only
        // this screen's subscriptions.
        val compositeDisposables = CompositeDisposable()
        return StarterLabVideoPresenter(
            context,
            view,
            rxBus,
            rxSchedulers,
            compositeDisposables,
            localStarterLabRepository,
            offlineWelcomeDataRepository,
            studyRepo
        )
    }
}
