package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest

import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

/**
 * Supplies the ClassTestFragment's view and presenter, both scoped to one ClassTestComponent. The
 * module holds the fragment so view() can build a ClassTestView around it. presenter() combines
 * that view with AppComponent-supplied dependencies.
 */
@Module
class ClassTestModule(private val fragment: ClassTestFragment) {

    /**
     * Scoped, so the fragment and the presenter share the same view instance.
     */
    @ClassTestScope
    @Provides
    fun view(): ClassTestView = ClassTestView(fragment)

    /**
     * Each presenter receives its own new CompositeDisposable, so clearing it in onDestroy ends
     * only that presenter's subscriptions.
     */
    @ClassTestScope
    @Provides
    fun presenter(
        view: ClassTestView,
        assessmentApi: AssessmentApi,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        classTestRepo: ClassTestRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): ClassTestPresenter = ClassTestPresenter(
        view, assessmentApi, rxBus, rxSchedulers, classTestRepo, welcomeDataRepository, CompositeDisposable()
    )
}
