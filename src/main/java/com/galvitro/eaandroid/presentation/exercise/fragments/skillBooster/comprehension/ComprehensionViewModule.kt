/*
 * Dagger module tied to one SkillBoosterComprehensionFragment that supplies its ComprehensionView
 * and ComprehensionPresenter. Both are in ComprehensionViewScope, so within one component instance
 * the fragment and the presenter receive the same view object.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension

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
class ComprehensionViewModule (private val fragmentVideoBooster: SkillBoosterComprehensionFragment) {
    /**
     * Built from the fragment given to the module's constructor; the scope keeps one instance per
     * component.
     */
    @ComprehensionViewScope
    @Provides
    fun view() = ComprehensionView(fragmentVideoBooster)

    /**
     * The view comes from the scoped provider above, and a fresh CompositeDisposable is created
     * for each presenter. The API, schedulers, bus and repositories must be reachable through
     * AppComponent or through constructor injection.
     */
    @ComprehensionViewScope
    @Provides
    fun presenter(studyApi: StudyApi, view: ComprehensionView, rxSchedulers: RxSchedulers, rxBus: RxBus, localSkillBoosterRepository: LocalSkillBoosterRepository,offlineWelcomeDataRepository:OfflineWelcomeDataRepository, visualSkillBoosterRepository: VisualSkillBoosterRepository, mediaLocalRepository: MediaLocalRepository
    ) = ComprehensionPresenter(studyApi, view, rxSchedulers, rxBus, CompositeDisposable(), localSkillBoosterRepository,
        offlineWelcomeDataRepository,visualSkillBoosterRepository, mediaLocalRepository)
}
