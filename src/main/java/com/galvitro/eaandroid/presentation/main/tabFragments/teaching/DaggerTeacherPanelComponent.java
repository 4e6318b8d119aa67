/*
 * Builds and wires the objects behind the teacher panel screen: a Builder collects a
 * TeacherPanelModule and an AppComponent, initialize turns them into a chain of providers, and
 * inject fills a TeacherPanelFragment's presenter and view fields. App-wide APIs, repositories and
 * schedulers are fetched from the AppComponent through small adapter providers. The view, the
 * SchoolDataCallsPanel and the presenter come from the module, and each is wrapped in DoubleCheck
 * so one instance is made per component and then reused. Because the presenter is built from the
 * cached view, the fragment and its presenter end up holding the same view object.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.MissionsApi;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeacherPanelComponent implements TeacherPanelComponent {
  /**
   * Cached with DoubleCheck: the first get() asks the module for the view, and every later get()
   * returns that same instance, whether it comes from the presenter factory or from inject.
   */
  private Provider<TeacherPanelView> viewProvider;

  private UserApiProvider userApiProvider;

  private SchoolApiProvider schoolApiProvider;

  private MissionApiProvider missionApiProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StatsAndResultsRepositoryProvider statsAndResultsRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;

  private TeacherClassRepositoryProvider teacherClassRepositoryProvider;

  private Provider<TeacherPanelPresenter> presenterProvider;

  /**
   * Only reachable through Builder.build, which has already checked that both the module and the
   * AppComponent are set.
   */
  private DaggerTeacherPanelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: every provider a factory takes must be assigned before that factory is
   * created, because the factories keep the references they are given. A field that is still null
   * at that point would not fail here; it would fail later, with a NullPointerException on the
   * first get().
   */
  private void initialize(final Builder builder) {

    this.viewProvider = DoubleCheck.provider(TeacherPanelModule_ViewFactory.create(builder.teacherPanelModule));

    // None of the AppComponent adapters cache anything, so each get() asks the AppComponent again;
    // whether that returns the same object each time depends on AppComponent.
    this.userApiProvider =
        new UserApiProvider(builder.appComponent);

    this.schoolApiProvider =
        new SchoolApiProvider(builder.appComponent);

    this.missionApiProvider =
      new MissionApiProvider(builder.appComponent);

    this.organizationRepositoryProvider =
        new OrganizationRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.statsAndResultsRepositoryProvider =
        new StatsAndResultsRepositoryProvider(builder.appComponent);

    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);

    // The panel takes all seven AppComponent-backed dependencies; because of DoubleCheck they are
    // fetched only once, when the panel is first requested.
    this.schoolDataCallsPanelProvider =
        DoubleCheck.provider(
            TeacherPanelModule_SchoolDataCallsPanelFactory.create(
                builder.teacherPanelModule,
                  this.userApiProvider ,
                  this.schoolApiProvider,
                  this.missionApiProvider,
                  this.organizationRepositoryProvider,
                  this.welcomeDataRepositoryProvider,
                  this.statsAndResultsRepositoryProvider,
                  this.rxSchedulersProvider)
                );

    this.teacherClassRepositoryProvider =
        new TeacherClassRepositoryProvider(builder.appComponent);

    // Created last because it needs the cached view and panel providers.
    // welcomeDataRepositoryProvider and rxSchedulersProvider are shared with the panel factory, so
    // building the presenter the first time asks the AppComponent for each of those twice.
    this.presenterProvider =
        DoubleCheck.provider(
            TeacherPanelModule_PresenterFactory.create(
                builder.teacherPanelModule,
                this.viewProvider,
                this.schoolDataCallsPanelProvider,
                this.welcomeDataRepositoryProvider,
                this.rxSchedulersProvider,
                this.teacherClassRepositoryProvider));
  }

  @Override
  public void inject(TeacherPanelFragment activity) {
    injectTeacherPanelFragment(activity);
  }

  /**
   * The presenter is injected first: its get() builds the presenter with viewProvider.get(), which
   * creates and caches the view, so the following injectView call hands the fragment that same
   * view. Calling inject again on the same component reuses both cached objects rather than making
   * new ones.
   */
  private TeacherPanelFragment injectTeacherPanelFragment(TeacherPanelFragment instance) {
    TeacherPanelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    TeacherPanelFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. Each rejects null immediately with a
   * NullPointerException from Preconditions.checkNotNull. build throws IllegalStateException
   * naming whichever dependency is still unset, checking the module first.
   */
  public static final class Builder {
    private TeacherPanelModule teacherPanelModule;

    private AppComponent appComponent;

    private Builder() {}

    public TeacherPanelComponent build() {
      if (teacherPanelModule == null) {
        throw new IllegalStateException(TeacherPanelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeacherPanelComponent(this);
    }

    public Builder teacherPanelModule(TeacherPanelModule teacherPanelModule) {
      this.teacherPanelModule = Preconditions.checkNotNull(teacherPanelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's userApi() accessor to a Provider; a null from that accessor is
   * turned into a NullPointerException with the message below instead of being passed on. The
   * adapters that follow repeat this pattern for their own accessors.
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

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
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

  private static class StatsAndResultsRepositoryProvider implements Provider<StatsAndResultsRepository> {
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

  private static class TeacherClassRepositoryProvider implements Provider<TeacherClassesRepository> {
    private final AppComponent appComponent;

    TeacherClassRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TeacherClassesRepository get() {
      return Preconditions.checkNotNull(
          appComponent.teacherClassRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
