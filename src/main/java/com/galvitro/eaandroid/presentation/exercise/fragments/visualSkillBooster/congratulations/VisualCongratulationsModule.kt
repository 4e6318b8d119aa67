/*
 * Builds the congratulations view and presenter for one activity. The view wraps the activity
 * given to the constructor. The presenter receives that view, plus schedulers, repositories and
 * the API from the app graph.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VisualCongratulationsModule constructor(private val activity: VisualCongratulationsActivity) {

    /**
     * Scoped, so the instance the activity uses as content is the same one the presenter drives.
     */
    @VisualCongratulationsScope
    @Provides
    fun view(): VisualCongratulationsView = VisualCongratulationsView(activity)

    /**
     * Each presenter gets a fresh CompositeDisposable, which it clears in onDestroy.
     */
    @VisualCongratulationsScope
    @Provides
    fun presenter(
        viewVisual: VisualCongratulationsView,
        rxSchedulers: RxSchedulers,
        localRepository: LocalSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        studyApi: StudyApi
    ): VisualCongratulationsPresenter = VisualCongratulationsPresenter(
        viewVisual,
        rxSchedulers,
        CompositeDisposable(),
        localRepository,
        offlineWelcomeDataRepository,
        studyApi
    )
}
