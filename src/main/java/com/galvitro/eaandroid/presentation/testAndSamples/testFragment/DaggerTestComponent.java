/*
 * Wires TestFragment's dependencies from a TestModule and an AppComponent. The Builder collects
 * both, and build() refuses to go on without either. The constructor then creates every provider
 * once, in initialize(). inject() pulls the presenter and the view from those providers and hands
 * them to the fragment through TestFragment_MembersInjector. The presenter factory receives the
 * view provider and two small adapters that read the schedulers and the Context from the
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment;

import com.galvitro.eaandroid.application.builder.AppComponent;
import android.content.Context;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component instance gives the fragment it injects the same presenter and view, because both
 * are memoized per component. App-level dependencies are fetched from the AppComponent on every
 * request.
 */
public final class DaggerTestComponent implements TestComponent {
  private Provider<TestView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ContextProvider contextProvider;

  private Provider<TestPresenter> presenterProvider;

  private DaggerTestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider must be assigned before the presenter provider below, because the
    // presenter factory is handed this same DoubleCheck wrapper. Built the other way round, the
    // presenter factory would get a null field.
    this.viewProvider = DoubleCheck.provider(TestModule_ViewFactory.create(builder.testModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(TestModule_PresenterFactory.create(builder.testModule, viewProvider, rxSchedulersProvider, contextProvider));
  }

  @Override
  public void inject(TestFragment activity) {
    injectTestFragment(activity);
  }

  private TestFragment injectTestFragment(TestFragment instance) {
    // The presenter is set before the view. inject() ignores the returned instance.
    TestFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    TestFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private TestModule testModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required. If testModule() was never called, this throws IllegalStateException
     * whose message is TestModule's canonical name followed by "must be set".
     */
    public TestComponent build() {
      if (testModule == null) {
        throw new IllegalStateException(TestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTestComponent(this);
    }

    public Builder testModule(TestModule testModule) {
      // A null argument fails here at once with NullPointerException, so build()'s checks only
      // catch a setter that was never called.
      this.testModule = Preconditions.checkNotNull(testModule);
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
      // A null from the AppComponent throws NullPointerException with this message at the moment
      // the value is requested, not when the component is built.
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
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
