/*
 * Supplies the search screen's view, presenter and MainHelper, all built around the activity
 * handed to the module. Every provider is SearchScope, so one component gives the same view
 * instance to both the activity field and the presenter. The presenter and the helper each get
 * their own new CompositeDisposable, so clearing one leaves the other's subscriptions running.
 * APIs, schedulers and repositories come from AppComponent through the component's dependency.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.presentation.main.MainHelper
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SearchModule(private val activityVideoBooster: VideoBoosterSearchActivity) {

  /**
   * Scoped so the presenter and the activity's injected field share this one view.
   */
  @SearchScope
  @Provides
  fun view(): VideoBoosterSearchView = VideoBoosterSearchView(activityVideoBooster)

  /**
   * The presenter gets a fresh CompositeDisposable, which it clears in its own onDestroy.
   */
  @SearchScope
  @Provides
  fun presenter(viewVideoBooster: VideoBoosterSearchView,
      rxSchedulers: RxSchedulers,
      sharedPrefUtil: SharedPrefUtil,
      studyApi: StudyApi,
      welcomeDataRepository: OfflineWelcomeDataRepository,
      localSkillBoosterRepository: LocalSkillBoosterRepository,
      localStarterLabRepository: LocalStarterLabRepository,
      localSearchStringsRepository: LocalSearchStringsRepository,

      ): VideoBoosterSearchPresenter =
    VideoBoosterSearchPresenter(viewVideoBooster, rxSchedulers, studyApi, welcomeDataRepository,
        localSearchStringsRepository, CompositeDisposable())

  /**
   * MainHelper receives the activity and a CompositeDisposable separate from the presenter's, so
   * its subscriptions end only through its own onDestroy.
   */
  @SearchScope
  @Provides
  fun helper(
      studyApi: StudyApi,
      userApi: UserApi,
      languageApi: LanguageApi,
      rxSchedulers: RxSchedulers,
      welcomeDataRepository: OfflineWelcomeDataRepository,
      favouriteRepository: FavouriteRepository,
      localPhotoVocabRepository: LocalPhotoVocabRepository,
      localSkillBoosterRepository: LocalSkillBoosterRepository,
      localStarterLabRepository: LocalStarterLabRepository,
      exerciseInfoRepository: ExerciseInfoRepository,
      videoVocabRepository: VideoVocabRepository,
      rxBus: RxBus) = MainHelper(activityVideoBooster, studyApi, userApi, languageApi,
      rxSchedulers, CompositeDisposable(), welcomeDataRepository, favouriteRepository,
      localPhotoVocabRepository, localSkillBoosterRepository, localStarterLabRepository,
      exerciseInfoRepository, videoVocabRepository, rxBus)

}
