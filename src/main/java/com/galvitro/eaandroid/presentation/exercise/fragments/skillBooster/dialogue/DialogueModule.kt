/*
 * Supplies the dialogue screen's view and presenter to Dagger, keeping the fragment passed in at
 * construction so the view can wrap it. Both bindings are DialogueScope, so within one component
 * instance the presenter receives the same DialogueView that the component hands out.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class DialogueModule(
    private val fragment: SkillBoosterDialogueFragment
) {

    @DialogueScope
    @Provides
    fun view(): DialogueView {
        return DialogueView(fragment)
    }

    @DialogueScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        rxBus: RxBus,
        view: DialogueView,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): DialoguePresenter {

        // StudyApi, RxBus, RxSchedulers and both repositories must be exposed by AppComponent. The
        // CompositeDisposable is created here rather than injected, so each presenter built by
        // this module gets its own new instance.
        return DialoguePresenter(
            studyApi,
            rxBus,
            view,
            rxSchedulers,
            CompositeDisposable(),
            localSkillBoosterRepository,
            offlineWelcomeDataRepository
        )
    }
}
