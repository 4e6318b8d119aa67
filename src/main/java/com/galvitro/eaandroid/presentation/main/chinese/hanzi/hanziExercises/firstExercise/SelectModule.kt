/*
 * Supplies one SelectComponent with the fragment-bound view, the presenter, and the HanziCalls the
 * presenter uses. Each provider is marked SelectScope, so one component builds at most one of
 * each. The presenter and HanziCalls each get their own new CompositeDisposable. RxBus,
 * RxSchedulers, HanziApi, the repository and Context come from AppComponent, since nothing here
 * provides them.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise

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
class SelectModule(private val selectFragment: SelectFragment) {

    @Provides
    @SelectScope
    fun view() = SelectView(selectFragment)

    /**
     * The view parameter is filled from view() above, so the presenter and the fragment share the
     * same scoped SelectView.
     */
    @Provides
    @SelectScope
    fun presenter(
        view: SelectView,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        hanziCalls: HanziCalls,
        context: Context
    ) = SelectPresenter(
        view,
        rxBus,
        hanziCalls,
        CompositeDisposable()
    )

    @Provides
    @SelectScope
    fun hanziCalls(
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        hanziApi: HanziApi,
        welcomeRepo: OfflineWelcomeDataRepository
    ) = HanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo, CompositeDisposable())
}
