/*
 * Builds and holds the object graph for the hanzi details screen. The Builder collects a
 * HanziDetailsModule and an AppComponent, and initialize wires the providers. inject then fills an
 * activity's presenter and view fields. Schedulers, bus, API and repository come from the
 * AppComponent on each request. The view, HanziCalls and presenter are each wrapped in
 * DoubleCheck, so each is created once per component and then reused.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHanziDetailsComponent implements HanziDetailsComponent {
  private Provider<HanziDetailsView> viewProvider;

  private Provider<HanziDetailsPresenter> presenterProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<HanziCalls> hanziCallsProvider;

  private RxBusProvider rxBusProvider;

  private HanziApiProvider hanziApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerHanziDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before it is passed to a factory, because
   * the factory captures the field's current value; moving the HanziCalls or presenter step above
   * its inputs would hand it null providers.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first result of module.view(), so the activity's view field and the
    // presenter's view argument are the same object.
    this.viewProvider = DoubleCheck.provider(HanziDetailsModule_ViewFactory.create(builder.hanziDetailsModule));

    // These adapters are not cached here; each get() calls the AppComponent again, so sharing
    // depends on the AppComponent.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.hanziApiProvider = new HanziApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    // Cached, so the presenter and any later request share one HanziCalls built from the bus,
    // schedulers, API and welcome repository.
    this.hanziCallsProvider =
        DoubleCheck.provider(
            HanziDetailsModule_HanziCallsFactory.create(
                builder.hanziDetailsModule,
                rxBusProvider,
                rxSchedulersProvider,
                hanziApiProvider,
                welcomeDataRepositoryProvider));

    this.presenterProvider =
        DoubleCheck.provider(
            HanziDetailsModule_PresenterFactory.create(
                builder.hanziDetailsModule, viewProvider, rxSchedulersProvider, hanziCallsProvider));
  }

  @Override
  public void inject(HanziDetailsActivity hanziDetailsActivity) {
    injectHanziDetailsActivity(hanziDetailsActivity);
  }

  /**
   * The presenter is requested first, and its first creation also builds the cached view; the
   * following viewProvider.get() returns that same view.
   */
  private HanziDetailsActivity injectHanziDetailsActivity(HanziDetailsActivity instance) {
    HanziDetailsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HanziDetailsActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private HanziDetailsModule hanziDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first; a missing module or AppComponent fails here with
     * IllegalStateException naming the class, not later during injection.
     */
    public HanziDetailsComponent build() {
      if (hanziDetailsModule == null) {
        throw new IllegalStateException(HanziDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHanziDetailsComponent(this);
    }

    public Builder hanziDetailsModule(HanziDetailsModule hanziDetailsModule) {
      // checkNotNull rejects null at once, throwing NullPointerException rather than leaving the
      // field unset for build to report.
      this.hanziDetailsModule = Preconditions.checkNotNull(hanziDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.rxSchedulers() to a Provider; a null return throws NullPointerException
   * with the message below. The three adapters that follow use the same pattern.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.rxBus(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.hanziApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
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
