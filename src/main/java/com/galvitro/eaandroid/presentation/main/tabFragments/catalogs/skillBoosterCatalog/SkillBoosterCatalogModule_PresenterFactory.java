/*
 * Turns the module's presenter method into a Factory. It keeps the module plus nine providers, and
 * on get it resolves each provider in the fixed argument order of module.presenter and passes the
 * results in. The factory keeps nothing between calls, so each get builds a new presenter and
 * pulls fresh dependencies unless the caller wraps it, as the component does with DoubleCheck. A
 * null presenter from the module becomes a NullPointerException carrying the message shown.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillBoosterCatalogModule_PresenterFactory
    implements Factory<SkillBoosterCatalogPresenter> {
  private final SkillBoosterCatalogModule module;

  private final Provider<SkillBoosterCatalogView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  /**
   * The component passes its welcomeDataRepositoryProvider into this slot.
   */
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Stores references without null checks; a null provider only surfaces as a NullPointerException
   * once get runs.
   */
  public SkillBoosterCatalogModule_PresenterFactory(
      SkillBoosterCatalogModule module,
      Provider<SkillBoosterCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public SkillBoosterCatalogPresenter get() {
    // Providers are resolved left to right before module.presenter runs, so the view is obtained
    // first; with the component's wiring, that first view call is what creates and caches the
    // shared view. If any provider throws, the module method is never reached. Example: two get
    // calls on an unwrapped factory call module.presenter twice and each provider's get twice.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            userApiProvider.get(),
            languageApiProvider.get(),
            studyApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get(),
            mediaLocalRepositoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same arguments in the same order as the constructor; the
   * component builds the factory through this method.
   */
  public static SkillBoosterCatalogModule_PresenterFactory create(
      SkillBoosterCatalogModule module,
      Provider<SkillBoosterCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new SkillBoosterCatalogModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        userApiProvider,
        languageApiProvider,
        studyApiProvider,
        offlineWelcomeDataRepositoryProvider,
        exerciseInfoRepositoryProvider,
        mediaLocalRepositoryProvider,
        rxBusProvider);
  }

  /** Proxies {@link SkillBoosterCatalogModule#presenter(SkillBoosterCatalogView, RxSchedulers, UserApi, LanguageApi, StudyApi, OfflineWelcomeDataRepository, ExerciseInfoRepository, MediaLocalRepository, RxBus)}. */
  public static SkillBoosterCatalogPresenter proxyPresenter(
      SkillBoosterCatalogModule instance,
      SkillBoosterCatalogView view,
      RxSchedulers rxSchedulers,
      UserApi userApi,
      LanguageApi languageApi,
      StudyApi studyApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ExerciseInfoRepository exerciseInfoRespository,
      MediaLocalRepository mediaLocalRepository,
      RxBus rxBus) {
    // Bypasses providers entirely: the caller supplies finished instances, and the module is
    // called once with them under the same non-null rule as get.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            userApi,
            languageApi,
            studyApi,
            welcomeDataRepository,
            exerciseInfoRespository,
            mediaLocalRepository,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
