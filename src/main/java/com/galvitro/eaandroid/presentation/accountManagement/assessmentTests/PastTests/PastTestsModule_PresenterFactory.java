/*
 * Builds a PastTestsPresenter by calling the module's presenter method with the view and five app
 * services. get resolves every provider at call time and passes the values through in a fixed
 * order. proxyPresenter does the same with values the caller already holds. Both reject a null
 * result from the module.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PastTestsModule_PresenterFactory implements Factory<PastTestsPresenter> {
  /**
   * The module instance whose presenter method does the actual construction; the factory holds no
   * other state.
   */
  private final PastTestsModule module;

  private final Provider<PastTestsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public PastTestsModule_PresenterFactory(PastTestsModule module,
      Provider<PastTestsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.studyApiProvider = studyApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public PastTestsPresenter get() {
    // Arguments are resolved left to right: view, schedulers, prefs, API, welcome repository, then
    // bus. Each provider is called once per get, and every get invokes module.presenter again, so
    // reuse depends on an outer cache such as DoubleCheck.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), studyApiProvider.get(), welcomeDataRepositoryProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by DaggerPastTestsComponent, which passes its DoubleCheck-wrapped view
   * provider here.
   */
  public static PastTestsModule_PresenterFactory create(PastTestsModule module,
      Provider<PastTestsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new PastTestsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, studyApiProvider, welcomeDataRepositoryProvider, rxBusProvider);
  }

  /**
   * Takes ready values instead of providers and applies the same null check as get.
   */
  public static PastTestsPresenter proxyPresenter(PastTestsModule instance, PastTestsView view,
      RxSchedulers rxSchedulers, SharedPrefUtil sharedPrefUtil, StudyApi studyApi,
      OfflineWelcomeDataRepository welcomeDataRepository, RxBus rxBus) {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, sharedPrefUtil, studyApi, welcomeDataRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
