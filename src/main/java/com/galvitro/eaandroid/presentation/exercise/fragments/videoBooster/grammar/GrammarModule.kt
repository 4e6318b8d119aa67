/*
 * Supplies the grammar screen's view and presenter. Both are bound to GrammarScope, so one
 * component hands out a single instance of each. The presenter receives that same view, plus
 * schedulers, bus and repository from the component's dependencies, and a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class GrammarModule(private val fragment: GrammarFragment){

    @GrammarScope
    @Provides
    fun view() = GrammarView(fragment)

    @GrammarScope
    @Provides
    fun presenter(view: GrammarView,
                  rxSchedulers: RxSchedulers,
                  rxBus: RxBus,
                  videoBoosterRepository: LocalVideoBoosterRepository) =
        GrammarPresenter(view, rxSchedulers, rxBus, CompositeDisposable(), videoBoosterRepository)

}
