/*
 * Builds DownloadsPresenter objects by calling DownloadsModule.presenter with a view and an
 * OfflineWelcomeDataRepository, both taken from providers each time get() runs. No instance is
 * kept between calls, so sharing one presenter depends on the caller wrapping this factory, as
 * DaggerDownloadsComponent does with DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads;

import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadsModule_PresenterFactory implements Factory<DownloadsPresenter> {
  private final DownloadsModule module;

  private final Provider<DownloadsView> viewProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  public DownloadsModule_PresenterFactory(
      DownloadsModule module,
      Provider<DownloadsView> viewProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public DownloadsPresenter get() {
    // The view provider is read before the repository provider. A null return from the module
    // method raises a NullPointerException with the shown message.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadsModule_PresenterFactory create(
      DownloadsModule module,
      Provider<DownloadsView> viewProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new DownloadsModule_PresenterFactory(
        module, viewProvider, offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the view and repository; the same
   * non-null rule applies to the result.
   */
  public static DownloadsPresenter proxyPresenter(
      DownloadsModule instance,
      DownloadsView view,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
