/*
 * Builds the objects for the hanzi gap exercise screen and injects a presenter and a view into
 * HanziGapFragment. The Builder collects a HanziGapModule and an AppComponent, initialize wires
 * providers from them, and inject pulls the presenter and the view out of those providers. The
 * view, HanziCalls and presenter providers are wrapped in DoubleCheck, so each is created at most
 * once per component and then shared. RxSchedulers, RxBus, HanziApi, OfflineWelcomeDataRepository
 * and Context are fetched from the AppComponent again on every request.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHanziGapComponent implements HanziGapComponent {
  /**
   * Cached through DoubleCheck, so the presenter factory and the fragment receive the same
   * HanziGapView instance.
   */
  private Provider<HanziGapView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private HanziApiProvider hanziApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  /**
   * Cached through DoubleCheck, so module.hanziCalls runs at most once per component, on the first
   * presenter request.
   */
  private Provider<HanziCalls> hanziCallsProvider;

  private ContextProvider contextProvider;

  /**
   * Cached as well, so calling inject on several fragments with one component hands each of them
   * the same presenter.
   */
  private Provider<HanziGapPresenter> presenterProvider;

  private DaggerHanziGapComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters because each factory takes provider fields as constructor arguments.
   * Any provider a factory needs must be assigned before that factory is created, or the factory
   * would hold null and fail on get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.viewProvider = DoubleCheck.provider(HanziGapModule_ViewFactory.create(builder.hanziGapModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.hanziApiProvider = new HanziApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.hanziCallsProvider = DoubleCheck.provider(HanziGapModule_HanziCallsFactory.create(builder.hanziGapModule, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeDataRepositoryProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(HanziGapModule_PresenterFactory.create(builder.hanziGapModule, viewProvider, rxSchedulersProvider, rxBusProvider, hanziCallsProvider, contextProvider));
  }

  @Override
  public void inject(HanziGapFragment activity) {
    injectHanziGapFragment(activity);
  }

  /**
   * Requesting the presenter first creates and caches the view as a side effect. The following
   * viewProvider.get() returns that cached instance, so the fragment's view is the one passed to
   * the presenter factory.
   */
  private HanziGapFragment injectHanziGapFragment(HanziGapFragment instance) {
    HanziGapFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HanziGapFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private HanziGapModule hanziGapModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required; a missing module or AppComponent is reported here as an
     * IllegalStateException naming the missing class.
     */
    public HanziGapComponent build() {
      if (hanziGapModule == null) {
        throw new IllegalStateException(HanziGapModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHanziGapComponent(this);
    }

    /**
     * Null is rejected immediately with a NullPointerException, so build only sees null for fields
     * that were never set.
     */
    public Builder hanziGapModule(HanziGapModule hanziGapModule) {
      this.hanziGapModule = Preconditions.checkNotNull(hanziGapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to a Provider with no caching, so each get calls rxSchedulers
   * again, and a null result throws NullPointerException with the message shown. The four classes
   * below follow the same pattern for their own accessors.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HanziApiProvider implements Provider<HanziApi> {
    private final AppComponent appComponent;

    HanziApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HanziApi get() {
      return Preconditions.checkNotNull(appComponent.hanziApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
