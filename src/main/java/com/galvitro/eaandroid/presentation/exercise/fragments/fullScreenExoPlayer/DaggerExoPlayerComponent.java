/*
 * Wires ExoPlayerActivity's injected fields. A Builder collects an ExoPlayerModule and an
 * AppComponent, and build() rejects either one if missing. The private constructor runs initialize
 * once to set up three providers. inject() then pulls the presenter and the view from the memoized
 * providers and writes them into the activity through the members injector.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ExoPlayerActivity with a presenter and view built from ExoPlayerModule; one component
 * keeps one presenter and one view. The RxBus comes from the AppComponent.
 */
public final class DaggerExoPlayerComponent implements ExoPlayerComponent {
  private Provider<ExoPlayerView> viewProvider;

  private RxBusProvider rxBusProvider;

  private Provider<ExoPlayerPresenter> presenterProvider;

  private DaggerExoPlayerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned first, because the presenter factory holds on to it.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(ExoPlayerModule_ViewFactory.create(builder.exoPlayerModule));
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            ExoPlayerModule_PresenterFactory.create(
                builder.exoPlayerModule, viewProvider, rxBusProvider));
  }

  @Override
  public void inject(ExoPlayerActivity activity) {
    injectExoPlayerActivity(activity);
  }

  private ExoPlayerActivity injectExoPlayerActivity(ExoPlayerActivity instance) {
    // The presenter is requested first. If its factory draws the view from viewProvider, the view
    // injected on the next line is that same object.
    ExoPlayerActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ExoPlayerActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Adapts the AppComponent's rxBus() accessor to a Provider, so the presenter factory can take
   * the bus like any other dependency.
   */
  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      // Nothing is cached here: every get() asks the AppComponent again. A null bus throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ExoPlayerModule exoPlayerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent, so when both are missing the exception names
     * ExoPlayerModule. Null cannot reach here through the setters, which throw
     * NullPointerException first.
     */
    public ExoPlayerComponent build() {
      if (exoPlayerModule == null) {
        throw new IllegalStateException(ExoPlayerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExoPlayerComponent(this);
    }

    public Builder exoPlayerModule(ExoPlayerModule exoPlayerModule) {
      this.exoPlayerModule = Preconditions.checkNotNull(exoPlayerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
