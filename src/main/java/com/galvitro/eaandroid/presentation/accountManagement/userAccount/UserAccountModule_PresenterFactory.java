/*
 * Constructs the user account presenter. get() resolves six dependencies from the providers given
 * at construction: the view, RxSchedulers, SharedPrefUtil, the offline welcome data repository,
 * UserApi and StudyApi. It hands them in that order to UserAccountModule.presenter. create is the
 * static entry DaggerUserAccountComponent uses, and proxyPresenter calls the module with values
 * already resolved. A null presenter from the module ends either path with a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAccountModule_PresenterFactory
    implements Factory<UserAccountPresenter> {
  /**
   * Module instance that supplies presenter(); DaggerUserAccountComponent's Builder ensures it is
   * set before this factory is made.
   */
  private final UserAccountModule module;

  private final Provider<UserAccountView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  public UserAccountModule_PresenterFactory(
      UserAccountModule module,
      Provider<UserAccountView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.studyApiProvider = studyApiProvider;
  }

  @Override
  public UserAccountPresenter get() {
    // Java evaluates arguments left to right, so the view is resolved first; if any provider
    // throws, the later ones are never asked and no presenter is built. Without the component's
    // DoubleCheck wrapper, every get() would create a new presenter.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            welcomeDataRepositoryProvider.get(),
            userApiProvider.get(),
            studyApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserAccountModule_PresenterFactory create(
      UserAccountModule module,
      Provider<UserAccountView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider) {
    return new UserAccountModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        sharedPrefUtilProvider,
        welcomeDataRepositoryProvider,
        userApiProvider,
        studyApiProvider);
  }

  /**
   * Bypasses all providers, so the caller is responsible for any caching and for supplying each
   * dependency itself.
   */
  public static UserAccountPresenter proxyPresenter(
      UserAccountModule instance,
      UserAccountView view,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      UserApi userApi,
      StudyApi studyApi) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            sharedPrefUtil,
            offlineWelcomeDataRepository,
            userApi,
            studyApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
