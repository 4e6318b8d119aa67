/*
 * Builds a RegisterPresenter by passing the view and six dependencies to RegisterModule.presenter.
 * get() asks every provider for a value on each call and caches nothing itself;
 * DaggerRegisterComponent adds single-instance behaviour by wrapping this factory in DoubleCheck.
 * A null from the module is turned into a NullPointerException with a message instead of being
 * returned.
 */
package com.galvitro.eaandroid.presentation.auth.register;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_PresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;

  private final Provider<RegisterView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  public RegisterModule_PresenterFactory(RegisterModule module, Provider<RegisterView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<UserApi> userApiProvider, Provider<StudyApi> studyApiProvider, Provider<LanguageApi> languageApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.languageApiProvider = languageApiProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The argument order must match the parameter order of module.presenter. The providers are
    // resolved left to right, view first, so if one throws, the ones after it are never called.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), welcomeDataRepositoryProvider.get(), userApiProvider.get(), studyApiProvider.get(), languageApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers; no dependency is resolved until get() is called.
   */
  public static RegisterModule_PresenterFactory create(RegisterModule module, Provider<RegisterView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<UserApi> userApiProvider, Provider<StudyApi> studyApiProvider, Provider<LanguageApi> languageApiProvider) {
    return new RegisterModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, welcomeDataRepositoryProvider, userApiProvider, studyApiProvider, languageApiProvider);
  }

  /**
   * Makes the same module call and null check as get(), but takes values the caller has already
   * resolved, so no providers are involved.
   */
  public static RegisterPresenter proxyPresenter(RegisterModule instance, RegisterView view, RxSchedulers rxSchedulers, SharedPrefUtil sharedPrefUtil, OfflineWelcomeDataRepository welcomeDataRepository, UserApi userApi, StudyApi studyApi, LanguageApi languageApi) {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, sharedPrefUtil, welcomeDataRepository, userApi, studyApi, languageApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
