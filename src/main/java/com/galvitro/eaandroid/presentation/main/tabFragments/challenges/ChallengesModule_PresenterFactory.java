/*
 * Supplies ChallengesPresenter instances by calling ChallengesModule.presenter with six
 * dependencies, each drawn from its own provider when get() runs. Nothing is cached here: every
 * get() asks all six providers again and calls the module method again. Single-instance behaviour
 * comes only from the caller wrapping this factory, as DaggerChallengesComponent does with
 * DoubleCheck. A null result from the module method becomes a NullPointerException carrying the
 * message shown instead of being passed on.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengesModule_PresenterFactory implements Factory<ChallengesPresenter> {
  private final ChallengesModule module;

  private final Provider<ChallengesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public ChallengesModule_PresenterFactory(
      ChallengesModule module,
      Provider<ChallengesView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  @Override
  public ChallengesPresenter get() {
    // Providers are read in parameter order (view, schedulers, user API, study API, welcome data
    // repository, challenge repository). If any provider throws, the rest are not read and
    // module.presenter never runs.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            userApiProvider.get(),
            studyApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            challengeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory taking the same arguments as the constructor; it only stores them and calls no
   * provider, so dependencies are resolved on the first get() and not before.
   */
  public static ChallengesModule_PresenterFactory create(
      ChallengesModule module,
      Provider<ChallengesView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new ChallengesModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        userApiProvider,
        studyApiProvider,
        offlineWelcomeDataRepositoryProvider,
        challengeRepositoryProvider);
  }

  /**
   * Skips the providers entirely: the caller passes the module instance and ready dependency
   * values, and the same non-null rule applies to the returned presenter.
   */
  public static ChallengesPresenter proxyPresenter(
      ChallengesModule instance,
      ChallengesView view,
      RxSchedulers rxSchedulers,
      UserApi userApi,
      StudyApi studyApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      ChallengeRepository challengeRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view, rxSchedulers, userApi, studyApi, offlineWelcomeDataRepository, challengeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
