/*
 * Wires the object graph for a MissionDetailsDialog. A Builder collects a
 * MissionDetailsDialogModule and an AppComponent, build() refuses to continue without both, and
 * the constructor links the factories into providers once. Repositories, schedulers and the bus
 * are read from the AppComponent through small adapter classes. The view, model and presenter are
 * wrapped in DoubleCheck, so each is made at most once per component instance and the dialog and
 * its presenter share one view. A new component yields a new view, model and presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMissionDetailsDialogComponent implements MissionDetailsDialogComponent {
  private Provider<MissionDetailsDialogView> viewProvider;

  private MissionRepositoryProvider missionRepositoryProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<MissionDetailsDialogModel> modelProvider;

  private RxBusProvider rxBusProvider;

  private Provider<MissionDetailsDialogPresenter> presenterProvider;

  private DaggerMissionDetailsDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because the presenter factory receives the provider fields' current
   * values. The view, model and AppComponent providers must be assigned before presenterProvider;
   * assigning it first would hand the factory nulls that fail only on the first get().
   */
  private void initialize(final Builder builder) {

    // DoubleCheck calls the view factory on the first get() only and returns that same instance
    // afterwards, across threads.
    this.viewProvider =
        DoubleCheck.provider(
            MissionDetailsDialogModule_ViewFactory.create(builder.missionDetailsDialogModule));

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    this.missionRepositoryProvider = new MissionRepositoryProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    // The model shares the organization and mission repository providers with the presenter, and
    // each get() on those asks the AppComponent again.
    this.modelProvider =
        DoubleCheck.provider(
            MissionDetailsDialogModule_ModelFactory.create(
                builder.missionDetailsDialogModule,
                organizationRepositoryProvider,
                missionRepositoryProvider));

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            MissionDetailsDialogModule_PresenterFactory.create(
                builder.missionDetailsDialogModule,
                viewProvider,
                welcomeDataRepositoryProvider,
                organizationRepositoryProvider,
                missionRepositoryProvider,
                rxSchedulersProvider,
                modelProvider,
                rxBusProvider));
  }

  @Override
  public void inject(MissionDetailsDialog dialog) {
    injectMissionDetailsDialog(dialog);
  }

  /**
   * The view is fetched and cached first. Fetching the presenter then builds it on first use from
   * that same cached view, so both setters receive the view the presenter was built with.
   */
  private MissionDetailsDialog injectMissionDetailsDialog(MissionDetailsDialog instance) {
    MissionDetailsDialog_MembersInjector.injectView(instance, viewProvider.get());
    MissionDetailsDialog_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MissionDetailsDialogModule missionDetailsDialogModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run here rather than in the setters, so a builder missing either part fails only
     * when build() is called, with an IllegalStateException naming the missing type.
     */
    public MissionDetailsDialogComponent build() {
      if (missionDetailsDialogModule == null) {
        throw new IllegalStateException(
            MissionDetailsDialogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMissionDetailsDialogComponent(this);
    }

    public Builder missionDetailsDialogModule(MissionDetailsDialogModule missionDetailsDialogModule) {
      // Rejects null at once with a NullPointerException. Calling the setter twice keeps the later
      // module.
      this.missionDetailsDialogModule = Preconditions.checkNotNull(missionDetailsDialogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the repository from the AppComponent on every get(), with no caching of its own, and
   * turns a null answer into a NullPointerException.
   */
  private static class WelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern as the welcome data adapter, here for the schedulers.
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

  /**
   * Follows the same adapter pattern, here for the bus.
   */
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
   * Follows the same adapter pattern, here for the organization repository.
   */
  private static class OrganizationRepositoryProvider
      implements Provider<OrganizationRepository> {
    private final AppComponent appComponent;

    OrganizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.organizationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same adapter pattern, here for the mission repository.
   */
  private static class MissionRepositoryProvider implements Provider<MissionRepository> {
    private final AppComponent appComponent;

    MissionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissionRepository get() {
      return Preconditions.checkNotNull(
          appComponent.missionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
