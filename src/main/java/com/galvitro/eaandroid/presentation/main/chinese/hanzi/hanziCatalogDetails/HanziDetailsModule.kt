package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails

import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the activity so the view it provides is tied to that one screen.
 */
@Module
class HanziDetailsModule(private val activity: HanziDetailsActivity) {

    @HanziDetailsScope
    @Provides
    fun view(): HanziDetailsView = HanziDetailsView(activity)

    /**
     * The presenter gets its own CompositeDisposable, which its onDestroy clears.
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
        CompositeDisposable()
    )

    /**
     * HanziCalls gets a separate CompositeDisposable from the presenter's, so presenter.onDestroy
     * does not clear it.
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
        CompositeDisposable()
    )
}
