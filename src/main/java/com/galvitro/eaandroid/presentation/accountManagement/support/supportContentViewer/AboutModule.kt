/*
 * Supplies the content viewer's view and presenter to AboutComponent, each scoped so that one
 * component instance builds it only once. The view wraps the fragment passed to the module's
 * constructor, while RxSchedulers and OfflineWelcomeDataRepository come from AppComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class AboutModule(private val activity: SupportContentViewerFragment) {

    @Provides
    @AboutScope
    fun view() = SupportContentViewerView(activity)

    @Provides
    @AboutScope
    fun presenter(
        view: SupportContentViewerView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): SupportContentViewerPresenter {

        // Each presenter gets its own CompositeDisposable, which it clears in onDestroy.
        val compositeDisposables = CompositeDisposable()

        return SupportContentViewerPresenter(
            view,
            rxSchedulers,
            welcomeDataRepository,
            compositeDisposables
        )
    }
}
