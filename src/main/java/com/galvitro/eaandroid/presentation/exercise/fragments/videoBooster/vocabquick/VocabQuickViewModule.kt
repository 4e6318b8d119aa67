/*
 * Builds the Dagger bindings for the vocab quick screen: a view that wraps the given fragment, and
 * a presenter wired with that view, schedulers, three repositories and the language API. Both are
 * scoped to VocabQuickViewScope, so a component using this module hands out one view and one
 * presenter. The presenter receives the same view instance the component provides.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VocabQuickViewModule(private val fragmentVideoBooster: VideoBoosterVocabQuickFragment) {

    @VocabQuickViewScope
    @Provides
    fun view(): VocabQuickView {
        return VocabQuickView(fragmentVideoBooster)
    }

    @VocabQuickViewScope
    @Provides
    fun presenter(
        view: VocabQuickView,
        rxSchedulers: RxSchedulers,
        localVideoBoosterRepository: LocalVideoBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        studentMissionRepo: StudentMissionRepository,
        languageApi: LanguageApi

    ): VocabQuickPresenter {
        // A new CompositeDisposable is created here rather than injected, so each presenter owns
        // its own set of subscriptions.
        return VocabQuickPresenter(
            view,
            rxSchedulers,
            CompositeDisposable(),
            localVideoBoosterRepository,
            offlineWelcomeDataRepository,
            studentMissionRepo,
            languageApi
        )
    }
}
