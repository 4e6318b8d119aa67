/*
 * Builds ClassListPresenter instances for Dagger from six providers: user API, school API,
 * organization repository, schedulers, the list view and offline welcome data. get() takes one
 * value from each provider on every call and passes them in that order to
 * ClassListModule.presenter, rejecting a null result with NullPointerException. create wraps a
 * module and its providers in a new factory, and proxyPresenter performs the same module call with
 * values the caller already resolved.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList;

import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassListModule_PresenterFactory implements Factory<ClassListPresenter> {
  private final ClassListModule module;

  private final Provider<UserApi> userApiProvider;

  private final Provider<SchoolApi> schoolApiProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ClassListView> viewProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  /**
   * Keeps the module and providers only; no provider is called until get().
   */
  public ClassListModule_PresenterFactory(
      ClassListModule module,
      Provider<UserApi> userApiProvider,
      Provider<SchoolApi> schoolApiProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ClassListView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.schoolApiProvider = schoolApiProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.viewProvider = viewProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public ClassListPresenter get() {
    // Provider calls run left to right, so the user API is obtained before the view; a provider
    // that throws prevents the presenter from being built, and a null presenter throws with the
    // message below.
    return Preconditions.checkNotNull(
        module.presenter(
            userApiProvider.get(),
            schoolApiProvider.get(),
            organizationRepositoryProvider.get(),
            rxSchedulersProvider.get(),
            viewProvider.get(),
            welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards all arguments unchanged to the constructor.
   */
  public static ClassListModule_PresenterFactory create(
      ClassListModule module,
      Provider<UserApi> userApiProvider,
      Provider<SchoolApi> schoolApiProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ClassListView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new ClassListModule_PresenterFactory(
        module,
        userApiProvider,
        schoolApiProvider,
        organizationRepositoryProvider,
        rxSchedulersProvider,
        viewProvider,
        welcomeDataRepositoryProvider);
  }

  /**
   * Serves callers that already hold each dependency; the null check matches get().
   */
  public static ClassListPresenter proxyPresenter(
      ClassListModule instance,
      UserApi userApi,
      SchoolApi schoolApi,
      OrganizationRepository organizationRepository,
      RxSchedulers rxSchedulers,
      ClassListView view,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            userApi,
            schoolApi,
            organizationRepository,
            rxSchedulers,
            view,
            welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
