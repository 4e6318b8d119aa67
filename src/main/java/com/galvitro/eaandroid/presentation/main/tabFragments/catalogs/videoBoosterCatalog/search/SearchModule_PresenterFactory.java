/*
 * Builds a VideoBoosterSearchPresenter on demand, as a Dagger Factory, by resolving eight
 * dependencies from their providers and handing them to SearchModule.presenter. The constructor
 * and the static create method only store the module and the providers, so nothing is resolved
 * until get is called. Each get call asks every provider afresh. Any reuse of the presenter or its
 * dependencies therefore comes from the providers passed in, not from this class. proxyPresenter
 * makes the same module call for callers that already hold the resolved values, and both paths
 * reject a null presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_PresenterFactory implements Factory<VideoBoosterSearchPresenter> {
  /**
   * The module whose presenter method does the construction; the same module instance is used for
   * every get call.
   */
  private final SearchModule module;

  private final Provider<VideoBoosterSearchView> viewVideoBoosterProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider;

  /**
   * Stores references without calling any provider, so creating this factory builds no dependency.
   * A null module or provider only surfaces as a NullPointerException on the first get.
   */
  public SearchModule_PresenterFactory(
      SearchModule module,
      Provider<VideoBoosterSearchView> viewVideoBoosterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider) {
    this.module = module;
    this.viewVideoBoosterProvider = viewVideoBoosterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.studyApiProvider = studyApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.localSearchStringsRepositoryProvider = localSearchStringsRepositoryProvider;
  }

  @Override
  public VideoBoosterSearchPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order:
    // view, schedulers, preferences, API, then the three repositories and the search strings.
    // checkNotNull turns a null return from module.presenter into a NullPointerException with this
    // message instead of passing null on to whatever injects it.
    return Preconditions.checkNotNull(
        module.presenter(
            viewVideoBoosterProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            studyApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            localSkillBoosterRepositoryProvider.get(),
            localStarterLabRepositoryProvider.get(),
            localSearchStringsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same parameter order. Every parameter has a
   * distinct generic type, so passing two providers in the wrong order fails to compile.
   */
  public static SearchModule_PresenterFactory create(
      SearchModule module,
      Provider<VideoBoosterSearchView> viewVideoBoosterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider) {
    return new SearchModule_PresenterFactory(
        module,
        viewVideoBoosterProvider,
        rxSchedulersProvider,
        sharedPrefUtilProvider,
        studyApiProvider,
        welcomeDataRepositoryProvider,
        localSkillBoosterRepositoryProvider,
        localStarterLabRepositoryProvider,
        localSearchStringsRepositoryProvider);
  }

  /** Proxies {@link SearchModule#presenter(...)}. */
  public static VideoBoosterSearchPresenter proxyPresenter(
      SearchModule instance,
      VideoBoosterSearchView viewVideoBooster,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      StudyApi studyApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      LocalStarterLabRepository localStarterLabRepository,
      LocalSearchStringsRepository localSearchStringsRepository) {
    // Calls the module directly with values that are already resolved, bypassing the providers. It
    // keeps the same null check, so both entry points treat a null presenter alike.
    return Preconditions.checkNotNull(
        instance.presenter(
            viewVideoBooster,
            rxSchedulers,
            sharedPrefUtil,
            studyApi,
            welcomeDataRepository,
            localSkillBoosterRepository,
            localStarterLabRepository,
            localSearchStringsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
