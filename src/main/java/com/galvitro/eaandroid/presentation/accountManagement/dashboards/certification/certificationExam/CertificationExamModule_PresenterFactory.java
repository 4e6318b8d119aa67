/*
 * Builds a CertificationExamPresenter by resolving six dependencies from Providers and passing
 * them to CertificationExamModule.presenter. The component calls get(), which reads every provider
 * on each call and rejects a null result. create wraps the constructor, and proxyPresenter takes
 * values the caller has already resolved instead of providers. Nothing is cached here, so the
 * module runs on every get(); the component gets a single presenter only by wrapping this factory
 * in DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CertificationExamModule_PresenterFactory implements Factory<CertificationExamPresenter> {
  /**
   * The module whose presenter method does the construction. The component passes this same module
   * object to the view factory too.
   */
  private final CertificationExamModule module;

  private final Provider<CertificationExamView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  public CertificationExamModule_PresenterFactory(CertificationExamModule module,
      Provider<CertificationExamView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider, Provider<StudyApi> studyApiProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
  }

  @Override
  public CertificationExamPresenter get() {
    // Providers are resolved in the module method's parameter order. If the module returns null,
    // Preconditions.checkNotNull throws a NullPointerException with this message instead of
    // passing null on to the activity.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), userApiProvider.get(), studyApiProvider.get(), sharedPrefUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CertificationExamModule_PresenterFactory create(CertificationExamModule module,
      Provider<CertificationExamView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider, Provider<StudyApi> studyApiProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider) {
    return new CertificationExamModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, userApiProvider, studyApiProvider, sharedPrefUtilProvider);
  }

  public static CertificationExamPresenter proxyPresenter(CertificationExamModule instance,
      CertificationExamView view, RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository, UserApi userApi, StudyApi studyApi,
      SharedPrefUtil sharedPrefUtil) {
    // Applies the same null check as get(), but to arguments supplied by the caller, so no
    // provider is consulted.
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, welcomeDataRepository, userApi, studyApi, sharedPrefUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
