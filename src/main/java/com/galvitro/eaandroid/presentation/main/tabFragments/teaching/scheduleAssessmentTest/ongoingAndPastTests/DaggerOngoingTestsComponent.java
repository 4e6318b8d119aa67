/*
 * Builds the graph for an OngoingTestsFragment from an OngoingTestsModule and an AppComponent. The
 * AppComponent supplies the bus, the schedulers and two repositories through four null-checking
 * adapters. The Builder checks both inputs, initialize wires the providers once, and inject sets
 * the view and then the presenter. The presenter factory is given the cached view provider, so the
 * fragment and its presenter share one view object. Calls must run builder(), both setters,
 * build(), then inject.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires OngoingTestsFragment from a OngoingTestsModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerOngoingTestsComponent implements OngoingTestsComponent {
  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ClassTestRepositoryProvider classTestRepositoryProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private Provider<OngoingTestsView> viewProvider;

  private Provider<OngoingTestsPresenter> presenterProvider;

  private DaggerOngoingTestsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four adapters and viewProvider must all exist before presenterProvider is created, because
   * the presenter factory captures each of them. Moving that step earlier would hand it null.
   */
  private void initialize(final Builder builder) {
    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.classTestRepositoryProvider = new ClassTestRepositoryProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    // The view factory is wrapped before it is passed on, so the presenter factory and inject both
    // see the one cached view.
    this.viewProvider =
        DoubleCheck.provider(
            OngoingTestsModule_ViewFactory.create(builder.ongoingTestsModule));

    this.presenterProvider =
        DoubleCheck.provider(
            OngoingTestsModule_PresenterFactory.create(builder.ongoingTestsModule, this.viewProvider, this.rxBusProvider, this.rxSchedulersProvider, this.classTestRepositoryProvider, this.organizationRepositoryProvider));
  }

  @Override
  public void inject(OngoingTestsFragment instance) {
    injectOngoingTestsFragment(instance);
  }

  private OngoingTestsFragment injectOngoingTestsFragment(OngoingTestsFragment instance) {
    // The view is fetched first here, so the module's view method runs on this call. The
    // presenter's later request for the view then receives that cached object.
    OngoingTestsFragment_MembersInjector.injectView(instance, viewProvider.get());
    OngoingTestsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OngoingTestsModule ongoingTestsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public OngoingTestsComponent build() {
      if (ongoingTestsModule == null) {
        throw new IllegalStateException(OngoingTestsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOngoingTestsComponent(this);
    }

    public Builder ongoingTestsModule(OngoingTestsModule ongoingTestsModule) {
      // Null is rejected immediately with NullPointerException, so build's check only fires when
      // this setter was never called.
      this.ongoingTestsModule = Preconditions.checkNotNull(ongoingTestsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's rxBus method to a Provider. A null return throws
   * NullPointerException before reaching the presenter.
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

  /**
   * Adapter for rxSchedulers; a null return throws NullPointerException.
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
   * Adapter for classTestRepository; a null return throws NullPointerException.
   */
  private static class ClassTestRepositoryProvider implements Provider<ClassTestRepository> {
    private final AppComponent appComponent;

    ClassTestRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClassTestRepository get() {
      return Preconditions.checkNotNull(
          appComponent.classTestRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for organizationRepository; a null return throws NullPointerException.
   */
  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
    private final AppComponent appComponent;

    OrganizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.organizationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
