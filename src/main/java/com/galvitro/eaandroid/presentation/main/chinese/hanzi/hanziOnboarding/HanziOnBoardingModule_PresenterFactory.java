/*
 * Builds a HanziOnBoardingPresenter by calling the module's presenter method with a view, a
 * HanziApi, an offline welcome-data repository and RxSchedulers. The instance form pulls each
 * argument from its provider on every get() and so yields a new presenter per call unless the
 * caller caches it, as the component does with DoubleCheck. The static proxyPresenter form takes
 * arguments that are already resolved. Both forms turn a null result into a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding;

import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziOnBoardingModule_PresenterFactory implements Factory<HanziOnBoardingPresenter> {
  private final HanziOnBoardingModule module;

  private final Provider<HanziOnBoardingView> viewProvider;

  private final Provider<HanziApi> hanziApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public HanziOnBoardingModule_PresenterFactory(
      HanziOnBoardingModule module,
      Provider<HanziOnBoardingView> viewProvider,
      Provider<HanziApi> hanziApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.hanziApiProvider = hanziApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HanziOnBoardingPresenter get() {
    // Arguments are resolved in parameter order, view first; if any provider throws, the module is
    // never called, and a null presenter fails with the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            hanziApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the providers; no provider is called until get().
   */
  public static HanziOnBoardingModule_PresenterFactory create(
      HanziOnBoardingModule module,
      Provider<HanziOnBoardingView> viewProvider,
      Provider<HanziApi> hanziApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HanziOnBoardingModule_PresenterFactory(
        module,
        viewProvider,
        hanziApiProvider,
        welcomeDataRepositoryProvider,
        rxSchedulersProvider);
  }

  /** Proxies {@link HanziOnBoardingModule#presenter(HanziOnBoardingView, HanziApi, OfflineWelcomeDataRepository, RxSchedulers)}. */
  public static HanziOnBoardingPresenter proxyPresenter(
      HanziOnBoardingModule instance,
      HanziOnBoardingView view,
      HanziApi hanziApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      RxSchedulers rxSchedulers) {
    // Same null rule as get(), for callers that already hold the four dependencies rather than
    // providers.
    return Preconditions.checkNotNull(
        instance.presenter(view, hanziApi, welcomeDataRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
