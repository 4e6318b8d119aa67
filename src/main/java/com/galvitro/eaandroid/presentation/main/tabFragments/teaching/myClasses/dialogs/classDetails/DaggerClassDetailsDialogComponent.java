/*
 * Assembles the dependencies for ClassDetailsDialog. A Builder collects a required AppComponent
 * and an optional ClassDetailsDialogModule. Seven nested providers forward each dependency request
 * to the AppComponent, and they feed the panel factory. The panel provider is wrapped in
 * DoubleCheck, so one component builds the panel at most once and gives that same panel to every
 * dialog passed to inject. Nothing is fetched from the AppComponent until the panel is first
 * needed.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.MissionsApi;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassDetailsDialogComponent implements ClassDetailsDialogComponent {
  /**
   * Memoizing provider: the first get() builds the panel and later calls return the same instance
   * for this component's lifetime.
   */
  private Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;

  private UserApiProvider userApiProvider;

  private SchoolApiProvider schoolApiProvider;

  private MissionApiProvider missionApiProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StatsAndResultsRepositoryProvider statsAndResultsRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private DaggerClassDetailsDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The seven provider fields must be assigned before the factory is created, because create
   * receives their current values; moving the factory call up would pass nulls into it.
   */
  private void initialize(final Builder builder) {

    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.schoolApiProvider = new SchoolApiProvider(builder.appComponent);

    this.missionApiProvider = new MissionApiProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.statsAndResultsRepositoryProvider =
        new StatsAndResultsRepositoryProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    // DoubleCheck caches the factory's first result, with locking, so concurrent first calls still
    // yield a single panel.
    this.schoolDataCallsPanelProvider =
        DoubleCheck.provider(
            ClassDetailsDialogModule_SchoolDataCallsPanelFactory.create(
                builder.classDetailsDialogModule,
                userApiProvider,
                schoolApiProvider,
                missionApiProvider,
                organizationRepositoryProvider,
                welcomeDataRepositoryProvider,
                statsAndResultsRepositoryProvider,
                rxSchedulersProvider));
  }

  @Override
  public void inject(ClassDetailsDialog dialog) {
    injectClassDetailsDialog(dialog);
  }

  /**
   * The first call builds the panel, which triggers all seven AppComponent lookups. Later calls,
   * including for other dialogs, reuse that panel.
   */
  private ClassDetailsDialog injectClassDetailsDialog(ClassDetailsDialog instance) {
    ClassDetailsDialog_MembersInjector.injectSchoolDataCallsPanel(
        instance, schoolDataCallsPanelProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs; build() needs appComponent to be set first.
   */
  public static final class Builder {
    private ClassDetailsDialogModule classDetailsDialogModule;

    private AppComponent appComponent;

    private Builder() {}

    public ClassDetailsDialogComponent build() {
      // The module is optional; a fresh default instance is used when none was given.
      if (classDetailsDialogModule == null) {
        this.classDetailsDialogModule = new ClassDetailsDialogModule();
      }
      // A missing AppComponent fails here at build time, not later when the panel is first
      // requested.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassDetailsDialogComponent(this);
    }

    public Builder classDetailsDialogModule(ClassDetailsDialogModule classDetailsDialogModule) {
      // Passing null throws NullPointerException at once instead of silently falling back to the
      // default module.
      this.classDetailsDialogModule = Preconditions.checkNotNull(classDetailsDialogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls appComponent.userApi() on every get() without caching; a null from it becomes a
   * NullPointerException.
   */
  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern as UserApiProvider, for schoolApi().
   */
  private static class SchoolApiProvider implements Provider<SchoolApi> {
    private final AppComponent appComponent;

    SchoolApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchoolApi get() {
      return Preconditions.checkNotNull(
          appComponent.schoolApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.missionApi(), typed as MissionsApi.
   */
  private static class MissionApiProvider implements Provider<MissionsApi> {
    private final AppComponent appComponent;

    MissionApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissionsApi get() {
      return Preconditions.checkNotNull(
          appComponent.missionApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to organizationRepository(); the factory receives it as its ordanizationRepoProvider.
   */
  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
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
   * Forwards to welcomeDataRepository(), which is typed as OfflineWelcomeDataRepository.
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
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to statsAndResultsRepository(), with the same null check.
   */
  private static class StatsAndResultsRepositoryProvider
      implements Provider<StatsAndResultsRepository> {
    private final AppComponent appComponent;

    StatsAndResultsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatsAndResultsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.statsAndResultsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to rxSchedulers(), which the module method takes as its last argument.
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
}
