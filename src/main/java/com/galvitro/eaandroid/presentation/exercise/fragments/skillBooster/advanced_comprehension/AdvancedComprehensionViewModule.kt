/*
 * Builds the view and presenter of the advanced comprehension screen for Dagger, starting from the
 * fragment passed to the module's constructor. The view wraps that fragment. The presenter
 * receives that view, app-wide services and repositories, and a CompositeDisposable created on the
 * spot. Both bindings carry AdvancedComprehensionViewScope, so a component using this module hands
 * out one view and one presenter for its whole life.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

/**
 * AdvancedComprehensionViewModule
 */
@Module
class AdvancedComprehensionViewModule(private val fragment: SkillBoosterAdvancedComprehensionFragment) {

    @AdvancedComprehensionViewScope
    @Provides
    fun view(): AdvancedComprehensionView {
        return AdvancedComprehensionView(fragment)
    }

    @AdvancedComprehensionViewScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        rxBus: RxBus,
        view: AdvancedComprehensionView,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        mediaLocalRepository: MediaLocalRepository
    ): AdvancedComprehensionPresenter {
        // A new CompositeDisposable is made on each call, so no two presenters share one; under
        // the scope that means one disposable per component.
        return AdvancedComprehensionPresenter(
            studyApi,
            rxBus,
            view,
            rxSchedulers,
            CompositeDisposable(),
            localSkillBoosterRepository,
            visualSkillBoosterRepository,
            offlineWelcomeDataRepository,
            mediaLocalRepository
        )
    }
}
