/*
 * Wires the video booster search screen's dependencies. A Builder collects a SearchModule and an
 * AppComponent, build() checks that both are present, and initialize turns them into a graph of
 * providers. Small adapter providers pull each shared service (schedulers, APIs, repositories,
 * event bus, preferences) from the AppComponent on every get call. The view, presenter and
 * MainHelper providers are wrapped in DoubleCheck, so each is created once per component instance
 * and then reused. inject hands the presenter, view and helper to a VideoBoosterSearchActivity
 * through its members injector; within initialize, a provider must be assigned before it is passed
 * to a factory that depends on it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.presentation.main.MainHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Memoized by DoubleCheck, and the presenter factory receives this same provider. The presenter
   * factory and the activity therefore draw on one shared view instance for the life of this
   * component.
   */
  private Provider<VideoBoosterSearchView> viewProvider;

  /**
   * This field and the other adapter fields are unscoped. Each get asks the AppComponent again, so
   * whether two consumers share an instance depends only on how the AppComponent supplies it.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private StudyApiProvider studyApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private LocalSearchStringsRepositoryProvider localSearchStringsRepositoryProvider;

  /**
   * Memoized, so however many times inject runs on this component, only one presenter is built.
   */
  private Provider<VideoBoosterSearchPresenter> presenterProvider;

  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

  private RxBusProvider rxBusProvider;

  /**
   * Memoized like the presenter, so SearchModule.helper runs at most once per component instance.
   */
  private Provider<MainHelper> helperProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already confirmed that both
   * the module and the AppComponent are non-null before initialize reads them.
   */
  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only provider objects are assigned here. The adapter constructors merely store the
   * AppComponent reference without calling any of its methods, so the real dependencies are
   * fetched later, when inject first calls get.
   */
  private void initialize(final Builder builder) {

    // Must stay above presenterProvider because it is passed into the presenter factory. If the
    // assignments were reordered, that factory would capture a null field instead of the view
    // provider.
    this.viewProvider =
        DoubleCheck.provider(SearchModule_ViewFactory.create(builder.searchModule));

    // These seven adapters are exactly the ones the presenter factory needs, and all of them must
    // exist before presenterProvider is built below.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);

    this.localStarterLabRepositoryProvider = new LocalStarterLabRepositoryProvider(builder.appComponent);

    this.localSearchStringsRepositoryProvider = new LocalSearchStringsRepositoryProvider(builder.appComponent);

    // The presenter factory takes the module followed by eight providers: the view, schedulers,
    // preferences, StudyApi, the welcome data repository and three local repositories.
    this.presenterProvider =
        DoubleCheck.provider(
            SearchModule_PresenterFactory.create(
                builder.searchModule,
                viewProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                    skillBoosterRepositoryProvider, localStarterLabRepositoryProvider,localSearchStringsRepositoryProvider));

    // These adapters, together with the RxBus adapter, are consumed only by the helper factory, so
    // creating them after the presenter is enough.
    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);

    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);

    this.localPhotoVocabRepositoryProvider = new LocalPhotoVocabRepositoryProvider(builder.appComponent);

    this.exerciseInfoRespositoryProvider = new ExerciseInfoRepositoryProvider(builder.appComponent);

    this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    // The helper reuses the StudyApi, schedulers, welcome data, skill booster and starter lab
    // adapters already built for the presenter, alongside the six created just above.
    this.helperProvider =
        DoubleCheck.provider(
            SearchModule_HelperFactory.create(
                builder.searchModule,
                studyApiProvider,
                userApiProvider,
                languageApiProvider,
                rxSchedulersProvider,
                welcomeDataRepositoryProvider,
                favouriteRepositoryProvider,
                    localPhotoVocabRepositoryProvider,
                    skillBoosterRepositoryProvider,
                    localStarterLabRepositoryProvider,
                    exerciseInfoRespositoryProvider,
                    videoVocabRepositoryProvider,
                    rxBusProvider));
  }

  @Override
  public void inject(VideoBoosterSearchActivity activityVideoBooster) {
    injectVideoBoosterSearchActivity(activityVideoBooster);
  }

  /**
   * Resolves the presenter first, then the view, then the helper. Because all three providers are
   * memoized, injecting a second activity with the same component hands it the identical
   * presenter, view and helper objects rather than fresh ones.
   */
  private VideoBoosterSearchActivity injectVideoBoosterSearchActivity(
      VideoBoosterSearchActivity instance) {
    VideoBoosterSearchActivity_MembersInjector.injectPresenterVideoBooster(
        instance, presenterProvider.get());
    VideoBoosterSearchActivity_MembersInjector.injectViewVideoBooster(
        instance, viewProvider.get());
    VideoBoosterSearchActivity_MembersInjector.injectMainHelper(
        instance, helperProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null immediately, and calling a setter twice keeps the last value. The
   * component reads the builder's fields only inside initialize, so later changes to the builder
   * do not affect an already built component.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    public SearchComponent build() {
      // Example: builder().appComponent(c).build() with no module set throws
      // IllegalStateException. Its message is SearchModule's canonical name followed by " must be
      // set".
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      // Preconditions.checkNotNull throws NullPointerException here, at set time, instead of
      // deferring the failure to build or injection.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapter that holds the AppComponent and calls its rxSchedulers method on every get. A null
   * result becomes a NullPointerException carrying the given message; the other adapters below
   * follow the same pattern with their own getters.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      // Nothing is cached here. The AppComponent method runs each time a dependent factory calls
      // get, which with DoubleCheck-wrapped dependents happens once per dependent.
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  /**
   * The AppComponent getter here is welcomeDataRepository, and the type it supplies is
   * OfflineWelcomeDataRepository.
   */
  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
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

    private static class SkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
        private final AppComponent appComponent;

        SkillBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalSkillBoosterRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocalStarterLabRepositoryProvider implements Provider<LocalStarterLabRepository> {
        private final AppComponent appComponent;

        LocalStarterLabRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalStarterLabRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.localStarterLabRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocalSearchStringsRepositoryProvider implements Provider<LocalSearchStringsRepository> {
        private final AppComponent appComponent;

        LocalSearchStringsRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalSearchStringsRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.localSearchStringsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

  private static class FavouriteRepositoryProvider implements Provider<FavouriteRepository> {
    private final AppComponent appComponent;

    FavouriteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouriteRepository get() {
      return Preconditions.checkNotNull(
          appComponent.favouriteRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalPhotoVocabRepositoryProvider implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

    /**
     * The AppComponent getter is spelled exerciseInfoRespository, as is the component field that
     * holds this adapter.
     */
    private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
        private final AppComponent appComponent;

        ExerciseInfoRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ExerciseInfoRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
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
                    appComponent.videoVocabRepository(), "Cannot return null from a non-@Nullable component method");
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
}
