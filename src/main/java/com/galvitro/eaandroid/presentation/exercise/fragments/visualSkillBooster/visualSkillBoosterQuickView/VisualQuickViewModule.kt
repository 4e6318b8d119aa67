/*
 * Dagger module that builds the quick-view screen's view and presenter for the fragment passed to
 * its constructor. The view wraps that fragment, and the presenter receives the view plus context,
 * schedulers, repositories and its own CompositeDisposable. Both providers use
 * VisualQuickViewScope, so one component reuses the same instances.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView

import android.content.Context

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VisualQuickViewModule(private val fragment: VisualQuickFragment) {
    /**
     * Because this is scoped, the presenter and any other injection site in the component share
     * one VisualQuickView.
     */
    @VisualQuickViewScope
    @Provides
    fun view(): VisualQuickView = VisualQuickView(fragment)

    @VisualQuickViewScope
    @Provides
    fun presenter(
        view: VisualQuickView,
        context: Context,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        studentMissionRepo: StudentMissionRepository,
        mediaLocalRepository: MediaLocalRepository
    ): VisualQuickPresenter {
        // Created only when Dagger first builds the scoped presenter, so each component gets its
        // own disposable container.
        val disposable = CompositeDisposable()
        return VisualQuickPresenter(
            view,
            context,
            rxSchedulers,
            disposable,
            localSkillBoosterRepository,
            offlineWelcomeDataRepository,
            studentMissionRepo,
            mediaLocalRepository
        )
    }
}
