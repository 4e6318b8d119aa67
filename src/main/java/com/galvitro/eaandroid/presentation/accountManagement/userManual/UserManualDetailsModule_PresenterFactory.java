/*
 * Supplies UserManualDetailsPresenter objects by calling UserManualDetailsModule.presenter with a
 * view, bus, schedulers and repository. get() resolves the four providers on each call and passes
 * the results in, so nothing is cached in this class. proxyPresenter does the same with values
 * already in hand. Both reject a null presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserManualDetailsModule_PresenterFactory implements Factory<UserManualDetailsPresenter> {
  private final UserManualDetailsModule module;

  private final Provider<UserManualDetailsView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserManualRepository> userManualRepositoryProvider;

  /**
   * The arguments go bus before schedulers. UserManualModule_PresenterFactory takes schedulers
   * first, so callers must follow the order of this constructor.
   */
  public UserManualDetailsModule_PresenterFactory(UserManualDetailsModule module,
      Provider<UserManualDetailsView> viewProvider, Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserManualRepository> userManualRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userManualRepositoryProvider = userManualRepositoryProvider;
  }

  @Override
  public UserManualDetailsPresenter get() {
    // Providers are read left to right: view, bus, schedulers, then repository. If one throws, the
    // later ones are not requested. A null from the module throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxBusProvider.get(), rxSchedulersProvider.get(), userManualRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManualDetailsModule_PresenterFactory create(UserManualDetailsModule module,
      Provider<UserManualDetailsView> viewProvider, Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserManualRepository> userManualRepositoryProvider) {
    // Equivalent to the constructor. It keeps the same argument order and adds no validation of
    // the module or the providers.
    return new UserManualDetailsModule_PresenterFactory(module, viewProvider, rxBusProvider, rxSchedulersProvider, userManualRepositoryProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold each dependency, but applies the same
   * non-null rule as get().
   */
  public static UserManualDetailsPresenter proxyPresenter(UserManualDetailsModule instance,
      UserManualDetailsView view, RxBus rxBus, RxSchedulers rxSchedulers,
      UserManualRepository userManualRepository) {
    return Preconditions.checkNotNull(instance.presenter(view, rxBus, rxSchedulers, userManualRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
