/*
 * Builds the object graph for a ResultsAndActivityFragment. The Builder collects a module and an
 * AppComponent, initialize wires the providers once, and inject hands the fragment its presenter
 * and view. Three small adapters turn AppComponent methods into providers that reject null. The
 * presenter factory receives the cached view provider, so the presenter and the fragment hold the
 * same view object. Calls must run builder(), both setters, build(), then inject.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ResultsAndActivityFragment from a ResultsAndActivityModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerResultsAndActivityComponent implements ResultsAndActivityComponent {
  /**
   * These provider fields are assigned only in initialize and never reassigned, so they stay fixed
   * for the component's life.
   */
  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ResultsAndActivityRepositoryProvider resultsAndActivityRepositoryProvider;

  private Provider<ResultsAndActivityView> viewProvider;

  private Provider<ResultsAndActivityPresenter> presenterProvider;

  private DaggerResultsAndActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. viewProvider must be assigned before presenterProvider is built, because the
   * presenter factory takes it as a dependency; reversing the steps would pass null.
   */
  private void initialize(final Builder builder) {
    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.resultsAndActivityRepositoryProvider = new ResultsAndActivityRepositoryProvider(builder.appComponent);

    // The view provider is wrapped before it is shared, so the presenter factory and inject draw
    // from one cached view rather than each creating their own.
    this.viewProvider =
        DoubleCheck.provider(
            ResultsAndActivityModule_ViewFactory.create(builder.resultsAndActivityModule));

    this.presenterProvider =
        DoubleCheck.provider(
            ResultsAndActivityModule_PresenterFactory.create(builder.resultsAndActivityModule, this.viewProvider, this.rxBusProvider, this.rxSchedulersProvider, this.resultsAndActivityRepositoryProvider));
  }

  @Override
  public void inject(ResultsAndActivityFragment instance) {
    injectResultsAndActivityFragment(instance);
  }

  private ResultsAndActivityFragment injectResultsAndActivityFragment(ResultsAndActivityFragment instance) {
    // Getting the presenter first also creates the view through the presenter factory. The
    // viewProvider.get() on the next line then returns that same cached view.
    ResultsAndActivityFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ResultsAndActivityFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private ResultsAndActivityModule resultsAndActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public ResultsAndActivityComponent build() {
      if (resultsAndActivityModule == null) {
        throw new IllegalStateException(ResultsAndActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResultsAndActivityComponent(this);
    }

    public Builder resultsAndActivityModule(ResultsAndActivityModule resultsAndActivityModule) {
      // A null argument throws NullPointerException here, before build. As a result, build's own
      // check only catches a setter that was never called.
      this.resultsAndActivityModule = Preconditions.checkNotNull(resultsAndActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's rxBus method to a Provider so the factory can depend on it like any
   * other binding. A null return fails with NullPointerException.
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
   * Same adapter pattern for rxSchedulers; a null return fails with NullPointerException.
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
   * Same adapter pattern for resultsAndActivityRepository; a null return fails with
   * NullPointerException.
   */
  private static class ResultsAndActivityRepositoryProvider implements Provider<ResultsAndActivityRepository> {
    private final AppComponent appComponent;

    ResultsAndActivityRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResultsAndActivityRepository get() {
      return Preconditions.checkNotNull(
          appComponent.resultsAndActivityRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
