/*
 * Supplies the building sentences view, made around the fragment given to the module, and a
 * presenter. The presenter receives that view, app-wide services, a local skill booster repository
 * and its own new CompositeDisposable. Both bindings are BuildingSentencesScope, so one component
 * keeps a single view, the same object the presenter holds.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class BuildingSentencesModule(private val fragment: BuildingSentencesFragment) {

    @BuildingSentencesScope
    @Provides
    fun view() = BuildingSentencesView(fragment)

    @BuildingSentencesScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        rxBus: RxBus,
        view: BuildingSentencesView,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository
    ): BuildingSentencesPresenter {
        return BuildingSentencesPresenter(
            studyApi,
            rxBus,
            view,
            rxSchedulers,
            CompositeDisposable(),
            localSkillBoosterRepository
        )
    }
}
