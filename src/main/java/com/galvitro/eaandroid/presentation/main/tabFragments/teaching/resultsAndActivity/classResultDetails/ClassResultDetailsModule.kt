/*
 * Supplies the view and presenter for the class result details screen from the arguments its
 * activity was started with. The arguments are read once, when the module is built, so the module
 * must be constructed after the activity has its intent, as onCreate does.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ClassResultDetailsModule(private val activity: ClassResultDetailsActivity) {

    var activityArguments: ResultsAndActivityArguments?

    init {
        // Missing extras or a missing key leave activityArguments null, and both the view and the
        // presenter receive that null.
        val args = activity.intent.extras
        activityArguments = args?.getSerializable(ClassResultDetailsActivity.ACTIVITY_SESSION) as ResultsAndActivityArguments?
    }

    /**
     * The scope makes the presenter receive the same view instance that is injected into the
     * activity.
     */
    @ClassResultDetailsScope
    @Provides
    fun view() = ClassResultDetailsView(activity, activityArguments)

    @ClassResultDetailsScope
    @Provides
    fun presenter(
            view: ClassResultDetailsView,
            rxSchedulers: RxSchedulers,
            resultsRepo: ResultsAndActivityRepository,
            welcomeDataRepository: OfflineWelcomeDataRepository
    ): ClassResultDetailsPresenter {

        // Each presenter gets its own CompositeDisposable, and the scope means it is created only
        // once per component.
        val compositeDisposable = CompositeDisposable()

        return ClassResultDetailsPresenter(
                view,
                rxSchedulers,
                resultsRepo,
                activityArguments,
                compositeDisposable,
                welcomeDataRepository
        )
    }
}
