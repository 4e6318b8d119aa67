/*
 * Supplies the Dagger bindings for one visual expression screen: a view wrapper built around the
 * fragment passed in, and a presenter wired to that view. The presenter's schedulers, bus, API,
 * context and repositories come from the AppComponent dependency. Both bindings carry the screen
 * scope, so one component instance hands out a single view and a single presenter. The presenter
 * therefore gets the same view object the fragment does.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression

import android.content.Context

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VisualExpressionModule(private val fragment: VisualExpressionFragment) {

    @VisualExpressionScope
    @Provides
    fun view(): VisualExpressionView {
        return VisualExpressionView(fragment)
    }

    /**
     * Every parameter except view must be exposed by AppComponent, since this module is the
     * component's only module.
     */
    @VisualExpressionScope
    @Provides
    fun presenter(
        view: VisualExpressionView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        studyApi: StudyApi,
        context: Context,
        mediaLocalRepository: MediaLocalRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository
    ): VisualExpressionPresenter {
        // A new CompositeDisposable per presenter means that clearing it in onDestroy touches only
        // this screen's subscriptions.
        return VisualExpressionPresenter(
            context,
            view, rxSchedulers, rxBus, studyApi, mediaLocalRepository,
            visualSkillBoosterRepository = visualSkillBoosterRepository,
            localSkillBoosterRepository = localSkillBoosterRepository,
            compositeDisposables = CompositeDisposable()
        )
    }
}
