/*
 * Dagger module supplying one TestView and one TestPresenter per TestScope component, with
 * RxSchedulers and Context coming from AppComponent.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment

import android.content.Context

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class TestModule(private val testFragment: TestFragment) {
    @TestScope
    @Provides
    fun view(): TestView {
        return TestView(testFragment)
    }

    @TestScope
    @Provides
    fun presenter(
        view: TestView,
        rxSchedulers: RxSchedulers,
        context: Context
    ): TestPresenter {
        // Each presenter gets its own fresh CompositeDisposable, which it clears in onDestroy.
        val disposable = CompositeDisposable()
        return TestPresenter(
            context, view, rxSchedulers, disposable
        )
    }
}
