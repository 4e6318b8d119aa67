/*
 * Supplies the dialogue screen's view and presenter, each held once per DialogueScope component.
 * The view wraps the fragment passed to the constructor. The presenter receives that same scoped
 * view, plus the context, API, bus, schedulers and repositories, which are taken from the app
 * component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue

import android.content.Context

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

@Module
class DialogueModule constructor(private val fragment: VisualDialogueFragment) {

    @DialogueScope
    @Provides
    fun view(): VisualDialogueView = VisualDialogueView(fragment)

    @DialogueScope
    @Provides
    fun presenter(context: Context, studyApi: StudyApi, rxBus: RxBus, viewVisual: VisualDialogueView,
                  rxSchedulers: RxSchedulers, localSkillBoosterRepository: LocalSkillBoosterRepository,
                  visualSkillBoosterRepository: VisualSkillBoosterRepository,
                  offlineWelcomeDataRepository : OfflineWelcomeDataRepository,
                  mediaLocalRepository : MediaLocalRepository) : VisualDialoguePresenter =
            VisualDialoguePresenter(
                    context,
                    studyApi,
                    rxBus,
                    viewVisual,
                    rxSchedulers,
                    CompositeDisposable(),
                    localSkillBoosterRepository,
                    visualSkillBoosterRepository,
                    offlineWelcomeDataRepository,
                    mediaLocalRepository
            )
}
