/*
 * Produces AssignmentsClassDetailsPresenter instances from six dependencies: a view, schedulers,
 * an offline welcome-data repository, a class-and-student details repository, a user API and an
 * event bus. It passes them to the module's presenter method. DaggerAssignmentsDetailsDagger
 * builds one of these through create() and wraps it in DoubleCheck, so there the presenter is
 * built only once per component. The static proxyPresenter does the same construction from values
 * already in hand. A null presenter from the module becomes a NullPointerException on either path.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignmentsDetailsModule_PresenterFactory implements Factory<AssignmentsClassDetailsPresenter> {
  private final AssignmentsDetailsModule module;

  private final Provider<AssignmentsClassDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider;

  /**
   * Unlike the student-details factory, this one also takes a user API. It sits between the
   * repository and the bus in the argument list, so the parameter order of module.presenter must
   * match.
   */
  private final Provider<UserApi> userApiProvider;

  private final Provider<RxBus> rxBusProvider;

  public AssignmentsDetailsModule_PresenterFactory(AssignmentsDetailsModule module,
      Provider<AssignmentsClassDetailsView> viewProvider,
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
  public AssignmentsClassDetailsPresenter get() {
    // Providers are asked in argument order, view first and bus last; without outside caching each
    // call yields a new presenter.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), classAndStudentDetailsRepositoryProvider.get(), userApiProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize; it only stores the providers and
   * resolves none of them.
   */
  public static AssignmentsDetailsModule_PresenterFactory create(AssignmentsDetailsModule module,
      Provider<AssignmentsClassDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<RxBus> rxBusProvider) {
    return new AssignmentsDetailsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, classAndStudentDetailsRepositoryProvider, userApiProvider, rxBusProvider);
  }

  public static AssignmentsClassDetailsPresenter proxyPresenter(AssignmentsDetailsModule instance,
      AssignmentsClassDetailsView view, RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ClassAndStudentDetailsRepository classAndStudentDetailsRepository, UserApi userApi,
      RxBus rxBus) {
    // Bypasses the providers but keeps the same non-null rule as get().
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, welcomeDataRepository, classAndStudentDetailsRepository, userApi, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
