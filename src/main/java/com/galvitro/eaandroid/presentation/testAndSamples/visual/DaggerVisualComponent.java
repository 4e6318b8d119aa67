/*
 * Wires VisualActivity's dependencies from a VisualModule and an AppComponent. The Builder
 * requires both before build(). initialize() then creates the view and presenter providers and an
 * adapter that reads the RxBus from the AppComponent. inject() sets the presenter and then the
 * view on the activity through VisualActivity_MembersInjector.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component instance gives the activity it injects the same presenter and view, because both
 * are memoized per component. App-level dependencies are fetched from the AppComponent on every
 * request.
 */
public final class DaggerVisualComponent implements VisualComponent {
  private Provider<VisualView> viewProvider;

  private RxBusProvider rxBusProvider;

  private Provider<VisualPresenter> presenterProvider;

  private DaggerVisualComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(VisualModule_ViewFactory.create(builder.visualModule));
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // Uses the viewProvider assigned two lines above. Swapping these assignments would hand the
    // presenter factory a null provider.
    this.presenterProvider = DoubleCheck.provider(VisualModule_PresenterFactory.create(builder.visualModule, viewProvider, rxBusProvider));
  }

  @Override
  public void inject(VisualActivity activity) {
    injectVisualActivity(activity);
  }

  private VisualActivity injectVisualActivity(VisualActivity instance) {
    VisualActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VisualActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private VisualModule visualModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The checks run in this order, so when both parts are missing the error names VisualModule.
     */
    public VisualComponent build() {
      if (visualModule == null) {
        throw new IllegalStateException(VisualModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVisualComponent(this);
    }

    public Builder visualModule(VisualModule visualModule) {
      // Rejects null at once with NullPointerException, so build() only catches a setter that was
      // never called.
      this.visualModule = Preconditions.checkNotNull(visualModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      // Runs each time the bus is requested. A null from the AppComponent becomes a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
