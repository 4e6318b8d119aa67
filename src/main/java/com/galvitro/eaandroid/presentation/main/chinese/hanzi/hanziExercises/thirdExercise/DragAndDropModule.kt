/*
 * Provides the third exercise's view, presenter and HanziCalls, each scoped to one
 * DragAndDropComponent, so the fragment and the presenter share a single view instance. RxBus,
 * RxSchedulers, Context, HanziApi and OfflineWelcomeDataRepository must be exposed by
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise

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
class DragAndDropModule(private val dragAndDropFragment: DragAndDropFragment) {

    @DragAndDropScope
    @Provides
    fun view(): DragAndDropView = DragAndDropView(dragAndDropFragment)

    /**
     * Of the injected arguments, only view, rxBus and hanziCalls reach the presenter's
     * constructor. It also receives a fresh CompositeDisposable, which its onDestroy clears.
     */
    @DragAndDropScope
    @Provides
    fun presenter(
            view: DragAndDropView,
            rxSchedulers: RxSchedulers,
            rxBus: RxBus,
            hanziCalls: HanziCalls,
            context: Context
    ): DragAndDropPresenter = DragAndDropPresenter(
            view,
            rxBus,
            hanziCalls,
            CompositeDisposable()
    )

    @DragAndDropScope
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
