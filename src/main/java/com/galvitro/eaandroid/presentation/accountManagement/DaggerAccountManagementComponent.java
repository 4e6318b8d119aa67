/*
 * Wires the account-management screen: ten dependencies are bridged out of the application-wide
 * AppComponent, the view and presenter come from the module, and both are written into the
 * fragment. The Builder must receive the module and the AppComponent before build(), which runs
 * initialize once to create every provider. The view and presenter providers are wrapped in
 * DoubleCheck, so one component instance hands out one view and one presenter however often inject
 * runs. The bridge providers, by contrast, ask AppComponent again on every get().
 */
package com.galvitro.eaandroid.presentation.accountManagement;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountManagementComponent implements AccountManagementComponent {
  private UserApiProvider userApiProvider;

  private StudyApiProvider studyApiProvider;

  private LanguageApiProvider languageApiProvider;

  /**
   * Cached provider shared by the presenter factory and by injection, so both receive the same
   * view.
   */
  private Provider<AccountManagementView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private SharePrefProvider sharePrefProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalDashboardRepositoryProvider localDashboardRepositoryProvider;

  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

  /**
   * Cached provider; its first get() builds the presenter, which pulls the view and the ten
   * AppComponent-backed dependencies at that moment.
   */
  private Provider<AccountManagementPresenter> presenterProvider;

  private DaggerAccountManagementComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: viewProvider and every bridge provider must be assigned before
   * presenterProvider is built, because the factory stores the provider references it is given at
   * creation; a field still null then would be stored as null and fail with a NullPointerException
   * on the first get().
   */
  private void initialize(final Builder builder) {  
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    // DoubleCheck keeps the first view returned by the module, so later get() calls, whether from
    // the presenter factory or from injection, reuse it.
    this.viewProvider =
        DoubleCheck.provider(
            AccountManagementModule_ViewFactory.create(builder.accountManagementModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localDashboardRepositoryProvider =
        new LocalDashboardRepositoryProvider(builder.appComponent);
    this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);
    this.visualSkillBoosterRepositoryProvider =
        new VisualSkillBoosterRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            AccountManagementModule_PresenterFactory.create(
                builder.accountManagementModule,
                userApiProvider,
                studyApiProvider,
                languageApiProvider,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                sharePrefProvider,
                welcomeDataRepositoryProvider,
                localDashboardRepositoryProvider,
                videoVocabRepositoryProvider,
                visualSkillBoosterRepositoryProvider));
  }

  @Override
  public void inject(AccountManagementFragment activity) {  
    injectAccountManagementFragment(activity);
  }

  private AccountManagementFragment injectAccountManagementFragment(
      AccountManagementFragment instance) {
    // The presenter is resolved first; its first resolution also creates the cached view, which
    // the next line then reuses.
    AccountManagementFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AccountManagementFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; the setters reject null immediately and build() rejects any
   * input left unset, so a component is never constructed with either missing.
   */
  public static final class Builder {
    private AccountManagementModule accountManagementModule;

    private AppComponent appComponent;

    private Builder() {}

    public AccountManagementComponent build() {
      // The module is checked first, so when both inputs are missing the exception names the
      // module.
      if (accountManagementModule == null) {
        throw new IllegalStateException(
            AccountManagementModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountManagementComponent(this);
    }

    public Builder accountManagementModule(AccountManagementModule accountManagementModule) {  
      // A null argument fails here with a NullPointerException instead of later in build();
      // calling the setter twice simply overwrites the earlier value.
      this.accountManagementModule = Preconditions.checkNotNull(accountManagementModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent's user API into this graph without caching, so each get() calls
   * AppComponent again and any scoping there decides whether the same object comes back.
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
   * Same bridging pattern as UserApiProvider, for the study API; the bridge classes below differ
   * only in the AppComponent method they call and the type they return.
   */
  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(
          appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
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
   * Exposes AppComponent's sharePref method under the SharedPrefUtil type that the presenter
   * factory expects.
   */
  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(
          appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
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

  private static class LocalDashboardRepositoryProvider implements Provider<LocalDashboardRepository> {
    private final AppComponent appComponent;

    LocalDashboardRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalDashboardRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localDashboardRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoVocabRepositoryProvider implements Provider<VideoVocabRepository> {
    private final AppComponent appComponent;

    VideoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.videoVocabRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VisualSkillBoosterRepositoryProvider implements Provider<VisualSkillBoosterRepository> {
    private final AppComponent appComponent;

    VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisualSkillBoosterRepository get() {
      // As in every bridge, a null from AppComponent becomes a NullPointerException with the
      // component-method message, so a missing dependency surfaces when the presenter is first
      // built.
      return Preconditions.checkNotNull(
          appComponent.visualSkillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
