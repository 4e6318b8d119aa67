/*
 * Wires a HanziCatalogActivity to its presenter and view by building a graph of providers from a
 * HanziCatalogModule and an AppComponent. The Builder collects both inputs, and build() refuses to
 * go on without either one. The constructor then runs initialize, which chains the providers so
 * that the presenter factory receives the view, scheduler and HanziCalls providers. View,
 * HanziCalls and presenter are each wrapped by DoubleCheck, so one component instance hands out a
 * single instance of each. The four AppComponent-backed providers instead ask the AppComponent
 * again on every get(), and inject writes the resolved presenter and view into the activity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHanziCatalogComponent implements HanziCatalogComponent {
  /**
   * Memoized by DoubleCheck in initialize, so the view injected into the activity is the same
   * object the presenter was built with.
   */
  private Provider<HanziCatalogView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private HanziApiProvider hanziApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<HanziCalls> hanziCallsProvider;

  private Provider<HanziCatalogPresenter> presenterProvider;

  private DaggerHanziCatalogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider fields as they stand when
   * it is created. viewProvider and the four AppComponent-backed providers must be assigned before
   * the HanziCalls and presenter factories are created, or those factories would hold null.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(HanziCatalogModule_ViewFactory.create(builder.hanziCatalogModule));

    // Not memoized here: each get() asks appComponent again, so any sharing of RxSchedulers
    // depends on how AppComponent provides it.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.hanziApiProvider = new HanziApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.hanziCallsProvider =
        DoubleCheck.provider(
            HanziCatalogModule_HanziCallsFactory.create(
                builder.hanziCatalogModule,
                this.rxBusProvider,
                this.rxSchedulersProvider,
                this.hanziApiProvider,
                this.welcomeDataRepositoryProvider));

    // Reuses the cached viewProvider and hanziCallsProvider, so the presenter shares one view and
    // one HanziCalls with everything else this component injects.
    this.presenterProvider =
        DoubleCheck.provider(
            HanziCatalogModule_PresenterFactory.create(
                builder.hanziCatalogModule,
                this.viewProvider,
                this.rxSchedulersProvider,
                this.hanziCallsProvider));
  }

  @Override
  public void inject(HanziCatalogActivity activity) {
    injectHanziCatalogActivity(activity);
  }

  /**
   * The presenter is fetched first, and creating it already resolves and caches the view, so the
   * following viewProvider.get() returns that same view rather than a new one. The returned
   * instance is ignored by inject.
   */
  private HanziCatalogActivity injectHanziCatalogActivity(HanziCatalogActivity instance) {
    HanziCatalogActivity_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    HanziCatalogActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private HanziCatalogModule hanziCatalogModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory, so a missing one fails here with an IllegalStateException naming
     * the class, rather than later as a null dereference inside a provider.
     */
    public HanziCatalogComponent build() {
      if (hanziCatalogModule == null) {
        throw new IllegalStateException(HanziCatalogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHanziCatalogComponent(this);
    }

    public Builder hanziCatalogModule(HanziCatalogModule hanziCatalogModule) {
      // Null is rejected at once by checkNotNull, so build() only ever sees either an unset field
      // or a real module.
      this.hanziCatalogModule = Preconditions.checkNotNull(hanziCatalogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      // Turns a null from the AppComponent into an immediate exception with this message, instead
      // of letting null flow into HanziCalls or the presenter.
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class HanziApiProvider implements Provider<HanziApi> {
    private final AppComponent appComponent;

    HanziApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HanziApi get() {
      return Preconditions.checkNotNull(
          appComponent.hanziApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
