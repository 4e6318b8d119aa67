/*
 * Supplies the view and presenter for a single fragment instance. The module keeps the fragment so
 * the view can be built around it. Both providers share the component's scope, so the fragment and
 * the presenter get one and the same view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class TranscriptFocusModule(private val fragment: SkillBoosterTranscriptFocusFragment) {

    /**
     * Scoped, so the view injected into the fragment is the one the presenter gets too.
     */
    @TranscriptFocusScope
    @Provides
    fun view(): TranscriptFocusView =
        TranscriptFocusView(fragment)

    /**
     * Builds a new CompositeDisposable for each presenter, so subscriptions are not shared between
     * screens.
     */
    @TranscriptFocusScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        rxBus: RxBus,
        view: TranscriptFocusView,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ) = TranscriptFocusPresenter(
        studyApi,
        rxBus,
        view,
        rxSchedulers,
        CompositeDisposable(),
        localSkillBoosterRepository
    )

}
