/*
 * Dagger module that gives the congratulations screen its view and presenter, both under the
 * screen scope so each component keeps a single instance of each. The view wraps the activity
 * passed to the module. The presenter gets that view, plus schedulers and repositories supplied
 * through the app component, plus a CompositeDisposable of its own.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StarterLabCongratulationsModule(private val activityStarterLab: StarterLabCongratulationsActivity) {

    @StarterLabCongratulationsScope
    @Provides
    fun view() = StarterLabCongratulationsView(activityStarterLab)

    @StarterLabCongratulationsScope
    @Provides
    fun presenter(viewStarterLab: StarterLabCongratulationsView,
                  rxSchedulers: RxSchedulers,
                  localStarterLabRepository: LocalStarterLabRepository,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                  exerciseInfoRepository: ExerciseInfoRepository
    ) =
        StarterLabCongratulationsPresenter(
            viewStarterLab,
            rxSchedulers,
            CompositeDisposable(),
            localStarterLabRepository,
            offlineWelcomeDataRepository,
            exerciseInfoRepository
        )

}
