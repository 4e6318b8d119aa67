/*
 * Dagger module that supplies the scoped view and presenter, both tied to the fragment passed in.
 * Each graph gives the presenter a fresh CompositeDisposable, which the presenter clears in
 * onDestroy.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class GapSkillsTestModule(private val fragmentGap: GapSkillsTestFragment) {

    @GapSkillsTestScope
    @Provides
    fun view() = GapSkillsTestView(fragmentGap)

    @GapSkillsTestScope
    @Provides
    fun presenter(
        viewGap: GapSkillsTestView,
        studyApi: StudyApi,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository
    ): GapSkillsTestPresenter {

        // Built here rather than injected, so each presenter owns its own set of subscriptions.
        val compositeDisposables: CompositeDisposable = CompositeDisposable()

        return GapSkillsTestPresenter(
            viewGap, studyApi, rxBus, rxSchedulers, compositeDisposables, localSkillBoosterRepository, fragmentGap
        )
    }
}
