/*
 * Wires the downloads screen with the same structure as the challenges component but a smaller
 * graph: the presenter needs only the module's view and the OfflineWelcomeDataRepository taken
 * from AppComponent. The Builder requires both a DownloadsModule and an AppComponent before
 * build() succeeds. initialize links the providers once, and inject(fragment) writes the memoized
 * presenter and view into a DownloadsFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownloadsComponent implements DownloadsComponent {
  private Provider<DownloadsPresenter> presenterProvider;

  private Provider<DownloadsView> viewProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerDownloadsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck keeps one view per component, and this same wrapper is handed to the presenter
    // factory so the presenter and the fragment share that instance.
    this.viewProvider =
        DoubleCheck.provider(DownloadsModule_ViewFactory.create(builder.downloadsModule));

    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);

    // Memoized on first get(), so every fragment injected through this component receives the same
    // presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            DownloadsModule_PresenterFactory.create(
                builder.downloadsModule, viewProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(DownloadsFragment fragment) {
    injectDownloadsFragment(fragment);
  }

  /**
   * Requesting the presenter first builds the view inside the presenter factory, so the following
   * view request returns the cached one.
   */
  private DownloadsFragment injectDownloadsFragment(DownloadsFragment instance) {
    DownloadsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DownloadsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private DownloadsModule downloadsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either setter was never called; the setters themselves
     * reject null right away with a NullPointerException.
     */
    public DownloadsComponent build() {
      if (downloadsModule == null) {
        throw new IllegalStateException(DownloadsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownloadsComponent(this);
    }

    public Builder downloadsModule(DownloadsModule downloadsModule) {
      this.downloadsModule = Preconditions.checkNotNull(downloadsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentWelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
