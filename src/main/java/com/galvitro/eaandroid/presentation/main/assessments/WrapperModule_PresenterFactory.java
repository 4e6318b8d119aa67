/*
 * Produces a WrapperPresenter from WrapperModule.presenter, fed by the offline welcome-data
 * repository that its stored Provider supplies when get() runs. Each get() calls the module again,
 * and a null presenter becomes a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WrapperModule_PresenterFactory implements Factory<WrapperPresenter> {
  private final WrapperModule module;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public WrapperModule_PresenterFactory(
      WrapperModule module,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public WrapperPresenter get() {
    // The repository is fetched from its provider on every call, not at construction.
    return Preconditions.checkNotNull(
        module.presenter(welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WrapperModule_PresenterFactory create(
      WrapperModule module,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new WrapperModule_PresenterFactory(module, welcomeDataRepositoryProvider);
  }

  /**
   * Takes an already-resolved repository instead of a Provider and applies the same null check to
   * the returned presenter.
   */
  public static WrapperPresenter proxyPresenter(
      WrapperModule instance, OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
