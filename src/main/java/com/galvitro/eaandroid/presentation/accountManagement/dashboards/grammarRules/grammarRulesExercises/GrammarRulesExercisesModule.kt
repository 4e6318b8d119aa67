/*
 * Supplies the exercises screen's view and presenter, both scoped, so one component hands the
 * presenter the same view instance it injects into the fragment. The other presenter inputs come
 * from AppComponent, and each presenter gets its own new CompositeDisposable for its
 * subscriptions.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class GrammarRulesExercisesModule(private val fragment: GrammarRulesExercisesFragment) {

    @Provides
    @GrammarRulesExercisesScope
    fun view() = GrammarRulesExercisesView(fragment)

    @GrammarRulesExercisesScope
    @Provides
    fun presenter(
        view: GrammarRulesExercisesView,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        userApi: UserApi,
    ): GrammarRulesExercisesPresenter {
        // The CompositeDisposable is created here rather than injected, so clearing it in
        // onDestroy affects only this presenter.
        return GrammarRulesExercisesPresenter(
            view,
            rxSchedulers,
            sharedPrefUtil,
            welcomeDataRepository,
            exerciseInfoRepository,
            userApi,
            CompositeDisposable()
        )
    }

}
