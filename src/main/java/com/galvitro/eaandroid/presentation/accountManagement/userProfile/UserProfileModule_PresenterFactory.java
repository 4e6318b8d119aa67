/*
 * Supplies a UserProfilePresenter by resolving four dependencies through their Providers and
 * handing them to UserProfileModule.presenter. get() pulls the view, user API, Rx schedulers and
 * offline welcome data repository on every call, then rejects a null result with a
 * NullPointerException carrying the message shown. proxyPresenter performs the same null-checked
 * call when the caller already holds the dependencies instead of providers.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_PresenterFactory implements Factory<UserProfilePresenter>{
  private final UserProfileModule module;
  private final Provider<UserProfileView> viewProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public UserProfileModule_PresenterFactory(UserProfileModule module, Provider<UserProfileView> viewProvider,
                                            Provider<UserApi> userApiProvider,
                                            Provider<RxSchedulers> rxSchedulersProvider,
                                            Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userApiProvider=userApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider=welcomeDataRepositoryProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // Arguments are fetched in the order view, API, schedulers, repository, so a provider that
    // throws stops the later ones from being asked; nothing is cached here, so each get() produces
    // a new presenter unless the module returns a shared one or the factory is wrapped in a
    // scoping provider.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), userApiProvider.get(), rxSchedulersProvider.get(),welcomeDataRepositoryProvider.get())
        , "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserProfileModule_PresenterFactory create(UserProfileModule module, Provider<UserProfileView> viewProvider,
                                                          Provider<UserApi> userApiProvider,
                                                          Provider<RxSchedulers> rxSchedulersProvider,
                                                          Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new UserProfileModule_PresenterFactory(module, viewProvider,userApiProvider, rxSchedulersProvider,welcomeDataRepositoryProvider);
  }

  /**
   * Skips the providers entirely for callers whose dependencies are already resolved, while
   * keeping the same null check as get().
   */
  public static UserProfilePresenter proxyPresenter(UserProfileModule instance, UserProfileView view,
                                                    UserApi userApi,
                                                    RxSchedulers rxSchedulers,
                                                    OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(instance.presenter(view,userApi,rxSchedulers, welcomeDataRepository)
        , "Cannot return null from a non-@Nullable @Provides method");
  }
}
