/*
 * Produces UserManualPresenter objects from UserManualModule.presenter using a view, schedulers,
 * bus, school API and repository. get() pulls each dependency from its provider on every call.
 * Reuse of a single presenter therefore comes from the DoubleCheck wrapper in
 * DaggerUserManualComponent, not from this class. proxyPresenter takes the five values directly
 * and applies the same null check.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserManualModule_PresenterFactory implements Factory<UserManualPresenter> {
  private final UserManualModule module;

  private final Provider<UserManualView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<SchoolApi> schoolApiProvider;

  private final Provider<UserManualRepository> userManualRepoProvider;

  /**
   * The order is view, schedulers, bus, API, then repository, matching the call in
   * DaggerUserManualComponent.initialize. A mismatch there would not compile, because each
   * Provider has a different type argument.
   */
  public UserManualModule_PresenterFactory(UserManualModule module,
      Provider<UserManualView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider, Provider<SchoolApi> schoolApiProvider,
      Provider<UserManualRepository> userManualRepoProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.schoolApiProvider = schoolApiProvider;
    this.userManualRepoProvider = userManualRepoProvider;
  }

  @Override
  public UserManualPresenter get() {
    // All five providers are resolved left to right before the module runs. A null result throws a
    // NullPointerException with this message instead of returning null to the caller.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), schoolApiProvider.get(), userManualRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManualModule_PresenterFactory create(UserManualModule module,
      Provider<UserManualView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider, Provider<SchoolApi> schoolApiProvider,
      Provider<UserManualRepository> userManualRepoProvider) {
    return new UserManualModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, schoolApiProvider, userManualRepoProvider);
  }

  /**
   * Takes the dependencies in the same order as the constructor and calls the module once, with no
   * provider lookups.
   */
  public static UserManualPresenter proxyPresenter(UserManualModule instance, UserManualView view,
      RxSchedulers rxSchedulers, RxBus rxBus, SchoolApi schoolApi,
      UserManualRepository userManualRepo) {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, rxBus, schoolApi, userManualRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
