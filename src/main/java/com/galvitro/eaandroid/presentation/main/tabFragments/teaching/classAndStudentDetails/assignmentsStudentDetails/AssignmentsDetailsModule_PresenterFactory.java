/*
 * Produces AssignmentsStudentDetailsPresenter instances for injection. It takes a view,
 * schedulers, an offline welcome-data repository, a class-and-student details repository and an
 * event bus from their providers and hands them to the module's presenter method. The instance
 * method get() resolves all five providers on every call, while the static proxyPresenter takes
 * values already in hand. Both paths turn a null presenter from the module into a
 * NullPointerException, so the module's method must return an object.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignmentsDetailsModule_PresenterFactory implements Factory<AssignmentsStudentDetailsPresenter> {
  private final AssignmentsDetailsModule module;

  /**
   * Providers are held rather than values, so each dependency is resolved only when get() runs;
   * whether repeated calls share an instance depends on how each provider was built.
   */
  private final Provider<AssignmentsStudentDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public AssignmentsDetailsModule_PresenterFactory(AssignmentsDetailsModule module,
      Provider<AssignmentsStudentDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.classAndStudentDetailsRepositoryProvider = classAndStudentDetailsRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public AssignmentsStudentDetailsPresenter get() {
    // Arguments are evaluated left to right, so the view provider is asked first and the bus
    // provider last; a fresh presenter is built on each call unless the caller wraps this factory
    // in a caching provider.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), classAndStudentDetailsRepositoryProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentsDetailsModule_PresenterFactory create(AssignmentsDetailsModule module,
      Provider<AssignmentsStudentDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new AssignmentsDetailsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, classAndStudentDetailsRepositoryProvider, rxBusProvider);
  }

  /**
   * Applies the same null check as get(), for callers that supply the dependencies directly
   * instead of through providers.
   */
  public static AssignmentsStudentDetailsPresenter proxyPresenter(AssignmentsDetailsModule instance,
      AssignmentsStudentDetailsView view, RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ClassAndStudentDetailsRepository classAndStudentDetailsRepository, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, welcomeDataRepository, classAndStudentDetailsRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
