/*
 * Dagger module that builds the exercise's view and presenter from the fragment it is given and
 * from app-wide dependencies. Both are scoped, so within one component the presenter gets the same
 * view instance that is injected into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ConnectionExerciseModule(private val activity: ConnectionExerciseFragment) {

    @Provides
    @ConnectionExerciseScope
    fun view(): ConnectionExerciseView {
        // The view is created from the fragment passed to the module constructor.
        return ConnectionExerciseView(activity)
    }

    @Provides
    @ConnectionExerciseScope
    fun presenter(
            studyApi: StudyApi,
            view: ConnectionExerciseView,
            rxSchedulers: RxSchedulers,
            rxBus: RxBus,
            videoBoosterRepository: LocalVideoBoosterRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            ): ConnectionExercisePresenter {

        // Each presenter gets a fresh CompositeDisposable, which it clears in onDestroy.
        return ConnectionExercisePresenter(
                studyApi,
                view,
                rxSchedulers,
                rxBus,
                CompositeDisposable(),
                videoBoosterRepository,
                offlineWelcomeDataRepository
        )
    }
}
