/*
 * Dagger module binding the dialogue view and presenter for StarterLabDialogueScope. Both
 * providers are scoped, so each component yields one view, and the presenter receives that same
 * view the fragment injects.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StarterLabDialogueModule(private val activity: StarterLabDialogueFragment){

    @StarterLabDialogueScope
    @Provides
    fun view(): StarterLabDialogueView {
        // The view is given the fragment, not an activity, despite the parameter name.
        return StarterLabDialogueView(activity)
    }
    @StarterLabDialogueScope
    @Provides
    fun presenter(studyRepo: StudyRepository, rxBus: RxBus, view: StarterLabDialogueView, rxSchedulers: RxSchedulers,
                  starterLabRepository: LocalStarterLabRepository, offlineWelcomeDataRepository: OfflineWelcomeDataRepository): StarterLabDialoguePresenter {
        // Each presenter receives its own fresh CompositeDisposable, so disposing it affects only
        // this presenter's subscriptions.
        val disposable = CompositeDisposable()
        return StarterLabDialoguePresenter(studyRepo, rxBus, view, rxSchedulers, disposable, starterLabRepository, offlineWelcomeDataRepository)
    }
}
