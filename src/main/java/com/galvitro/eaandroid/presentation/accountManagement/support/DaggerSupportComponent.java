/*
 * Wires the support screen the same way as the language-objectives component, but with a single
 * app-level dependency, the welcome-data repository. The Builder must supply both a SupportModule
 * and an AppComponent. The view and presenter are cached per component instance through
 * DoubleCheck, and inject writes them into a SupportFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSupportComponent implements SupportComponent {
  private Provider<SupportView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<SupportPresenter> presenterProvider;

  private DaggerSupportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The cached view provider is also handed to the presenter factory below, so the presenter and
    // the fragment receive the same SupportView.
    this.viewProvider = DoubleCheck.provider(SupportModule_ViewFactory.create(builder.supportModule));
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // Wrapped in DoubleCheck, so the module's presenter method runs once per component. Later
    // inject calls reuse that presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            SupportModule_PresenterFactory.create(
                builder.supportModule, viewProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(SupportFragment activity) {
    injectSupportFragment(activity);
  }

  /**
   * The presenter is resolved first, and its creation already builds and caches the view. The
   * following view lookup returns that same object.
   */
  private SupportFragment injectSupportFragment(SupportFragment instance) {
    SupportFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SupportFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SupportModule supportModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent. A missing input stops build with an
     * IllegalStateException, so inject can never run on a half-built component.
     */
    public SupportComponent build() {
      if (supportModule == null) {
        throw new IllegalStateException(SupportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSupportComponent(this);
    }

    public Builder supportModule(SupportModule supportModule) {
      this.supportModule = Preconditions.checkNotNull(supportModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent again on every get, without caching, and turns a null repository into a
   * NullPointerException.
   */
  private static class WelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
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
