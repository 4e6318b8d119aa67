/*
 * Builds the object graph for SelectFragment from a SelectModule and an AppComponent. The Builder
 * collects both inputs, initialize wires every provider once, and inject pulls a presenter and a
 * view into the fragment. RxBus, RxSchedulers, HanziApi, OfflineWelcomeDataRepository and Context
 * are fetched from AppComponent on every request. The view, HanziCalls and presenter are wrapped
 * in DoubleCheck, so one component hands out a single instance of each.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise;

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

public final class DaggerSelectComponent implements SelectComponent {
  private ContextProvider contextProvider;

  private HanziApiProvider hanziApiProvider;

  private Provider<HanziCalls> hanziCallsProvider;

  private Provider<SelectPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<SelectView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerSelectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view is cached because both the presenter factory and injectSelectFragment read it, so
    // the fragment's selectView is the same object that was passed to SelectModule.presenter.
    this.viewProvider = DoubleCheck.provider(SelectModule_ViewFactory.create(builder.selectModule));
    // These adapters are not cached: each get() calls back into AppComponent, so any scoping of
    // those objects comes from AppComponent itself.
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.hanziApiProvider = new HanziApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    // Must come after the four adapters it takes, because factories keep the references they were
    // given at creation; an adapter still null here would only fail with a NullPointerException on
    // the first get().
    this.hanziCallsProvider =
        DoubleCheck.provider(
            SelectModule_HanziCallsFactory.create(
                builder.selectModule,
                rxBusProvider,
                rxSchedulersProvider,
                hanziApiProvider,
                welcomeDataRepositoryProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Built last because it needs viewProvider and hanziCallsProvider; its first get() builds the
    // chain in order: the view, then HanziCalls from the four adapters, then the presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            SelectModule_PresenterFactory.create(
                builder.selectModule,
                viewProvider,
                rxBusProvider,
                rxSchedulersProvider,
                hanziCallsProvider,
                contextProvider));
  }

  @Override
  public void inject(SelectFragment activity) {
    injectSelectFragment(activity);
  }

  /**
   * The presenter is requested before the view, but with viewProvider cached both share one
   * SelectView; calling inject twice on this component gives the same presenter and view each
   * time.
   */
  private SelectFragment injectSelectFragment(SelectFragment instance) {
    SelectFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SelectFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SelectModule selectModule;

    private Builder() {}

    /**
     * The setters already reject null, so these checks only catch a setter that was never called.
     */
    public SelectComponent build() {
      if (selectModule == null) {
        throw new IllegalStateException(SelectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectComponent(this);
    }

    /**
     * Fails at once with a NullPointerException on null; a second call replaces the earlier
     * module.
     */
    public Builder selectModule(SelectModule selectModule) {
      this.selectModule = Preconditions.checkNotNull(selectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider adapts one AppComponent method to Provider and turns a null result into a
   * NullPointerException with the quoted message instead of passing null along.
   */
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
