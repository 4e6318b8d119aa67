/*
 * Supplies the skill booster preview's view and presenter to Dagger. The view is built around the
 * activity given to the module's constructor. The presenter gets that same view, along with the
 * schedulers, API, repositories and bus that come from AppComponent. Both providers are scoped, so
 * within one component the activity and presenter share a single view instance.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class PreviewSkillBoosterModule(private val activity: PreviewSkillBoosterActivity) {
    @PreviewSkillBoosterScope
    @Provides
    fun view(): PreviewSkillBoosterView {
        // Scoped, so this runs at most once per component and the activity's view field is the one
        // the presenter draws on.
        return PreviewSkillBoosterView(activity)
    }

    @PreviewSkillBoosterScope
    @Provides
    fun presenter(
        view: PreviewSkillBoosterView,
        rxSchedulers: RxSchedulers,
        studyApi: StudyApi,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        favoriteRepository: FavouriteRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        mediaLocalRepository: MediaLocalRepository,
        rxBus: RxBus
    ): PreviewSkillBoosterPresenter {
        // Each presenter gets its own fresh container, so one screen's subscriptions are never
        // mixed with another's.
        val subscriptions = CompositeDisposable()
        // Arguments are passed by position, so their order must follow the presenter constructor
        // rather than this method's parameter list, which differs.
        return PreviewSkillBoosterPresenter(
            view,
            rxSchedulers,
            studyApi,
            offlineWelcomeDataRepository,
            localSkillBoosterRepository,
            favoriteRepository,
            exerciseInfoRepository,
            visualSkillBoosterRepository,
            mediaLocalRepository,
            rxBus,
            subscriptions
        )
    }

}
