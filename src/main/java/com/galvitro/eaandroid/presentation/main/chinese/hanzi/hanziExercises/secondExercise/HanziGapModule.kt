/*
 * Supplies HanziGapComponent with a view bound to the fragment, a presenter wired to that view,
 * and a HanziCalls instance. Each binding carries the scope, so one component yields one instance
 * of each. As a result, the view the fragment receives is the same one the presenter drives.
 * RxSchedulers, RxBus, Context, HanziApi and OfflineWelcomeDataRepository are not provided here,
 * so AppComponent must expose them.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise

import android.content.Context

import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class HanziGapModule(private val hanziGapFragment: HanziGapFragment) {

    @HanziGapScope
    @Provides
    fun view(): HanziGapView = HanziGapView(hanziGapFragment)

    /**
     * The presenter owns a new CompositeDisposable, which its onDestroy clears.
     */
    @HanziGapScope
    @Provides
    fun presenter(
            view: HanziGapView,
            rxSchedulers: RxSchedulers,
            rxBus: RxBus,
            hanziCalls: HanziCalls,
            context: Context
    ): HanziGapPresenter = HanziGapPresenter(
            context,
            view,
            rxBus,
            rxSchedulers,
            hanziCalls,
            CompositeDisposable()
    )

    @HanziGapScope
    @Provides
    fun hanziCalls(
            rxBus: RxBus,
            rxSchedulers: RxSchedulers,
            hanziApi: HanziApi,
            welcomeRepo: OfflineWelcomeDataRepository
    ): HanziCalls = HanziCalls(
            rxBus,
            rxSchedulers,
            hanziApi,
            welcomeRepo,
            CompositeDisposable()
    )
}
