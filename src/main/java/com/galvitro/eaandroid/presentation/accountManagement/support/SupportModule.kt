/*
 * Supplies the support screen's view and presenter as SupportScope bindings, so a component holds
 * one of each and the presenter receives the same view the fragment is injected with.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support

import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SupportModule(private val fragment: SupportFragment) {

    @SupportScope
    @Provides
    fun view(): SupportView {
        return SupportView(fragment)
    }

    @SupportScope
    @Provides
    fun presenter(
        view: SupportView,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): SupportPresenter {
        // Each presenter gets its own container, which its onDestroy clears.
        val compositeDisposables = CompositeDisposable()
        return SupportPresenter(
            view,
            welcomeDataRepository,
            compositeDisposables
        )
    }
}
