/*
 * Assembles OverviewDetailsFragment's dependencies. Builder takes an OverviewDetailsModule and an
 * AppComponent, and initialize() turns four AppComponent methods into providers. Those providers
 * and a cached view feed the presenter factory, and inject() places the presenter and the view
 * into the fragment. The view depends only on the module, and the presenter on the view,
 * schedulers, two repositories and the RxBus. With both wrapped in DoubleCheck, every fragment
 * injected by one component receives the same pair.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires OverviewDetailsFragment from a OverviewDetailsModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerOverviewDetailsDagger implements OverviewDetailsDagger {
  /**
   * These adapters only forward to the AppComponent; caching exists only in viewProvider and
   * presenterProvider.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private OfflineWelcomeDataRepositoryProvider offlineWelcomeDataRepositoryProvider;

  private ClassAndStudentDetailsRepositoryProvider classAndStudentDetailsRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private Provider<OverviewDetailsView> viewProvider;

  private Provider<OverviewDetailsPresenter> presenterProvider;

  /**
   * Private, so Builder.build() is the only way in, and it has already rejected a missing module
   * or AppComponent.
   */
  private DaggerOverviewDetailsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because the presenter factory stores the current field values. The adapters and
   * viewProvider must be assigned first, or the factory would hold null and fail on its first
   * get().
   */
  private void initialize(final Builder builder) {
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.offlineWelcomeDataRepositoryProvider = new OfflineWelcomeDataRepositoryProvider(builder.appComponent);

    this.classAndStudentDetailsRepositoryProvider = new ClassAndStudentDetailsRepositoryProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    // The module's view() runs once per component, on the first request.
    this.viewProvider =
        DoubleCheck.provider(
            OverviewDetailsModule_ViewFactory.create(builder.overviewDetailsModule));

    // Created once on first request. Its view argument is read through the cached viewProvider, so
    // it matches the view later injected into the fragment.
    this.presenterProvider =
        DoubleCheck.provider(
            OverviewDetailsModule_PresenterFactory.create(builder.overviewDetailsModule, this.viewProvider, this.rxSchedulersProvider, this.offlineWelcomeDataRepositoryProvider, this.classAndStudentDetailsRepositoryProvider, this.rxBusProvider));
  }

  @Override
  public void inject(OverviewDetailsFragment instance) {
    injectOverviewDetailsFragment(instance);
  }

  /**
   * The presenter is resolved first, and that also caches the view, so the next line returns the
   * view the presenter already holds.
   */
  private OverviewDetailsFragment injectOverviewDetailsFragment(OverviewDetailsFragment instance) {
    OverviewDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    OverviewDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private OverviewDetailsModule overviewDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public OverviewDetailsDagger build() {
      if (overviewDetailsModule == null) {
        throw new IllegalStateException(OverviewDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOverviewDetailsDagger(this);
    }

    /**
     * Null is rejected immediately with NullPointerException; a second call replaces the earlier
     * module.
     */
    public Builder overviewDetailsModule(OverviewDetailsModule overviewDetailsModule) {
      this.overviewDetailsModule = Preconditions.checkNotNull(overviewDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks rxSchedulers() on each get(); a null result becomes a NullPointerException.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks welcomeDataRepository() on each get(), with the same null rule.
   */
  private static class OfflineWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    OfflineWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks classAndStudentDetailsRepository() on each get(), with the same null rule.
   */
  private static class ClassAndStudentDetailsRepositoryProvider implements Provider<ClassAndStudentDetailsRepository> {
    private final AppComponent appComponent;

    ClassAndStudentDetailsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClassAndStudentDetailsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.classAndStudentDetailsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks rxBus() on each get(), with the same null rule.
   */
  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
