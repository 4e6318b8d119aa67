/*
 * Builds the objects a TeacherDialog needs and hands it a SchoolDataCallsPanel. The Builder needs
 * an AppComponent and falls back to a default TeacherClassModule. Construction then wires seven
 * small providers, each reading one dependency from the AppComponent, into the panel factory
 * wrapped in DoubleCheck. So the panel is built once per component instance. Callers go builder(),
 * appComponent(...), build(), then inject(...), and each inject writes that one shared panel into
 * the dialog's field through TeacherDialog_MembersInjector.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog;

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

public final class DaggerTeacherClassComponent implements TeacherClassComponent {
  private MissionApiProvider missionApiProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SchoolApiProvider schoolApiProvider;

  /**
   * Only this field is typed as a plain Provider because it holds the DoubleCheck wrapper rather
   * than one of the nested classes; it caches the first panel, so every dialog injected by this
   * component gets the same object.
   */
  private Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;

  private StatsAndResultsRepositoryProvider statsAndResultsRepositoryProvider;

  private UserApiProvider userApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerTeacherClassComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.missionApiProvider = new MissionApiProvider(builder.appComponent);
    this.schoolApiProvider = new SchoolApiProvider(builder.appComponent);
    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.statsAndResultsRepositoryProvider = new StatsAndResultsRepositoryProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    // DoubleCheck.provider memoizes the factory: the first get builds the panel from fresh values
    // of all seven providers, and every later get returns that same instance, guarded by
    // double-checked locking for concurrent callers.
    this.schoolDataCallsPanelProvider = DoubleCheck.provider(TeacherClassModule_SchoolDataCallsPanelFactory.create(builder.teacherClassModule, userApiProvider, missionApiProvider, schoolApiProvider, organizationRepositoryProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider, rxSchedulersProvider));
  }

  @Override
  public void inject(TeacherDialog teacherDialog) {
    this.injectTeacherDialog(teacherDialog);
  }

  private TeacherDialog injectTeacherDialog(TeacherDialog instance) {
    // The get call is what triggers building the panel on the first inject; later injects, on this
    // or another dialog, assign the cached panel without touching the AppComponent again.
    TeacherDialog_MembersInjector.injectSchoolDataCallsPanel(instance, schoolDataCallsPanelProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private TeacherClassModule teacherClassModule;

    private Builder() {
    }

    /**
     * A missing module is quietly replaced by a new default TeacherClassModule, but a missing
     * AppComponent fails with IllegalStateException, because every provider created in initialize
     * reads from it.
     */
    public TeacherClassComponent build() {
      if (teacherClassModule == null) {
        this.teacherClassModule = new TeacherClassModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeacherClassComponent(this);
    }

    public Builder teacherClassModule(TeacherClassModule teacherClassModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null argument, so passing
      // null cannot clear a module set earlier; leaving the call out is the only way to get the
      // default.
      this.teacherClassModule = Preconditions.checkNotNull(teacherClassModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider follows this pattern: it keeps the AppComponent and forwards get to one
   * accessor without caching, so every get asks the AppComponent again, and a null answer throws
   * NullPointerException with the given message instead of passing null on.
   */
  private static class MissionApiProvider implements Provider<MissionsApi> {
    private final AppComponent appComponent;

    MissionApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissionsApi get() {
      return Preconditions.checkNotNull(appComponent.missionApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
    private final AppComponent appComponent;

    OrganizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(appComponent.organizationRepository(), "Cannot return null from a non-@Nullable component method");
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

  private static class SchoolApiProvider implements Provider<SchoolApi> {
    private final AppComponent appComponent;

    SchoolApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchoolApi get() {
      return Preconditions.checkNotNull(appComponent.schoolApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StatsAndResultsRepositoryProvider implements Provider<StatsAndResultsRepository> {
    private final AppComponent appComponent;

    StatsAndResultsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatsAndResultsRepository get() {
      return Preconditions.checkNotNull(appComponent.statsAndResultsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      // The accessor is welcomeDataRepository, but the declared result, and so the type checked
      // here, is OfflineWelcomeDataRepository.
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
