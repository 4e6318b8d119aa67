/*
 * Wires the drag-and-drop exercise's objects together: a Builder collects a DragAndDropModule and
 * an AppComponent, build() rejects either one being missing, and the constructor runs initialize
 * once to chain the providers. The context, scheduler set, bus, Hanzi API and welcome repository
 * are read from the AppComponent through small adapter providers, and only when first asked for.
 * The view, HanziCalls and presenter come from the module and are wrapped in DoubleCheck, so each
 * is created at most once per component. inject then hands the fragment its presenter and view
 * from those cached providers.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise;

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

public final class DaggerDragAndDropComponent implements DragAndDropComponent {
  private ContextProvider contextProvider;

  private Provider<DragAndDropPresenter> presenterProvider;

  private Provider<HanziCalls> hanziCallsProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private HanziApiProvider hanziApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<DragAndDropView> viewProvider;

  private DaggerDragAndDropComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view provider is built first because the presenter factory below takes it as input; with
    // DoubleCheck, the presenter and the fragment receive the same view instance.
    this.viewProvider =
        DoubleCheck.provider(DragAndDropModule_ViewFactory.create(builder.dragAndDropModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.hanziApiProvider = new HanziApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // HanziCalls is cached too, so every presenter built by this component shares one instance;
    // its four inputs are read from the AppComponent only when the first get() runs.
    this.hanziCallsProvider =
        DoubleCheck.provider(
            DragAndDropModule_HanziCallsFactory.create(
                builder.dragAndDropModule,
                rxBusProvider,
                rxSchedulersProvider,
                hanziApiProvider,
                welcomeDataRepositoryProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Nothing is constructed at this point: the module's presenter method first runs on the first
    // presenterProvider.get(), and that call in turn triggers the view, HanziCalls and context
    // lookups.
    this.presenterProvider =
        DoubleCheck.provider(
            DragAndDropModule_PresenterFactory.create(
                builder.dragAndDropModule,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                hanziCallsProvider,
                contextProvider));
  }

  @Override
  public void inject(DragAndDropFragment activity) {
    injectDragAndDropFragment(activity);
  }

  /**
   * The presenter is set before the view; because both providers are double-checked, injecting two
   * fragments from one component gives them the same presenter and view objects.
   */
  private DragAndDropFragment injectDragAndDropFragment(DragAndDropFragment instance) {
    DragAndDropFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DragAndDropFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private DragAndDropModule dragAndDropModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one raises IllegalStateException naming the class, for
     * example the DragAndDropModule's canonical name followed by "must be set".
     */
    public DragAndDropComponent build() {
      if (dragAndDropModule == null) {
        throw new IllegalStateException(
            DragAndDropModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDragAndDropComponent(this);
    }

    public Builder dragAndDropModule(DragAndDropModule dragAndDropModule) {
      // checkNotNull makes a null argument fail here, when it is passed in, rather than later at
      // build().
      this.dragAndDropModule = Preconditions.checkNotNull(dragAndDropModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider keeps the AppComponent and queries it again on every get(), so any
   * caching is left to the AppComponent. A null result becomes a NullPointerException carrying the
   * given message.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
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
