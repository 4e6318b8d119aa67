package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog

import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

/**
 * Supplies the catalog view, presenter and HanziCalls, each scoped so one component shares a
 * single instance. RxSchedulers, RxBus, HanziApi and OfflineWelcomeDataRepository are not provided
 * here and come through the AppComponent dependency.
 */
@Module
class HanziCatalogModule(private val activity : HanziCatalogActivity) {

    @HanziCatalogScope
    @Provides
    fun view() = HanziCatalogView(activity)

    @HanziCatalogScope
    @Provides
    fun presenter(view: HanziCatalogView, rxSchedulers: RxSchedulers, hanziCalls:HanziCalls) = HanziCatalogPresenter(view, rxSchedulers, hanziCalls, CompositeDisposable())

    @HanziCatalogScope
    @Provides
    fun hanziCalls(rxBus: RxBus, rxSchedulers: RxSchedulers, hanziApi: HanziApi, welcomeRepo: OfflineWelcomeDataRepository) = HanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo, CompositeDisposable())
}
