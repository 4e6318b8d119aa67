/*
 * Provides the details screen's view, presenter and HanziCalls, each scoped so one component holds
 * one instance of each. The module owns a single CompositeDisposable that it hands to both the
 * presenter and HanziCalls.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails

import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class HanziDetailsModule(private val activity: HanziDetailsActivity) {

    /**
     * There is one instance per module, and so one per activity, since each onCreate builds a new
     * HanziDetailsModule.
     */
    private val disposables = CompositeDisposable()

    /**
     * Scoped so the activity's injected view and the presenter's view are the same object.
     */
    @HanziDetailsScope
    @Provides
    fun view(): HanziDetailsView = HanziDetailsView(activity)

    /**
     * The presenter gets the screen's CompositeDisposable, which its onDestroy clears.
     */
    @HanziDetailsScope
    @Provides
    fun presenter(
        view: HanziDetailsView,
        rxSchedulers: RxSchedulers,
        hanziCalls: HanziCalls,
    ): HanziDetailsPresenter = HanziDetailsPresenter(
        view,
        rxSchedulers,
        hanziCalls,
        disposables
    )

    /**
     * HanziCalls shares the presenter's CompositeDisposable, so presenter.onDestroy
     * clears it too.
     */
    @HanziDetailsScope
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
        disposables
    )
}
