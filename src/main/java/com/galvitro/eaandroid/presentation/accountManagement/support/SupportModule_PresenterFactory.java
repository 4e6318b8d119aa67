/*
 * Builds a SupportPresenter from a view provider and a welcome-data repository provider by calling
 * the module's presenter method. get asks both providers afresh on every call, so any
 * single-instance behaviour comes from the caller's DoubleCheck wrapper.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support;

import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportModule_PresenterFactory implements Factory<SupportPresenter> {
  private final SupportModule module;

  private final Provider<SupportView> viewProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public SupportModule_PresenterFactory(
      SupportModule module, 
      Provider<SupportView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public SupportPresenter get() {
    // The view is fetched before the repository, matching the parameter order of module.presenter.
    // A null result is rejected with the message shown.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            welcomeDataRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SupportModule_PresenterFactory create(
      SupportModule module, 
      Provider<SupportView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new SupportModule_PresenterFactory(module, viewProvider, welcomeDataRepositoryProvider);
  }

  /**
   * The same construction as get, using values the caller already has instead of providers.
   */
  public static SupportPresenter proxyPresenter(
      SupportModule instance, 
      SupportView view,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, welcomeDataRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
