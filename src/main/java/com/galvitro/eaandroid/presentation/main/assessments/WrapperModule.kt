/*
 * Supplies the wrapper screen's dependencies to Dagger: the view, the presenter and a MainHelper,
 * all built around the WrapperActivity given to the constructor. Each provider is marked
 * WrapperScope, so a component of that scope builds each object once and returns the same instance
 * afterwards. The presenter and the helper each get a new CompositeDisposable of their own rather
 * than a shared one.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.presentation.main.MainHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper.WrapperActivity
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class WrapperModule(private val activity: WrapperActivity) {

    @WrapperScope
    @Provides
    fun view() = WrapperView(activity)

    @WrapperScope
    @Provides
    fun presenter(
        welcomeDataRepository: OfflineWelcomeDataRepository,
    ) = WrapperPresenter(welcomeDataRepository, CompositeDisposable())

    @WrapperScope
    @Provides
    fun helper(
        userApi: UserApi,
        rxSchedulers: RxSchedulers,
        languageApi: LanguageApi,
        studyApi: StudyApi,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        favouriteRepository: FavouriteRepository,
        localPhotoVocabRepository: LocalPhotoVocabRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        localStarterLabRepository: LocalStarterLabRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        videoVocabRepository: VideoVocabRepository,
        rxBus: RxBus,
    ) = MainHelper(
        activity,
        studyApi,
        userApi,
        languageApi,
        rxSchedulers,
        CompositeDisposable(),
        welcomeDataRepository,
        favouriteRepository,
        localPhotoVocabRepository,
        localSkillBoosterRepository,
        localStarterLabRepository,
        exerciseInfoRepository,
        videoVocabRepository,
        rxBus,
    )
}
