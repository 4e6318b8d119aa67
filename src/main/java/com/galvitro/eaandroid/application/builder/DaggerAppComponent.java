/*
 * Assembles the application's single object graph and hands out its shared services. Callers fill
 * a Builder with module instances, and build() supplies defaults for every module except
 * AppModule. The constructor then runs initialize(), which wires each provider from the providers
 * it depends on. One chain runs from the context through shared preferences, the interceptors, the
 * cache and the OkHttp client to Retrofit and the API interfaces, and a second runs from the
 * context to the database and the repositories. Each provider is memoized, so an object is created
 * on its first request and then reused, and each accessor simply returns its provider's value.
 */
package com.galvitro.eaandroid.application.builder;

import android.content.Context;

import com.galvitro.eaandroid.data.api.AssessmentApi;
import com.galvitro.eaandroid.data.api.AssignmentApi;
import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.LsfApi;
import com.galvitro.eaandroid.data.api.MissionsApi;
import com.galvitro.eaandroid.data.api.ResultsAndActivityApi;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.api.interceptor.TokenInterceptor;
import com.galvitro.eaandroid.data.api.interceptor.UnauthorizedInterceptor;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalImageRepository;
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentListInfoRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;
import com.galvitro.eaandroid.domain.repository.user.ActiveLogTimeSessionRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;
import com.galvitro.eaandroid.domain.repository.user.LinguaRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Every accessor delegates to a memoized provider held in an instance field, so the one-per-app
 * guarantee is scoped to this component object: building a second component creates a second,
 * independent set of clients, databases and repositories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of both chains: shared preferences, the HTTP cache and the database all resolve the
   * context through this provider.
   */
  private Provider<Context> contextProvider;

  private Provider<RxSchedulers> provideRxSchedulersProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<SharedPrefUtil> provideSharePrefProvider;

  private Provider<Gson> gsonProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private Provider<TokenInterceptor> tokenInterceptorProvider;

  private Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  /**
   * Directory name and size below are resolved only to build cacheProvider; nothing else reads
   * them.
   */
  private Provider<String> cacheDirProvider;

  private Provider<Integer> cacheSizeProvider;

  private Provider<Cache> cacheProvider;

  /**
   * Combines three interceptors and the cache, so its first get() creates all of them.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Single Retrofit instance from which all ten API providers below are built, so they share one
   * client, cache and interceptor set.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<AssessmentApi> assessmentApiProvider;

  private Provider<AssignmentApi> assignmentApiProvider;

  private Provider<HanziApi> hanziApiProvider;

  private Provider<LanguageApi> languageApiProvider;

  private Provider<SchoolApi> schoolApiProvider;

  private Provider<StudyApi> studyApiProvider;

  private Provider<UserApi> userApiProvider;

  private Provider<MissionsApi> missionApiProvider;

  private Provider<ResultsAndActivityApi> resultsAndActivityProvider;

  private Provider<LsfApi> lsfApiProvider;

  /**
   * Shared by every repository provider except studyRepoProvider and
   * resultsAndActivityRepositoryProvider, which take no database.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  private Provider<LocalSkillBoosterRepository> skillBoosterRepositoryProvider;

  private Provider<LocalStarterLabRepository> starterLabBoosterRepositoryProvider;

  private Provider<LocalPhotoVocabRepository> photoVocabRepositoryProvider;

  private Provider<LocalPhotoVocabExerciseRepository> photoVocabExerciseRepositoryProvider;

  private Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider;

  private Provider<ChallengeRepository> challengeRepositoryProvider;

  private Provider<FavouriteRepository> favouriteRepositoryProvider;

  private Provider<ExerciseInfoRepository> exerciseInfoRspositoryProvider;

  private Provider<LocalDashboardRepository> localDashboardRepositoryProvider;

  /**
   * Passed into the teacher-classes, stats-and-results, assignments and mission repositories, so
   * those four all receive this same instance.
   */
  private Provider<OrganizationRepository> organizationRepositoryProvider;

  private Provider<TeacherClassesRepository> teacherClassesRepositoryProvider;

  private Provider<StudentListInfoRepository> studentListInfoRepositoryProvider;

  private Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;

  private Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider;

  private Provider<ExerciseRepository> exerciseRepositoryProvider;

  private Provider<AssignmentRepository> assignmentsRepositoryProvider;

  private Provider<ClassTestRepository> classTestRepositoryProvider;

  private Provider<ActiveLogTimeSessionRepository> activityLogTimeSessionRepositoryProvider;

  private Provider<UserManualRepository> userManualRepositoryProvider;

  private Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider;

  private Provider<LocalImageRepository> localImageRepositoryProvider;

  private Provider<MissionRepository> missionRepositoryProvider;

  /**
   * Built without the database; it composes the welcome-data and video-booster repositories with
   * the study API and the schedulers.
   */
  private Provider<StudyRepository> studyRepoProvider;

  private Provider<StudentMissionRepository> studentMissionRepositoryProvider;

  /**
   * Depends only on the results-and-activity API and the schedulers, with no database access.
   */
  private Provider<ResultsAndActivityRepository> resultsAndActivityRepositoryProvider;

  private Provider<LinguaRepository> linguaRepositoryProvider;

  private Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private Provider<LocalIntroLsfRepository> localIntroLsfRepositoryProvider;

  private Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private Provider<VideoVocabRepository> videoVocabRepositoryProvider;

  /**
   * Private so that only Builder.build() can create a component, after it has made sure every
   * module field is non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the factory, so the first get() creates the value and every
    // later call, from any thread, returns that same instance.
    this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(builder.appModule));
    this.provideRxSchedulersProvider = DoubleCheck.provider(RxModule_ProvideRxSchedulersFactory.create(builder.rxModule));
    this.provideRxBusProvider = DoubleCheck.provider(RxModule_ProvideRxBusFactory.create(builder.rxModule));
    // Requires contextProvider, which is why the context line comes first.
    this.provideSharePrefProvider = DoubleCheck.provider(SharedPrefModule_ProvideSharePrefFactory.create(builder.sharedPrefModule, contextProvider));
    this.gsonProvider = DoubleCheck.provider(GsonModule_GsonFactory.create(builder.gsonModule));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_HttpLoggingInterceptorFactory.create(builder.networkModule));
    // Depends on the shared-prefs provider, so creating the token interceptor also creates
    // SharedPrefUtil and, through it, the context.
    this.tokenInterceptorProvider = DoubleCheck.provider(NetworkModule_TokenInterceptorFactory.create(builder.networkModule, provideSharePrefProvider));
    // Receives the RxBus provider, so this interceptor and any rxBus() caller share one bus
    // instance.
    this.unauthorizedInterceptorProvider = DoubleCheck.provider(NetworkModule_UnauthorizedInterceptorFactory.create(builder.networkModule, provideRxBusProvider));
    this.cacheDirProvider = DoubleCheck.provider(NetworkModule_CacheDirFactory.create(builder.networkModule));
    this.cacheSizeProvider = DoubleCheck.provider(NetworkModule_CacheSizeFactory.create(builder.networkModule));
    // The cache is built from the context together with the directory and size providers just
    // above; all three must be assigned before this line.
    this.cacheProvider = DoubleCheck.provider(NetworkModule_CacheFactory.create(builder.networkModule, contextProvider, cacheDirProvider, cacheSizeProvider));
    // Every HTTP request made by the APIs passes through this one client, and therefore through
    // the logging, token and unauthorized interceptors and the shared cache.
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(builder.networkModule, httpLoggingInterceptorProvider, tokenInterceptorProvider, unauthorizedInterceptorProvider, cacheProvider));
    // Retrofit combines the Gson instance, the OkHttp client and the scheduler set; its first
    // get() pulls in the whole network chain above.
    this.provideRetrofitProvider = DoubleCheck.provider(RestServiceModule_ProvideRetrofitFactory.create(builder.restServiceModule, gsonProvider, okHttpClientProvider, provideRxSchedulersProvider));
    this.assessmentApiProvider = DoubleCheck.provider(RestServiceModule_AssessmentApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.assignmentApiProvider = DoubleCheck.provider(RestServiceModule_AssignmentApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.hanziApiProvider = DoubleCheck.provider(RestServiceModule_HanziApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.languageApiProvider = DoubleCheck.provider(RestServiceModule_LanguageApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.schoolApiProvider = DoubleCheck.provider(RestServiceModule_SchoolApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.studyApiProvider = DoubleCheck.provider(RestServiceModule_StudyApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.userApiProvider = DoubleCheck.provider(RestServiceModule_UserApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.missionApiProvider = DoubleCheck.provider(RestServiceModule_MissionApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.resultsAndActivityProvider = DoubleCheck.provider(RestServiceModule_ResultsAndActivityFactory.create(builder.restServiceModule, provideRetrofitProvider));
    this.lsfApiProvider = DoubleCheck.provider(RestServiceModule_LsfApiFactory.create(builder.restServiceModule, provideRetrofitProvider));
    // Database creation needs only the context; it does not depend on the network chain.
    this.appDatabaseProvider = DoubleCheck.provider(DatabaseServiceModule_AppDatabaseFactory.create(builder.databaseServiceModule, contextProvider));
    this.welcomeDataRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_WelcomeDataRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, provideRxSchedulersProvider));
    this.videoBoosterRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_VideoBoosterRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.skillBoosterRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_SkillBoosterRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.starterLabBoosterRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_StarterLabBoosterRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.photoVocabRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_PhotoVocabRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.photoVocabExerciseRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_PhotoVocabExerciseRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, provideRxSchedulersProvider));
    this.localSearchStringsRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_LocalSearchStringsRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.challengeRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_ChallengeRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.favouriteRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_FavouriteRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.exerciseInfoRspositoryProvider = DoubleCheck.provider(DatabaseServiceModule_ExerciseInfoRspositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.localDashboardRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_LocalDashboardRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.organizationRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_OrganizationRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    // Combines the database, the user and school APIs, the schedulers and the organization
    // repository, so its first get() can trigger both the network and the database chains.
    this.teacherClassesRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_TeacherClassesRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, userApiProvider, schoolApiProvider, provideRxSchedulersProvider, organizationRepositoryProvider));
    this.studentListInfoRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_StudentListInfoRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.statsAndResultsRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_StatsAndResultsRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, userApiProvider, schoolApiProvider, provideRxSchedulersProvider, organizationRepositoryProvider, welcomeDataRepositoryProvider));
    this.classAndStudentDetailsRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_ClassAndStudentDetailsRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.exerciseRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_ExerciseRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    // Uses the assignment API rather than the user and school APIs, but otherwise follows the same
    // pattern as the teacher-classes repository.
    this.assignmentsRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_AssignmentsRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, assignmentApiProvider, provideRxSchedulersProvider, organizationRepositoryProvider));
    this.classTestRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_ClassTestRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.activityLogTimeSessionRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_ActivityLogTimeSessionRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.userManualRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_UserManualRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.pinyinLessonRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_PinyinLessonRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.localImageRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_LocalImageRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    // Follows the same pattern as the assignments repository, but with the missions API.
    this.missionRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_MissionRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, missionApiProvider, provideRxSchedulersProvider, organizationRepositoryProvider));
    this.studyRepoProvider = DoubleCheck.provider(DatabaseServiceModule_StudyRepoFactory.create(builder.databaseServiceModule, welcomeDataRepositoryProvider, provideRxSchedulersProvider, videoBoosterRepositoryProvider, studyApiProvider));
    this.studentMissionRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_StudentMissionRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    // Its only inputs are an API and the schedulers, so it can be resolved without opening the
    // database.
    this.resultsAndActivityRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_ResultsAndActivityRepositoryFactory.create(builder.databaseServiceModule, resultsAndActivityProvider, provideRxSchedulersProvider));
    this.linguaRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_LinguaRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, languageApiProvider, provideRxSchedulersProvider));
    this.mediaLocalRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_MediaLocalRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, provideRxSchedulersProvider));
    this.localIntroLsfRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_LocalIntroLsfRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider, lsfApiProvider, provideRxSchedulersProvider));
    this.visualSkillBoosterRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_VisualSkillBoosterRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
    this.videoVocabRepositoryProvider = DoubleCheck.provider(DatabaseServiceModule_VideoVocabRepositoryFactory.create(builder.databaseServiceModule, appDatabaseProvider));
  }

  /**
   * This and every accessor below return the memoized value: the first call creates the object and
   * its dependencies, and later calls return the same reference.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return provideRxSchedulersProvider.get();
  }

  @Override
  public RxBus rxBus() {
    return provideRxBusProvider.get();
  }

  @Override
  public SharedPrefUtil sharePref() {
    // Returns the same SharedPrefUtil instance that the token interceptor was built with.
    return provideSharePrefProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    // The first call here, or to any API accessor, creates the logging, token and unauthorized
    // interceptors, the cache, the OkHttp client and the Gson instance.
    return provideRetrofitProvider.get();
  }

  @Override
  public AssessmentApi assessmentApi() {
    // Like the other API accessors, returns an object created from the shared Retrofit.
    return assessmentApiProvider.get();
  }

  @Override
  public AssignmentApi assignmentApi() {
    return assignmentApiProvider.get();
  }

  @Override
  public HanziApi hanziApi() {
    return hanziApiProvider.get();
  }

  @Override
  public LanguageApi languageApi() {
    return languageApiProvider.get();
  }

  @Override
  public SchoolApi schoolApi() {
    return schoolApiProvider.get();
  }

  @Override
  public StudyApi studyApi() {
    return studyApiProvider.get();
  }

  @Override
  public UserApi userApi() {
    return userApiProvider.get();
  }

  @Override
  public MissionsApi missionApi() {
    return missionApiProvider.get();
  }

  @Override
  public ResultsAndActivityApi resultsAndActivity() {
    return resultsAndActivityProvider.get();
  }

  @Override
  public LsfApi lsfApi() {
    return lsfApiProvider.get();
  }

  @Override
  public AppDatabase appDatabase() {
    // Returns the database instance shared by the repositories, so work done through this
    // reference and through a repository goes through one database object.
    return appDatabaseProvider.get();
  }

  @Override
  public OfflineWelcomeDataRepository welcomeDataRepository() {
    // Same instance that the stats-and-results and study repositories hold internally.
    return welcomeDataRepositoryProvider.get();
  }

  @Override
  public LocalVideoBoosterRepository videoBoosterRepository() {
    return videoBoosterRepositoryProvider.get();
  }

  @Override
  public LocalSkillBoosterRepository skillBoosterRepository() {
    return skillBoosterRepositoryProvider.get();
  }

  @Override
  public LocalStarterLabRepository localStarterLabRepository() {
    return starterLabBoosterRepositoryProvider.get();
  }

  @Override
  public LocalPhotoVocabRepository localPhotoVocabRepository() {
    return photoVocabRepositoryProvider.get();
  }

  @Override
  public LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository() {
    return photoVocabExerciseRepositoryProvider.get();
  }

  @Override
  public LocalSearchStringsRepository localSearchStringsRepository() {
    return localSearchStringsRepositoryProvider.get();
  }

  @Override
  public ChallengeRepository challengeRepository() {
    return challengeRepositoryProvider.get();
  }

  @Override
  public FavouriteRepository favouriteRepository() {
    return favouriteRepositoryProvider.get();
  }

  @Override
  public ExerciseInfoRepository exerciseInfoRespository() {
    return exerciseInfoRspositoryProvider.get();
  }

  @Override
  public LocalDashboardRepository localDashboardRepository() {
    return localDashboardRepositoryProvider.get();
  }

  /**
   * Calling this may create the organization repository as a side effect; organizationRepository()
   * then returns that same instance.
   */
  @Override
  public TeacherClassesRepository teacherClassRepository() {
    return teacherClassesRepositoryProvider.get();
  }

  @Override
  public StudentListInfoRepository studentListInfoRepository() {
    return studentListInfoRepositoryProvider.get();
  }

  @Override
  public StatsAndResultsRepository statsAndResultsRepository() {
    return statsAndResultsRepositoryProvider.get();
  }

  @Override
  public ClassAndStudentDetailsRepository classAndStudentDetailsRepository() {
    return classAndStudentDetailsRepositoryProvider.get();
  }

  @Override
  public ExerciseRepository exerciseRepository() {
    return exerciseRepositoryProvider.get();
  }

  @Override
  public AssignmentRepository assignmentRepository() {
    return assignmentsRepositoryProvider.get();
  }

  @Override
  public ClassTestRepository classTestRepository() {
    return classTestRepositoryProvider.get();
  }

  @Override
  public ActiveLogTimeSessionRepository activityLogTimeSessionRepository() {
    return activityLogTimeSessionRepositoryProvider.get();
  }

  @Override
  public UserManualRepository userManualRepository() {
    return userManualRepositoryProvider.get();
  }

  /**
   * Identical instance to the one injected into the teacher-classes, stats-and-results,
   * assignments and mission repositories.
   */
  @Override
  public OrganizationRepository organizationRepository() {
    return organizationRepositoryProvider.get();
  }

  @Override
  public PinyinLessonRepository pinyinLessonRepository() {
    return pinyinLessonRepositoryProvider.get();
  }

  @Override
  public LocalImageRepository localImageRepository() {
    return localImageRepositoryProvider.get();
  }

  @Override
  public MissionRepository missionRepository() {
    return missionRepositoryProvider.get();
  }

  @Override
  public StudyRepository studyRepo() {
    // Creates the welcome-data and video-booster repositories and the study API on first call if
    // they do not exist yet.
    return studyRepoProvider.get();
  }

  @Override
  public StudentMissionRepository studentMissionRepository() {
    return studentMissionRepositoryProvider.get();
  }

  @Override
  public ResultsAndActivityRepository resultsAndActivityRepository() {
    // Needs no database, so calling it does not create AppDatabase.
    return resultsAndActivityRepositoryProvider.get();
  }

  @Override
  public LinguaRepository linguaRepository() {
    return linguaRepositoryProvider.get();
  }

  @Override
  public MediaLocalRepository mediaLocalRepository() {
    return mediaLocalRepositoryProvider.get();
  }

  @Override
  public LocalIntroLsfRepository localIntroLsfRepository() {
    return localIntroLsfRepositoryProvider.get();
  }

  @Override
  public VisualSkillBoosterRepository visualSkillBoosterRepository() {
    return visualSkillBoosterRepositoryProvider.get();
  }

  @Override
  public VideoVocabRepository videoVocabRepository() {
    // Last accessor; like the others it only reads its provider and never rebuilds anything.
    return videoVocabRepositoryProvider.get();
  }

  /**
   * Collects module instances before the component exists. Setters may be called in any order, a
   * later call for the same module replaces the earlier one, and each rejects null immediately.
   */
  public static final class Builder {
    /**
     * The only module with no default in build(); it is the source of the context.
     */
    private AppModule appModule;

    private RxModule rxModule;

    private NetworkModule networkModule;

    private GsonModule gsonModule;

    private SharedPrefModule sharedPrefModule;

    private RestServiceModule restServiceModule;

    private DatabaseServiceModule databaseServiceModule;

    /**
     * Private; callers obtain a Builder through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Validates, fills defaults, then constructs. For example, builder().rxModule(r).build()
     * throws IllegalStateException because appModule was never set, while
     * builder().appModule(a).build() succeeds with fresh RxModule, SharedPrefModule, GsonModule,
     * NetworkModule, RestServiceModule and DatabaseServiceModule instances. Calling build() twice
     * on one Builder yields two components that share module objects but hold separate memoized
     * providers.
     */
    public AppComponent build() {
      // Checked before any defaults are filled, so a failed build leaves the other module fields
      // unchanged.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the Builder's own fields, so a later build() on the same
      // Builder reuses these instances.
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      if (sharedPrefModule == null) {
        this.sharedPrefModule = new SharedPrefModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (restServiceModule == null) {
        this.restServiceModule = new RestServiceModule();
      }
      if (databaseServiceModule == null) {
        this.databaseServiceModule = new DatabaseServiceModule();
      }
      // The constructor reads the module fields at this point, so every one of them is non-null
      // here.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on a null argument, so a bad module is caught
      // when it is set rather than later in build() or initialize().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder databaseServiceModule(DatabaseServiceModule databaseServiceModule) {
      // A module set here replaces the default that build() would otherwise create, and every
      // repository factory then uses it.
      this.databaseServiceModule = Preconditions.checkNotNull(databaseServiceModule);
      return this;
    }

    public Builder rxModule(RxModule rxModule) {
      this.rxModule = Preconditions.checkNotNull(rxModule);
      return this;
    }

    public Builder restServiceModule(RestServiceModule restServiceModule) {
      this.restServiceModule = Preconditions.checkNotNull(restServiceModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Every network-chain factory receives this module, so replacing it changes how the
      // interceptors, cache and client are built.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {
      this.sharedPrefModule = Preconditions.checkNotNull(sharedPrefModule);
      return this;
    }
  }
}
