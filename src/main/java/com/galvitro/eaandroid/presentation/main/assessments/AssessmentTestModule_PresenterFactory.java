/*
 * Builds an AssessmentTestPresenter by taking one value from each of seven providers and passing
 * them, in a fixed order, to the module's presenter method. get() resolves every dependency again
 * and calls the module again on each call, with no caching here. A caller that wants a single
 * shared presenter wraps this factory, as the component does with DoubleCheck. A null result from
 * the module raises a NullPointerException with the given message instead of being returned.
 * proxyPresenter runs the same module call and check on values the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * It provides a factory for the presenter module provider
 */
public final class AssessmentTestModule_PresenterFactory implements Factory<AssessmentTestPresenter> {
  /**
   * Module whose presenter method does the actual construction; this factory only gathers its
   * arguments.
   */
  private final AssessmentTestModule module;
  private final Provider<AssessmentTestView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
  private final Provider<StudyApi> studyApiProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<RxBus> rxBusProvider;

  public AssessmentTestModule_PresenterFactory(
      AssessmentTestModule module,
      Provider<AssessmentTestView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StudyApi> studyApiProvider, Provider<UserApi> userApiProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
    this.userApiProvider = userApiProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public AssessmentTestPresenter get() {
    // Arguments are evaluated left to right, so the view is fetched first and the bus last. If any
    // provider throws, module.presenter is never called.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            welcomeDataRepositoryProvider.get(),
            studyApiProvider.get(),
            userApiProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the same arguments, in the same order, as the constructor. The
   * component relies on this order, so a parameter's position must match its type.
   */
  public static AssessmentTestModule_PresenterFactory create(
      AssessmentTestModule module,
      Provider<AssessmentTestView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StudyApi> studyApiProvider, Provider<UserApi> userApiProvider, Provider<RxBus> rxBusProvider) {
    return new AssessmentTestModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        sharedPrefUtilProvider,
        welcomeDataRepositoryProvider  , studyApiProvider, userApiProvider, rxBusProvider
    );
  }

  /**
   * Skips the providers and takes ready values, for code that resolves the dependencies itself. It
   * applies the same null check as get().
   */
  public static AssessmentTestPresenter proxyPresenter(
      AssessmentTestModule instance,
      AssessmentTestView view,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      OfflineWelcomeDataRepository welcomeDataRepository, StudyApi studyApi, UserApi userApi,RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, sharedPrefUtil, welcomeDataRepository, studyApi, userApi, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }

}
