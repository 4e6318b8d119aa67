/*
 * Builds the main screen's object graph and injects it into a MainActivity. A Builder collects a
 * MainModule and an AppComponent. initialize wraps each AppComponent accessor in a small Provider
 * adapter and feeds those adapters into the module factories for the download handler, presenter
 * and helper. Those three, plus the view, are wrapped in DoubleCheck, so each is built once per
 * component instance and then reused. initialize only wires providers together; no object is built
 * until inject, or a provider's get, runs.
 */
package com.galvitro.eaandroid.presentation.main;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalImageRepository;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * The AppComponent adapter fields are not wrapped in DoubleCheck, so every get() calls straight
   * through to the AppComponent. Any reuse of those objects depends on the AppComponent side, not
   * on this component.
   */
  private AppComponentExerciseInfoRespository exerciseInfoRespositoryProvider;

  private AppComponentChallengeRepository challengeRepositoryProvider;

  private AppComponentSkillBoosterRepository skillBoosterRepositoryProvider;

  private AppComponentLocalStarterLabRepository localStarterLabRepositoryProvider;

  private AppComponentLocalDashboardRepository localDashboardRepositoryProvider;

  private AppComponentLocalPhotoVocabRepository localPhotoVocabRepositoryProvider;

  private AppComponentWelcomeDataRepository welcomeDataRepositoryProvider;

  private AppComponentLocalImageRepository localImageRepositoryProvider;

  private AppComponentVideoVocabRepository videoVocabRepositoryProvider;

  /**
   * This provider is memoized in initialize, so every get() on it returns the one
   * ExerciseDownloadHandler built on the first call, including the get() made when the presenter
   * factory needs it.
   */
  private Provider<ExerciseDownloadHandler> downloadHandlerProvider;

  /**
   * The presenter factory and the MainActivity injection both read this single memoized provider,
   * so they are handed the same cached view object.
   */
  private Provider<MainView> viewProvider;

  private Provider<MainPresenter> presenterProvider;

  private Provider<MainHelper> helperProvider;

  private AppComponentUserApi userApiProvider;

  private AppComponentStudyApi studyApiProvider;

  private AppComponentSchoolApi schoolApiProvider;

  private AppComponentLanguageApi languageApiProvider;

  private AppComponentRxSchedulers rxSchedulersProvider;

  private AppComponentSharePref sharePrefProvider;

  private AppComponentStudentMissionRepository studentMissionRepositoryProvider;

  private AppComponentMissionRepository missionRepositoryProvider;

  private AppComponentRxBus rxBusProvider;

  private AppComponentFavouriteRepository favouriteRepositoryProvider;

  /**
   * This constructor can only be reached through Builder.build, which has already checked that
   * both mainModule and appComponent are set.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory's create captures the provider field values as they
   * are at that moment. For example, downloadHandlerProvider is assigned before presenterProvider,
   * which takes it as an argument. Moving the presenter block above it would hand the factory a
   * null provider, and the failure would only show later, when get() runs.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(MainModule_ViewFactory.create(builder.mainModule));
    // Each adapter only stores the AppComponent reference. No AppComponent accessor is called
    // until the adapter's get() runs.
    this.userApiProvider = new AppComponentUserApi(builder.appComponent);
    this.studyApiProvider = new AppComponentStudyApi(builder.appComponent);
    this.schoolApiProvider = new AppComponentSchoolApi(builder.appComponent);
    this.languageApiProvider = new AppComponentLanguageApi(builder.appComponent);
    this.rxSchedulersProvider = new AppComponentRxSchedulers(builder.appComponent);
    this.sharePrefProvider = new AppComponentSharePref(builder.appComponent);
    this.welcomeDataRepositoryProvider = new AppComponentWelcomeDataRepository(builder.appComponent);
    this.challengeRepositoryProvider = new AppComponentChallengeRepository(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new AppComponentExerciseInfoRespository(builder.appComponent);
    this.studentMissionRepositoryProvider = new AppComponentStudentMissionRepository(builder.appComponent);
    this.missionRepositoryProvider = new AppComponentMissionRepository(builder.appComponent);
    this.rxBusProvider = new AppComponentRxBus(builder.appComponent);
    this.localPhotoVocabRepositoryProvider = new AppComponentLocalPhotoVocabRepository(builder.appComponent);
    this.localImageRepositoryProvider = new AppComponentLocalImageRepository(builder.appComponent);
    this.localDashboardRepositoryProvider = new AppComponentLocalDashboardRepository(builder.appComponent);
    // The download handler needs the study API, the schedulers and four local repositories.
    // Because of DoubleCheck, the module's downloadHandler method runs at most once for this
    // component.
    this.downloadHandlerProvider =
        DoubleCheck.provider(MainModule_DownloadHandlerFactory.create(builder.mainModule,
            studyApiProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, localPhotoVocabRepositoryProvider,
            localImageRepositoryProvider, localDashboardRepositoryProvider));
    // The presenter takes the view, four APIs, the schedulers, the shared prefs, five
    // repositories, the bus and the memoized download handler. Every one of these fields must
    // already be assigned above this statement.
    this.presenterProvider =
        DoubleCheck.provider(
            MainModule_PresenterFactory.create(builder.mainModule, viewProvider, userApiProvider,
                studyApiProvider, schoolApiProvider, languageApiProvider, rxSchedulersProvider,
                sharePrefProvider, welcomeDataRepositoryProvider, challengeRepositoryProvider, exerciseInfoRespositoryProvider, 
                studentMissionRepositoryProvider, missionRepositoryProvider, rxBusProvider, downloadHandlerProvider));
    // These four adapters are needed only by the helper, so they can come after the presenter.
    // They still have to be assigned before helperProvider is created.
    this.favouriteRepositoryProvider = new AppComponentFavouriteRepository(builder.appComponent);
    this.skillBoosterRepositoryProvider = new AppComponentSkillBoosterRepository(builder.appComponent);
    this.localStarterLabRepositoryProvider = new AppComponentLocalStarterLabRepository(builder.appComponent);
    this.videoVocabRepositoryProvider = new AppComponentVideoVocabRepository(builder.appComponent);
    // The helper shares several adapter instances with the presenter, such as the language, study
    // and user APIs, the schedulers and the bus. It is memoized in the same way as the presenter.
    this.helperProvider =
        DoubleCheck.provider(
            MainModule_HelperFactory.create(builder.mainModule, languageApiProvider,
                studyApiProvider, userApiProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, 
                favouriteRepositoryProvider, localPhotoVocabRepositoryProvider, skillBoosterRepositoryProvider, 
                    localStarterLabRepositoryProvider, 
                    exerciseInfoRespositoryProvider, 
                    videoVocabRepositoryProvider, rxBusProvider));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // The injected instance returned by injectMainActivity is discarded, since this interface
    // method returns void.
    injectMainActivity(mainActivity);
  }

  /**
   * The presenter, view and helper are fetched in that order. The first get() on each DoubleCheck
   * provider runs its factory. Later calls, including injection into another MainActivity from the
   * same component, receive the cached objects.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MainActivity_MembersInjector.injectMainView(instance, viewProvider.get());
    MainActivity_MembersInjector.injectMainHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once through checkNotNull, and build separately rejects any input
   * whose setter was never called.
   */
  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type. For example, if appComponent(...) was
     * never called, the message is AppComponent's canonical name followed by " must be set". The
     * module is checked first, so if both are missing, only the module is reported.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Returning this allows chaining, as in builder().mainModule(m).appComponent(c).build().
     * Calling a setter twice keeps the last value.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Every AppComponent* class below has this same shape: a Provider that forwards get() to one
   * AppComponent accessor. If that accessor returns null, checkNotNull throws NullPointerException
   * with the given message.
   */
  private static class AppComponentChallengeRepository implements Provider<ChallengeRepository> {
    private final AppComponent appComponent;

    AppComponentChallengeRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChallengeRepository get() {
      // This accessor is called on every get(), and the result is not cached by this adapter.
      return Preconditions.checkNotNull(appComponent.challengeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentExerciseInfoRespository implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    AppComponentExerciseInfoRespository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentFavouriteRepository implements Provider<FavouriteRepository> {
    private final AppComponent appComponent;

    AppComponentFavouriteRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouriteRepository get() {
      return Preconditions.checkNotNull(appComponent.favouriteRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentVideoVocabRepository implements Provider<VideoVocabRepository> {
    private final AppComponent appComponent;

    AppComponentVideoVocabRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoVocabRepository get() {
      return Preconditions.checkNotNull(appComponent.videoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentLocalStarterLabRepository implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    AppComponentLocalStarterLabRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(appComponent.localStarterLabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * The class is named SkillBooster, but it supplies a LocalSkillBoosterRepository obtained from
   * skillBoosterRepository(). It is passed only to the helper factory.
   */
  private static class AppComponentSkillBoosterRepository implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    AppComponentSkillBoosterRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentLocalDashboardRepository implements Provider<LocalDashboardRepository> {
    private final AppComponent appComponent;

    AppComponentLocalDashboardRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalDashboardRepository get() {
      return Preconditions.checkNotNull(appComponent.localDashboardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentLocalPhotoVocabRepository implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    AppComponentLocalPhotoVocabRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * This adapter supplies OfflineWelcomeDataRepository through welcomeDataRepository(). The same
   * adapter instance is passed to all three factories: download handler, presenter and helper.
   */
  private static class AppComponentWelcomeDataRepository implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentLocalImageRepository implements Provider<LocalImageRepository> {
    private final AppComponent appComponent;

    AppComponentLocalImageRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalImageRepository get() {
      return Preconditions.checkNotNull(appComponent.localImageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentUserApi implements Provider<UserApi> {
    private final AppComponent appComponent;

    AppComponentUserApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentStudentMissionRepository implements Provider<StudentMissionRepository> {
    private final AppComponent appComponent;

    AppComponentStudentMissionRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudentMissionRepository get() {
      return Preconditions.checkNotNull(appComponent.studentMissionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentMissionRepository implements Provider<MissionRepository> {
    private final AppComponent appComponent;

    AppComponentMissionRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissionRepository get() {
      return Preconditions.checkNotNull(appComponent.missionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * This bus adapter is passed to both the presenter and the helper factories, but not to the
   * download handler.
   */
  private static class AppComponentRxBus implements Provider<RxBus> {
    private final AppComponent appComponent;

    AppComponentRxBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * The study API adapter is one of the few dependencies passed to all three factories.
   */
  private static class AppComponentStudyApi implements Provider<StudyApi> {
    private final AppComponent appComponent;

    AppComponentStudyApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSchoolApi implements Provider<SchoolApi> {
    private final AppComponent appComponent;

    AppComponentSchoolApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchoolApi get() {
      return Preconditions.checkNotNull(appComponent.schoolApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLanguageApi implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    AppComponentLanguageApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The schedulers adapter is also passed to the download handler, the presenter and the helper
   * factories.
   */
  private static class AppComponentRxSchedulers implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The shared-preferences adapter is passed only to the presenter factory.
   */
  private static class AppComponentSharePref implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    AppComponentSharePref(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
