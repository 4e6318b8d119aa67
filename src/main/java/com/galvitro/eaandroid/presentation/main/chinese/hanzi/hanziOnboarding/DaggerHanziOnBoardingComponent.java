/*
 * Wires the hanzi onboarding screen: the builder collects a HanziOnBoardingModule and an
 * AppComponent, initialize turns them into a graph of providers, and inject hands a
 * HanziOnBoardingActivity its presenter and view. The view and presenter providers are wrapped in
 * DoubleCheck, so each component instance creates each of them once, and every later get() returns
 * that same object. The HanziApi, welcome-data repository and scheduler providers go back to the
 * AppComponent on every get(). The presenter is built from the memoized view provider, so the view
 * passed to the presenter and the view injected into the activity are the same instance.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHanziOnBoardingComponent implements HanziOnBoardingComponent {
  private Provider<HanziOnBoardingPresenter> presenterProvider;

  private Provider<HanziOnBoardingView> viewProvider;

  /**
   * The three adapter providers keep no cache of their own; any reuse of what they return depends
   * on the AppComponent accessors they forward to.
   */
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private HanziApiProvider hanziApiProvider;

  private DaggerHanziOnBoardingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before presenterProvider because the presenter factory below captures the current
    // value of this field; moving this line after it would hand the factory null.
    this.viewProvider =
        DoubleCheck.provider(HanziOnBoardingModule_ViewFactory.create(builder.hanziOnBoardingModule));

    this.hanziApiProvider =
        new HanziApiProvider(
          builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(
          builder.appComponent);
    this.rxSchedulersProvider =
        new RxSchedulersProvider(
          builder.appComponent);
    // Nothing is resolved yet: the AppComponent accessors and the module's presenter method run on
    // the first get(), which happens inside inject, and later inject calls on this component reuse
    // that presenter.
    this.presenterProvider =
        DoubleCheck.provider(HanziOnBoardingModule_PresenterFactory.create(
          builder.hanziOnBoardingModule,
          viewProvider,
          hanziApiProvider,
          welcomeDataRepositoryProvider,
          rxSchedulersProvider));
  }

  @Override
  public void inject(HanziOnBoardingActivity hanziOnboardingActivity) {
    injectHanziOnBoardingActivity(hanziOnboardingActivity);
  }

  private HanziOnBoardingActivity injectHanziOnBoardingActivity(
      HanziOnBoardingActivity instance) {
    // Presenter first: its first get() also creates the memoized view, so the next line returns
    // the view the presenter already holds.
    HanziOnBoardingActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HanziOnBoardingActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private HanziOnBoardingModule hanziOnBoardingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called; a missing input fails here with IllegalStateException
     * naming its type, rather than later in initialize.
     */
    public HanziOnBoardingComponent build() {
      if (hanziOnBoardingModule == null) {
        throw new IllegalStateException(HanziOnBoardingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHanziOnBoardingComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException, so build's checks only catch a setter
     * that was never called; calling it twice keeps the last module.
     */
    public Builder hanziOnBoardingModule(HanziOnBoardingModule hanziOnBoardingModule) {
      this.hanziOnBoardingModule = Preconditions.checkNotNull(hanziOnBoardingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      // A null from the AppComponent becomes a NullPointerException with this message during
      // get(), that is at injection time, not when build runs.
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
}
