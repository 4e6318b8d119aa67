/*
 * Builds a ChallengeObjectivesPresenter by pulling eight dependencies from providers and passing
 * them to the module's presenter method. get() resolves every provider again on each call, so any
 * caching comes from whatever wrapper the caller puts around this factory. proxyPresenter does the
 * same work with values the caller already has. Both throw a NullPointerException with a fixed
 * message if the module returns null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeObjectivesModule_PresenterFactory implements Factory<ChallengeObjectivesPresenter> {
  /**
   * Module whose presenter method does the actual construction; it is held for the factory's
   * lifetime and consulted on every get().
   */
  private final ChallengeObjectivesModule module;

  private final Provider<ChallengeObjectivesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * The constructor only stores references and calls no provider, so no dependency is resolved
   * until get() runs.
   */
  public ChallengeObjectivesModule_PresenterFactory(ChallengeObjectivesModule module,
      Provider<ChallengeObjectivesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider, Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public ChallengeObjectivesPresenter get() {
    // Java evaluates arguments left to right, so the providers are called in the order of
    // module.presenter's parameters. If one of them throws, the module is never reached and no
    // presenter is built.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), userApiProvider.get(), languageApiProvider.get(), studyApiProvider.get(), welcomeDataRepositoryProvider.get(), challengeRepositoryProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static ChallengeObjectivesModule_PresenterFactory create(
      ChallengeObjectivesModule module, Provider<ChallengeObjectivesView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider, Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider, Provider<RxBus> rxBusProvider) {
    return new ChallengeObjectivesModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, userApiProvider, languageApiProvider, studyApiProvider, welcomeDataRepositoryProvider, challengeRepositoryProvider, rxBusProvider);
  }

  /**
   * Bypasses the providers entirely so a caller can pass already-resolved values, with the same
   * null check on the module's result.
   */
  public static ChallengeObjectivesPresenter proxyPresenter(
      ChallengeObjectivesModule instance, ChallengeObjectivesView view, RxSchedulers rxSchedulers,
      UserApi userApi, LanguageApi languageApi, StudyApi studyApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ChallengeRepository challengeRepository, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, userApi, languageApi, studyApi, welcomeDataRepository, challengeRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
