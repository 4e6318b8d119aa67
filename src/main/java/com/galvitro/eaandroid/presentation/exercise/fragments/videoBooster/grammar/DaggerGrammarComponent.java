/*
 * Builds the object graph for one GrammarFragment. The Builder gathers a GrammarModule and
 * AppComponent, initialize wraps them in providers, and inject assigns the presenter and then the
 * view. The app-level providers ask AppComponent on every call. The view and presenter providers
 * create their object once and return it afterwards.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires GrammarFragment's presenter and view from a GrammarModule and the app-wide AppComponent.
 * Each instance of this class holds its own single presenter and view.
 */
public final class DaggerGrammarComponent implements GrammarComponent {
  /**
   * Shared with the presenter factory, so the presenter and the fragment see one GrammarView.
   */
  private Provider<GrammarView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private LocalVideoBoosterRepositoryProvider localVideoBoosterRepositoryProvider;

  /**
   * Created lazily: the presenter is built on its first get(), which happens in the first inject
   * call.
   */
  private Provider<GrammarPresenter> presenterProvider;

  /**
   * Reached only through Builder.build(), after both inputs are checked.
   */
  private DaggerGrammarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider is assigned before presenterProvider, because the presenter factory keeps the
   * provider objects it is handed. DoubleCheck makes the view and the presenter single per
   * component.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(GrammarModule_ViewFactory.create(builder.grammarModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.localVideoBoosterRepositoryProvider = new LocalVideoBoosterRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            GrammarModule_PresenterFactory.create(builder.grammarModule, viewProvider, rxSchedulersProvider, rxBusProvider, localVideoBoosterRepositoryProvider));
  }

  @Override
  public void inject(GrammarFragment instance) {
    injectGrammarFragment(instance);
  }

  /**
   * Returns the fragment it was given; inject ignores the return value.
   */
  private GrammarFragment injectGrammarFragment(GrammarFragment instance) {
    GrammarFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    GrammarFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Each get() asks AppComponent again for RxSchedulers; a null answer throws.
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
   * Bridges AppComponent.videoBoosterRepository() to Provider<LocalVideoBoosterRepository>. Each
   * get() calls it again and turns null into NullPointerException.
   */
  private static class LocalVideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;

    LocalVideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalVideoBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds both inputs until build(). The component reads them only during initialize and does not
   * keep the builder itself.
   */
  public static final class Builder {
    private GrammarModule grammarModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks grammarModule before appComponent, so with both missing the message names
     * GrammarModule.
     */
    public GrammarComponent build() {
      if (grammarModule == null) {
        throw new IllegalStateException(GrammarModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGrammarComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, earlier than build() would notice.
     */
    public Builder grammarModule(GrammarModule grammarModule) {
      this.grammarModule = Preconditions.checkNotNull(grammarModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
