/*
 * Turns OnBoardingModule.presenter into a Factory: get pulls one value from each of five
 * providers, passes them to the module, and rejects a null result. It holds no cache itself; the
 * onboarding component wraps it in DoubleCheck so the module method runs once per component.
 * proxyPresenter makes the same call with arguments the caller already holds.
 */
package com.galvitro.eaandroid.presentation.onBoarding;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes" 
})
public final class OnBoardingModule_PresenterFactory implements Factory<OnBoardingPresenter> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  // The arguments are only stored and no provider is read until get, so the factory can be built
  // before its dependencies exist.
  public OnBoardingModule_PresenterFactory(OnBoardingModule module,
      Provider<OnBoardingView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.studyApiProvider = studyApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public OnBoardingPresenter get() {
    // The argument order matches the module's parameters: view, schedulers, preferences, API,
    // repository. Java evaluates the provider calls left to right, so a failure in any one aborts
    // the call before the module method runs.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), studyApiProvider.get(), welcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OnBoardingModule_PresenterFactory create(OnBoardingModule module,
      Provider<OnBoardingView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new OnBoardingModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, studyApiProvider, welcomeDataRepositoryProvider);
  }

  public static OnBoardingPresenter proxyPresenter(OnBoardingModule instance,
      OnBoardingView view, RxSchedulers rxSchedulers, SharedPrefUtil sharedPrefUtil,
      StudyApi studyApi, OfflineWelcomeDataRepository welcomeDataRepository) {
    // Applies the same null check as get, for callers that already hold every dependency.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, sharedPrefUtil, studyApi, welcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
