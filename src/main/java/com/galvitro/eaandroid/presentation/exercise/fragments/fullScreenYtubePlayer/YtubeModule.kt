/*
 * Provides one YtubeView and one YtubePresenter per component under YtubeScope. The presenter gets
 * that same view and a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class YtubeModule(private val activity: YtubeActivity) {

    @YtubeScope
    @Provides
    fun view() = YtubeView(activity)

    @YtubeScope
    @Provides
    fun presenter(view: YtubeView): YtubePresenter {
        val disposables = CompositeDisposable()
        return YtubePresenter(view, disposables)
    }

}
