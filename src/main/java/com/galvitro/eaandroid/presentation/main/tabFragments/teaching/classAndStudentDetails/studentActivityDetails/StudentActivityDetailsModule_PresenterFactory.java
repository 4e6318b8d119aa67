/*
 * Supplies StudentActivityDetailsPresenter instances to Dagger by taking one value from each of
 * six providers and passing them to the module's presenter method. get() resolves the dependencies
 * lazily, so each call asks every provider again; whether callers share one presenter depends on
 * how this factory is wrapped elsewhere. proxyPresenter makes the same module call with values
 * already in hand, and both paths reject a null result from the module.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentActivityDetailsModule_PresenterFactory implements Factory<StudentActivityDetailsPresenter> {
  private final StudentActivityDetailsModule module;

  private final Provider<StudentActivityDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Only stores the module and providers; no provider is called until get() runs, so building the
   * factory never creates any dependency.
   */
  public StudentActivityDetailsModule_PresenterFactory(
      StudentActivityDetailsModule module,
      Provider<StudentActivityDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.classAndStudentDetailsRepositoryProvider = classAndStudentDetailsRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public StudentActivityDetailsPresenter get() {
    // Providers are queried left to right (view, schedulers, welcome data, details repository,
    // user API, bus), so a provider that throws stops the later ones from running; a null from the
    // module becomes a NullPointerException with the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            welcomeDataRepositoryProvider.get(),
            classAndStudentDetailsRepositoryProvider.get(),
            userApiProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards every argument unchanged to the constructor, giving callers a factory without using
   * new directly.
   */
  public static StudentActivityDetailsModule_PresenterFactory create(
      StudentActivityDetailsModule module,
      Provider<StudentActivityDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<RxBus> rxBusProvider) {
    return new StudentActivityDetailsModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        welcomeDataRepositoryProvider,
        classAndStudentDetailsRepositoryProvider,
        userApiProvider,
        rxBusProvider);
  }

  /**
   * Calls the module directly with dependencies the caller has already resolved, bypassing the
   * providers but applying the same non-null check as get().
   */
  public static StudentActivityDetailsPresenter proxyPresenter(
      StudentActivityDetailsModule instance,
      StudentActivityDetailsView view,
      RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ClassAndStudentDetailsRepository classAndStudentDetailsRepository,
      UserApi userApi,
      RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            welcomeDataRepository,
            classAndStudentDetailsRepository,
            userApi,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
