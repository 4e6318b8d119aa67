/*
 * Dagger module for the listen skills test scope, holding the fragment it was built with. It
 * creates one view and one presenter per component, so the fragment and presenter share the same
 * view. Each presenter gets a new CompositeDisposable and a reference back to the fragment, which
 * it uses to read the arguments bundle.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ListenSkillsTestModule(private val fragmentListen: ListenSkillsTestFragment) {

    @Provides
    @ListenSkillsTestScope
    fun view(): ListenSkillsTestView = ListenSkillsTestView(fragmentListen)

    /**
     * The presenter built here is the same view instance that view() provides, because both are
     * scoped to ListenSkillsTestScope.
     */
    @Provides
    @ListenSkillsTestScope
    fun presenter(
        studyApi: StudyApi,
        viewListen: ListenSkillsTestView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): ListenSkillsTestPresenter = ListenSkillsTestPresenter(
        studyApi,
        viewListen,
        rxSchedulers,
        rxBus,
        CompositeDisposable(),
        localSkillBoosterRepository,
        fragmentListen
    )
}
