/*
 * Wires the past-tests screen: a Builder collects a PastTestsModule and an AppComponent, build
 * checks that both are set, and initialize turns them into providers. App-wide services come from
 * small adapters that call AppComponent on each get. The view and presenter from the module are
 * wrapped in DoubleCheck, so each is created once per component. inject then writes the cached
 * presenter and view into a PastTestsFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPastTestsComponent implements PastTestsComponent {
  /**
   * The module-provided view, cached by DoubleCheck; the same instance goes to both the presenter
   * factory and the fragment.
   */
  private Provider<PastTestsView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private StudyApiProvider studyApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxBusProvider rxBusProvider;

  /**
   * The cached presenter; the first get builds it from the module using one value from each of the
   * six providers above, and later gets return that same object.
   */
  private Provider<PastTestsPresenter> presenterProvider;

  private DaggerPastTestsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and the five AppComponent adapters must be assigned before
   * presenterProvider, because the presenter factory captures these references when it is created.
   * A null among them would surface only when the presenter is first requested.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(PastTestsModule_ViewFactory.create(builder.pastTestsModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(PastTestsModule_PresenterFactory.create(builder.pastTestsModule, viewProvider, rxSchedulersProvider, sharePrefProvider, studyApiProvider, welcomeDataRepositoryProvider, rxBusProvider));
  }

  @Override
  public void inject(PastTestsFragment activity) {
    injectPastTestsFragment(activity);
  }

  /**
   * The presenter is requested before the view; because both are DoubleCheck providers, injecting
   * another fragment through this component reuses the same pair rather than building new ones.
   */
  private PastTestsFragment injectPastTestsFragment(PastTestsFragment instance) {
    PastTestsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PastTestsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PastTestsModule pastTestsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must be called before build; a missing one fails here with an
     * IllegalStateException naming the absent type, rather than later during injection.
     */
    public PastTestsComponent build() {
      if (pastTestsModule == null) {
        throw new IllegalStateException(PastTestsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPastTestsComponent(this);
    }

    public Builder pastTestsModule(PastTestsModule pastTestsModule) {
      // checkNotNull rejects null when the value is set, so build's null checks only catch a
      // setter that was never called.
      this.pastTestsModule = Preconditions.checkNotNull(pastTestsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter holds the AppComponent and asks it on every get, with no caching; a null result
   * throws NullPointerException with the message shown.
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

  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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
}
