/*
 * Builds an AssessmentTestsPresenter by resolving six dependencies from their providers and
 * passing them to the module's presenter method, rejecting a null result. create wires the
 * providers once, get() is the path the object graph uses on each request, and proxyPresenter
 * calls the module directly with objects already in hand. The argument order in both calls has to
 * match the parameter order of module.presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests;

import com.galvitro.eaandroid.data.api.AssessmentApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssessmentTestsModule_PresenterFactory implements Factory<AssessmentTestsPresenter> {
  /**
   * The module whose presenter method actually builds the object; every get() calls into this same
   * module instance.
   */
  private final AssessmentTestsModule module;

  private final Provider<AssessmentTestsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<AssessmentApi> assessmentApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public AssessmentTestsModule_PresenterFactory(AssessmentTestsModule module, Provider<AssessmentTestsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<AssessmentApi> assessmentApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.assessmentApiProvider = assessmentApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * No caching happens here: each call resolves every provider afresh and calls the module again,
   * so a caller that wants one presenter must wrap this factory, as DoubleCheck does in the
   * component. A null from the module throws NullPointerException with the message below.
   */
  @Override
  public AssessmentTestsPresenter get() {  
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), assessmentApiProvider.get(), welcomeDataRepositoryProvider.get(), rxBusProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers; nothing is resolved or checked for null until get()
   * runs.
   */
  public static AssessmentTestsModule_PresenterFactory create(AssessmentTestsModule module,
      Provider<AssessmentTestsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<AssessmentApi> assessmentApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<RxBus> rxBusProvider) {  
    return new AssessmentTestsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, assessmentApiProvider, welcomeDataRepositoryProvider, rxBusProvider);
  }

  /**
   * Same null rule as get(), but with no providers involved, so the caller decides where each
   * argument comes from.
   */
  public static AssessmentTestsPresenter proxyPresenter(AssessmentTestsModule instance, AssessmentTestsView view,
      RxSchedulers rxSchedulers, SharedPrefUtil sharedPrefUtil, AssessmentApi assessmentApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository, RxBus bus) {  
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, sharedPrefUtil, assessmentApi, offlineWelcomeDataRepository, bus), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
