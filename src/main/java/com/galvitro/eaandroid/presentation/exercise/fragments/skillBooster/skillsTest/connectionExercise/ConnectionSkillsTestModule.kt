/*
 * Supplies the scoped view and presenter for the connection skills test, both built around the
 * fragment passed in.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ConnectionSkillsTestModule(private val fragmentGap: ConnectionSkillsTestFragment) {

    /**
     * Scoped, so the view injected into the fragment is the same instance handed to the presenter
     * within one component.
     */
    @ConnectionSkillsTestScope
    @Provides
    fun view(): ConnectionSkillsTestView = ConnectionSkillsTestView(fragmentGap)

    @ConnectionSkillsTestScope
    @Provides
    fun presenter(view: ConnectionSkillsTestView, rxSchedulers: RxSchedulers, localSkillBoosterRepository: LocalSkillBoosterRepository, offlineWelcomeDataRepository: OfflineWelcomeDataRepository)
            : ConnectionSkillsTestPresenter {
        // Each presenter gets its own CompositeDisposable, which it clears in onDestroy.
        val disposable = CompositeDisposable()

        return ConnectionSkillsTestPresenter(view, rxSchedulers, disposable, localSkillBoosterRepository, offlineWelcomeDataRepository)
    }
}
