/*
 * Builds a ChallengeDetailsPresenter by handing a view, schedulers, the study API, the offline
 * welcome data repository, the challenge repository and the event bus to
 * ChallengeDetailsModule.presenter, and fails rather than return null. get() draws all six
 * dependencies from their providers on every call and keeps no result, so any caching must come
 * from whatever wraps this factory. create() only wraps the constructor, and proxyPresenter skips
 * providers for callers that already hold the instances.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeDetailsModule_PresenterFactory implements Factory<ChallengeDetailsPresenter> {
  /**
   * Module whose presenter method does the actual construction. It is held by reference, so any
   * state in the module is seen by every get().
   */
  private final ChallengeDetailsModule module;

  private final Provider<ChallengeDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public ChallengeDetailsModule_PresenterFactory(
      ChallengeDetailsModule module,
      Provider<ChallengeDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studyApiProvider = studyApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Providers are read in argument order: the view, then schedulers, API, welcome data, challenges
   * and bus. A provider that throws stops the rest from being asked. A null from the module raises
   * NullPointerException with the given message instead of reaching the caller.
   */
  @Override
  public ChallengeDetailsPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            studyApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            challengeRepositoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without calling any of them, so no dependency is created until get().
   */
  public static ChallengeDetailsModule_PresenterFactory create(
      ChallengeDetailsModule module,
      Provider<ChallengeDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new ChallengeDetailsModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        studyApiProvider,
        offlineWelcomeDataRepositoryProvider,
        challengeRepositoryProvider,
        rxBusProvider);
  }

  /** Proxies {@link ChallengeDetailsModule#presenter(ChallengeDetailsView, RxSchedulers, StudyApi, OfflineWelcomeDataRepository, ChallengeRepository, RxBus)}. */
  public static ChallengeDetailsPresenter proxyPresenter(
      ChallengeDetailsModule instance,
      ChallengeDetailsView view,
      RxSchedulers rxSchedulers,
      StudyApi studyApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      ChallengeRepository challengeRepository,
      RxBus rxBus) {
    // Applies the same null check as get() to the instances passed in; nothing is looked up or
    // cached.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            studyApi,
            offlineWelcomeDataRepository,
            challengeRepository,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
