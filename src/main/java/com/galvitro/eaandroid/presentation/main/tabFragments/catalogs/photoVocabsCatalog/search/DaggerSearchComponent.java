/*
 * Wires the photo vocab search screen. A builder collects a search module and the app component,
 * and the constructor turns them into a graph of providers that inject() uses to fill in a
 * PhotoVocabSearchActivity. Services such as schedulers, the APIs, shared preferences, the bus and
 * the repositories come from the app component through small adapter providers that ask it again
 * on every call. The view, presenter and helper are built through the search module and wrapped so
 * each is created at most once per component instance. Both builder inputs must be set before
 * build(), and initialize() must create dependencies before the providers that use them.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search;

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
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.presentation.main.MainHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Memoized view provider; the presenter factory is handed this same provider, so any view it
   * reads is the same instance that inject() writes into the activity.
   */
  private Provider<PhotoVocabSearchView> viewProvider;

  /**
   * These adapter fields are plain providers over the app component with no caching; where the
   * presenter and helper factories need the same service, both receive the same adapter instance.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private ExerciseInfoRespositoryProvider exerciseInfoRespositoryProvider;

  private RxBusProvider rxBusProvider;

  /**
   * Memoized, so repeated injections from this component all receive the same presenter.
   */
  private Provider<PhotoVocabSearchPresenter> presenterProvider;

  private StudyApiProvider studyApiProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

  /**
   * Memoized helper, built from the search module together with twelve app component services.
   */
  private Provider<MainHelper> helperProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked both inputs.
   */
  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the current field values, so a provider must be
   * assigned before any factory that receives it. Moving the presenter or helper block above its
   * inputs would hand those factories null providers, and the first get() would then fail.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider wraps the factory so the module's view method runs once and later calls
    // return the cached object.
    this.viewProvider =
        DoubleCheck.provider(SearchModule_ViewFactory.create(builder.searchModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider =
        new ExerciseInfoRespositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // The presenter takes eight inputs: the memoized view plus seven app component services. The
    // study API and the repositories created below are not among them.
    this.presenterProvider =
        DoubleCheck.provider(
            SearchModule_PresenterFactory.create(
                builder.searchModule,
                viewProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                userApiProvider,
                languageApiProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRespositoryProvider,
                rxBusProvider));
    // These providers are used only by the helper, so they are created after the presenter and
    // before the helper that needs them.
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider =
        new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);
    // Reuses the adapters created above, so the helper and the presenter read the same services
    // from the app component; the helper takes neither shared preferences nor the view.
    this.helperProvider =
        DoubleCheck.provider(
            SearchModule_HelperFactory.create(
                builder.searchModule,
                userApiProvider,
                languageApiProvider,
                studyApiProvider,
                rxSchedulersProvider,
                welcomeDataRepositoryProvider,
                favouriteRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                skillBoosterRepositoryProvider,
                localStarterLabRepositoryProvider,
                videoVocabRepositoryProvider,
                exerciseInfoRespositoryProvider,
                rxBusProvider));
  }

  @Override
  public void inject(PhotoVocabSearchActivity activityPhotoVocab) {
    injectPhotoVocabSearchActivity(activityPhotoVocab);
  }

  /**
   * Each get() below goes to a memoized provider, so injecting a second activity with the same
   * component gives it the same presenter, view and helper objects as the first.
   */
  private PhotoVocabSearchActivity injectPhotoVocabSearchActivity(
      PhotoVocabSearchActivity instance) {
    PhotoVocabSearchActivity_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    PhotoVocabSearchActivity_MembersInjector.injectView(instance, viewProvider.get());
    PhotoVocabSearchActivity_MembersInjector.injectHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters return the builder for chaining and reject null
   * at once, while build() rejects any input that was never set.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    public SearchComponent build() {
      // A missing input fails here with an IllegalStateException naming the module or component
      // class, before any provider is created.
      if (searchModule == null) {
        throw new IllegalStateException(
            SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      // checkNotNull throws a NullPointerException for a null argument, so a null is never stored
      // and later reported as merely unset.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below forwards get() to one app component method without caching, so every call
   * reaches the app component; a null answer throws a NullPointerException with the message shown.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies shared preferences from the app component; only the presenter factory receives this
   * adapter.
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

  /**
   * Reads the offline welcome data repository; both the presenter and the helper factories are
   * given this adapter.
   */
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

  /**
   * Forwards to the app component's exerciseInfoRespository method, spelled as it stands there.
   */
  private static class ExerciseInfoRespositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRespositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.exerciseInfoRespository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bus adapter, shared by the presenter and helper factories.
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
   * Study API adapter; only the helper factory uses it in this component.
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

  /**
   * Favourites repository, used only by the helper.
   */
  private static class FavouriteRepositoryProvider implements Provider<FavouriteRepository> {
    private final AppComponent appComponent;

    FavouriteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouriteRepository get() {
      return Preconditions.checkNotNull(
          appComponent.favouriteRepository(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.localPhotoVocabRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Maps the app component's skillBoosterRepository method to the LocalSkillBoosterRepository type
   * that the helper factory receives.
   */
  private static class SkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    SkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.skillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.localStarterLabRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Last of the helper-only services; like the others, it asks the app component again on every
   * get().
   */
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
}
