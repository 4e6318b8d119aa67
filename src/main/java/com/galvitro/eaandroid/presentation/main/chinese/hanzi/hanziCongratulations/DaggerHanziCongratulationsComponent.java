/*
 * Builds the objects the hanzi congratulations fragment needs and fills its presenter and view
 * fields. A Builder collects a HanziCongratulationsModule and an AppComponent, and it refuses to
 * build if either one is missing. It hands both to initialize, which wires small AppComponent
 * adapters and the module factories into providers. The view, the HanziCalls and the presenter are
 * each wrapped in DoubleCheck, so one component creates each of them at most once. The
 * AppComponent adapters call the AppComponent again on every get, and nothing is created until
 * inject asks for it.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations;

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

public final class DaggerHanziCongratulationsComponent implements HanziCongratulationsComponent {
  private RxBusProvider rxBusProvider;

  private HanziApiProvider hanziApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<HanziCalls> hanziCallsProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ContextProvider contextProvider;

  /**
   * This provider is cached by DoubleCheck, so the view passed to the presenter and the view
   * injected into the fragment are the same object.
   */
  private Provider<HanziCongratulationsView> viewProvider;

  private Provider<HanziCongratulationsPresenter> presenterProvider;

  private DaggerHanziCongratulationsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory keeps the provider references it receives at create
   * time. viewProvider and the AppComponent adapters must be assigned before the HanziCalls and
   * presenter factories read them, or a still-unset field would be kept as null and fail only on
   * the first get.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(HanziCongratulationsModule_ViewFactory.create(builder.hanziCongratulationsModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.hanziApiProvider = new HanziApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // DoubleCheck keeps the first HanziCalls for the life of this component, and both the
    // presenter factory and any later get share it.
    this.hanziCallsProvider = DoubleCheck.provider(HanziCongratulationsModule_HanziCallsFactory.create(builder.hanziCongratulationsModule, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeDataRepositoryProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(HanziCongratulationsModule_PresenterFactory.create(builder.hanziCongratulationsModule, viewProvider, rxSchedulersProvider, hanziCallsProvider, contextProvider));
  }

  @Override
  public void inject(HanziCongratulationsFragment activity) {
    injectHanziCongratulationsFragment(activity);
  }

  private HanziCongratulationsFragment injectHanziCongratulationsFragment(
      HanziCongratulationsFragment instance) {
    // Trace: presenterProvider.get() runs the presenter factory, which itself calls
    // viewProvider.get() and hanziCallsProvider.get(). The viewProvider.get() on the next line
    // then returns the view already cached, and a second inject on this component reuses the same
    // presenter and view.
    HanziCongratulationsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HanziCongratulationsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private HanziCongratulationsModule hanziCongratulationsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required, and the error names the missing one in full, for example
     * "com.galvitro.eaandroid.application.builder.AppComponent must be set".
     */
    public HanziCongratulationsComponent build() {
      if (hanziCongratulationsModule == null) {
        throw new IllegalStateException(HanziCongratulationsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHanziCongratulationsComponent(this);
    }

    public Builder hanziCongratulationsModule(
        HanziCongratulationsModule hanziCongratulationsModule) {
      // A null module is rejected here with a NullPointerException instead of reaching build.
      this.hanziCongratulationsModule = Preconditions.checkNotNull(hanziCongratulationsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these adapters exposes one AppComponent method as a Provider and calls it lazily on
   * every get. A null result becomes a NullPointerException with the given message.
   */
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
