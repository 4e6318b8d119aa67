/*
 * Wires the objects the new-class dialog needs. A Builder takes a required AppComponent and an
 * optional NewClassModule. The constructor builds seven small providers, each reading one
 * dependency from the AppComponent, and passes them to the module's panel factory. That factory is
 * wrapped in DoubleCheck, so a single SchoolDataCallsPanel is built on first use and reused. Call
 * order is builder(), appComponent(...), build(), then inject(dialog) for each dialog.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass;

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

public final class DaggerNewClassComponent implements NewClassComponent {
  /**
   * Each adapter field is set once in initialize, and its get asks the AppComponent again on every
   * call, with no caching of its own.
   */
  private UserApiProvider userApiProvider;
  private MissionsApiProvider missionApiProvider;
  private SchoolApiProvider schoolApiProvider;
  private OrganizationRepositoryProvider organizationRepositoryProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private StatsAndResultsRepositoryProvider statsAndResultsRepositoryProvider;
  private RxSchedulersProvider rxSchedulersProvider;
  /**
   * DoubleCheck memoizes this provider, so the first get builds the panel and every later get,
   * including from repeated inject calls, returns that same instance.
   */
  private Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;

  /**
   * Only Builder.build reaches this constructor, and build has already checked that appComponent
   * is non-null.
   */
  private DaggerNewClassComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The seven adapters must be assigned before the factory is created, because create captures the
   * current field values; moving that call earlier would hand it null providers.
   */
  private void initialize(final Builder builder) {
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.missionApiProvider = new MissionsApiProvider(builder.appComponent);
    this.schoolApiProvider = new SchoolApiProvider(builder.appComponent);
    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.statsAndResultsRepositoryProvider =
        new StatsAndResultsRepositoryProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    // Nothing is fetched from the AppComponent here; all seven lookups and the module call are
    // deferred until the first get.
    this.schoolDataCallsPanelProvider =
        DoubleCheck.provider(
            NewClassModule_SchoolDataCallsPanelFactory.create(
                builder.newClassModule,
                userApiProvider,
                missionApiProvider,
                schoolApiProvider,
                organizationRepositoryProvider,
                welcomeDataRepositoryProvider,
                statsAndResultsRepositoryProvider,
                rxSchedulersProvider));
  }

  @Override
  public void inject(NewClassDialog dialog) {
    // The dialog is returned by injectNewClassDialog, but the interface method returns void, so
    // that return value is dropped.
    injectNewClassDialog(dialog);
  }

  private NewClassDialog injectNewClassDialog(NewClassDialog instance) {
    // The first injection triggers the seven AppComponent lookups and the module call. Later
    // dialogs injected by this component receive the same cached panel.
    NewClassDialog_MembersInjector.injectSchoolDataCallsPanel(
        instance, schoolDataCallsPanelProvider.get());
    return instance;
  }

  /**
   * Setters can be called in any order. A null argument fails at once with a NullPointerException
   * from checkNotNull, not later in build.
   */
  public static final class Builder {
    private NewClassModule newClassModule;

    private AppComponent appComponent;

    private Builder() {}

    public NewClassComponent build() {
      // The module is optional, and a default instance is made when none was supplied.
      if (newClassModule == null) {
        this.newClassModule = new NewClassModule();
      }
      // For example, builder().build() with no appComponent call throws IllegalStateException, and
      // its message starts with AppComponent's canonical name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewClassComponent(this);
    }

    public Builder newClassModule(NewClassModule newClassModule) {
      this.newClassModule = Preconditions.checkNotNull(newClassModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get calls appComponent.userApi() again and throws NullPointerException with the given
   * message if it returns null. The six adapter classes below follow the same pattern for their
   * own dependencies.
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

  private static class MissionsApiProvider implements Provider<MissionsApi> {
    private final AppComponent appComponent;

    MissionsApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissionsApi get() {
      return Preconditions.checkNotNull(
          appComponent.missionApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * This adapter forwards to appComponent.organizationRepository() on every get and rejects a null
   * result.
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
   * The schedulers come from the AppComponent like the other dependencies and reach the panel
   * through the factory's last argument.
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
