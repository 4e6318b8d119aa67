/*
 * Dagger module that supplies the vocabulary screen's view and presenter, both bound to
 * VocabularyViewScope so that one component shares a single instance of each. The view wraps the
 * fragment passed to the constructor, and the presenter receives that same view plus the context,
 * schedulers and both repositories from the enclosing graph.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary

import android.content.Context

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VocabularyViewModule(
    private val vocabularyFragmentSkillBooster: StarterLabVocabularyFragment
) {

    @VocabularyViewScope
    @Provides
    fun view(): VocabularyView {
        return VocabularyView(vocabularyFragmentSkillBooster)
    }

    @VocabularyViewScope
    @Provides
    fun presenter(
        view: VocabularyView,
        context: Context,
        rxSchedulers: RxSchedulers,
        localStarterLabRepository: LocalStarterLabRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): VocabularyPresenter {

        // Each presenter gets its own new CompositeDisposable, so the subscriptions it collects
        // stay apart from those of any other presenter.
        val compositeDisposable = CompositeDisposable()
        return VocabularyPresenter(
            view,
            context,
            rxSchedulers,
            compositeDisposable,
            localStarterLabRepository,
            offlineWelcomeDataRepository
        )
    }
}
