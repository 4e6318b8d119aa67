/*
 * Dagger module that wires the congratulations screen: it wraps the fragment in a view, then
 * builds the presenter around that view and a HanziCalls instance. Each of the presenter and
 * HanziCalls gets its own new CompositeDisposable. The fragment passed in is the only state the
 * module holds, so one module serves one fragment.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations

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
class HanziCongratulationsModule constructor(private val hanziCongratulationsFragment: HanziCongratulationsFragment) {

    /**
     * Scoped, so the presenter and the fragment's injected field share this one view and its
     * inflated layout.
     */
    @HanziCongratulationsScope
    @Provides
    fun view(): HanziCongratulationsView {
        return HanziCongratulationsView(hanziCongratulationsFragment)
    }

    @HanziCongratulationsScope
    @Provides
    fun presenter(view: HanziCongratulationsView,
                  rxSchedulers: RxSchedulers,
                  hanziCalls: HanziCalls,
                  context: Context): HanziCongratulationsPresenter {
        return HanziCongratulationsPresenter(context, view, rxSchedulers, hanziCalls, CompositeDisposable())
    }

    @HanziCongratulationsScope
    @Provides
    fun hanziCalls(rxBus : RxBus, rxSchedulers : RxSchedulers, hanziApi: HanziApi,
                                        welcomeRepo: OfflineWelcomeDataRepository): HanziCalls {
        return HanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo ,CompositeDisposable())
    }
}
