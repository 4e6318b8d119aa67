/*
 * Assembles the view and presenter for MissionFragment from a MissionModule and an AppComponent.
 * Four nested adapters expose AppComponent accessors as Providers. The view factory gets the bus
 * adapter. The presenter factory gets the memoized view provider plus all four adapters, so any
 * view the presenter factory pulls is the same object injected into the fragment. build() rejects
 * a builder missing either input before initialize runs.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MissionFragment from a MissionModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerMissionComponent implements MissionComponent {
  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private OfflineWelcomeDataRepositoryProvider offlineWelcomeDataRepositoryProvider;

  private MissionRepositoryProvider missionRepositoryProvider;

  /**
   * Memoized per component; the same instance goes to the fragment and, through presenterProvider,
   * to the presenter factory.
   */
  private Provider<MissionView> viewProvider;

  private Provider<MissionPresenter> presenterProvider;

  private DaggerMissionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The adapters are created first because both factories below receive them; each adapter only
    // stores AppComponent and calls nothing yet.
    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.offlineWelcomeDataRepositoryProvider = new OfflineWelcomeDataRepositoryProvider(builder.appComponent);

    this.missionRepositoryProvider = new MissionRepositoryProvider(builder.appComponent);

    // This must come before the presenter assignment, which passes this.viewProvider; swapping
    // them would give the presenter factory a null provider.
    this.viewProvider =
        DoubleCheck.provider(
            MissionModule_ViewFactory.create(builder.missionModule, this.rxBusProvider));

    this.presenterProvider =
        DoubleCheck.provider(
            MissionModule_PresenterFactory.create(builder.missionModule, this.viewProvider, this.rxBusProvider, this.rxSchedulersProvider, this.offlineWelcomeDataRepositoryProvider, this.missionRepositoryProvider));
  }

  @Override
  public void inject(MissionFragment instance) {
    injectMissionFragment(instance);
  }

  private MissionFragment injectMissionFragment(MissionFragment instance) {
    // Both providers are memoized, so whichever get() runs first creates the view and fixes it for
    // this component; repeated inject calls receive the same view and presenter.
    MissionFragment_MembersInjector.injectView(instance, viewProvider.get());
    MissionFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The component takes these values out during its construction, so changing the builder after
   * build() leaves the built component untouched.
   */
  public static final class Builder {
    private MissionModule missionModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public MissionComponent build() {
      // The module is checked before AppComponent, so with neither set the message names
      // MissionModule.
      if (missionModule == null) {
        throw new IllegalStateException(MissionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMissionComponent(this);
    }

    public Builder missionModule(MissionModule missionModule) {
      // Null fails immediately with NullPointerException instead of waiting for build().
      this.missionModule = Preconditions.checkNotNull(missionModule);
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

  /**
   * Bound to the accessor welcomeDataRepository(), whose name differs from the type it returns.
   */
  private static class OfflineWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    OfflineWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      // A null result throws NullPointerException with this message on each get() that sees it,
      // not once at build time.
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MissionRepositoryProvider implements Provider<MissionRepository> {
    private final AppComponent appComponent;

    MissionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissionRepository get() {
      // This is called on every get(); AppComponent decides whether the repository is shared
      // across calls.
      return Preconditions.checkNotNull(
          appComponent.missionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
