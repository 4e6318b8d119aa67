/*
 * Produces a CertificationPresenter by calling CertificationModule.presenter with the view,
 * schedulers, welcome-data repository and UserApi drawn from four providers.
 * DaggerCertificationComponent builds one of these over its view provider and three providers that
 * read from AppComponent. It then wraps the factory in DoubleCheck, so the module is asked only
 * once per component. A null result from the module becomes a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CertificationModule_PresenterFactory implements Factory<CertificationPresenter> {
  private final CertificationModule module;

  private final Provider<CertificationView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  public CertificationModule_PresenterFactory(CertificationModule module,
      Provider<CertificationView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public CertificationPresenter get() {
    // All four providers are queried on each call in argument order. If any of them throws, the
    // module is never reached and no presenter is returned.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), userApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CertificationModule_PresenterFactory create(CertificationModule module,
      Provider<CertificationView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider) {
    return new CertificationModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, userApiProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the presenter without providers,
   * with the same null check.
   */
  public static CertificationPresenter proxyPresenter(CertificationModule instance,
      CertificationView view, RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository, UserApi userApi) {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, welcomeDataRepository, userApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
