/*
 * Wires an ExerciseActivity with its view, presenter and score UI controller. The Builder collects
 * an ExerciseModule and an AppComponent, and the constructor then runs initialize once. initialize
 * wraps each AppComponent accessor in a small Provider class and feeds those, plus the module,
 * into the module factories. The view, presenter and score controller providers are wrapped in
 * DoubleCheck, so each object is created at most once per component and both the presenter and the
 * controller receive the same view. inject then pulls the three cached objects and assigns them to
 * the activity's fields.
 */
package com.galvitro.eaandroid.presentation.exercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExerciseComponent implements ExerciseComponent {
  /**
   * Cached through DoubleCheck in initialize, so every consumer in this component sees one
   * ExerciseView.
   */
  private Provider<ExerciseView> viewProvider;

  /**
   * These repository and Rx providers hold no cache: each get() delegates straight to an
   * AppComponent accessor, so any sharing of instances is decided by AppComponent.
   */
  private StudyRepositoryProvider studyRepoProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private LocalVideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private OfflineWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalSkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private LocalPhotoVocabExerciseRepositoryProvider
      localPhotoVocabExerciseRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

  /**
   * Cached presenter, built on the first get() from the view provider and thirteen other
   * providers.
   */
  private Provider<ExercisePresenter> presenterProvider;

  /**
   * Cached controller that shares the view, scheduler and bus providers with the presenter.
   */
  private Provider<ExerciseUiScoreController> scoreUiControllerProvider;

  /**
   * Instances come only from Builder.build, which has already checked that both inputs are set.
   */
  private DaggerExerciseComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder on each call, so separate builds yield separate components with
   * separate caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. The presenter and score controller factories capture the provider
   * references held at the moment they are created, so viewProvider and the AppComponent-backed
   * providers must be assigned before them.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the wrapped view factory run on the first get() only; later
    // calls, from any consumer, return that same object.
    this.viewProvider =
        DoubleCheck.provider(ExerciseModule_ViewFactory.create(builder.exerciseModule));
    // Each wrapper only stores the AppComponent; nothing is fetched from it until a get() call
    // reaches the wrapper.
    this.studyRepoProvider = new StudyRepositoryProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider =
        new LocalVideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new OfflineWelcomeDataRepositoryProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider =
        new LocalSkillBoosterRepositoryProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider =
        new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider =
        new LocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider =
        new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    this.visualSkillBoosterRepositoryProvider =
        new VisualSkillBoosterRepositoryProvider(builder.appComponent);
    this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);
    // Fourteen providers are passed in, viewProvider first. Because of the DoubleCheck wrapper,
    // the presenter is built only on the first presenterProvider.get(), which within this class
    // happens during the first inject call.
    this.presenterProvider =
        DoubleCheck.provider(
            ExerciseModule_PresenterFactory.create(
                builder.exerciseModule,
                viewProvider,
                studyRepoProvider,
                rxSchedulersProvider,
                rxBusProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                skillBoosterRepositoryProvider,
                localStarterLabRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider,
                exerciseInfoRespositoryProvider,
                mediaLocalRepositoryProvider,
                visualSkillBoosterRepositoryProvider,
                videoVocabRepositoryProvider));
    // Receives the same viewProvider instance as the presenter, so both objects are given the one
    // cached view.
    this.scoreUiControllerProvider =
        DoubleCheck.provider(
            ExerciseModule_ScoreUiControllerFactory.create(
                builder.exerciseModule, viewProvider, rxSchedulersProvider, rxBusProvider));
  }

  /**
   * Each call reuses the cached view, presenter and controller. Injecting a second activity with
   * this component therefore hands it the same three objects.
   */
  @Override
  public void inject(ExerciseActivity activity) {
    injectExerciseActivity(activity);
  }

  /**
   * The view is fetched first, so it is already cached before the presenter and controller are
   * obtained. The returned instance is not used by inject.
   */
  private ExerciseActivity injectExerciseActivity(ExerciseActivity instance) {
    ExerciseActivity_MembersInjector.injectView(instance, viewProvider.get());
    ExerciseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ExerciseActivity_MembersInjector.injectScoreUiController(
        instance, scoreUiControllerProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.welcomeDataRepository to the Provider interface and turns a null result
   * into a NullPointerException carrying the message below. The other nested provider classes
   * follow the same pattern for their own accessors.
   */
  private static class OfflineWelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    OfflineWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VisualSkillBoosterRepositoryProvider
      implements Provider<VisualSkillBoosterRepository> {
    private final AppComponent appComponent;

    VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisualSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.visualSkillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoVocabRepositoryProvider
      implements Provider<VideoVocabRepository> {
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

  private static class LocalVideoBoosterRepositoryProvider
      implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;

    LocalVideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalVideoBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.videoBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to AppComponent.studyRepo with no caching, so each get() repeats the accessor call.
   */
  private static class StudyRepositoryProvider
      implements Provider<StudyRepository> {
    private final AppComponent appComponent;

    StudyRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyRepository get() {
      return Preconditions.checkNotNull(
          appComponent.studyRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalSkillBoosterRepositoryProvider
      implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    LocalSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.skillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the presenter and the score controller factories; each get() asks
   * AppComponent.rxSchedulers again.
   */
  private static class RxSchedulersProvider
      implements Provider<RxSchedulers> {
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
   * Also shared by the presenter and score controller factories, with the same delegation and null
   * check as the other wrappers.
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

  private static class MediaLocalRepositoryProvider
      implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    MediaLocalRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaLocalRepository get() {
      return Preconditions.checkNotNull(
          appComponent.mediaLocalRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStarterLabRepositoryProvider
      implements Provider<LocalStarterLabRepository> {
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

  private static class LocalPhotoVocabRepositoryProvider
      implements Provider<LocalPhotoVocabRepository> {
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

  private static class LocalPhotoVocabExerciseRepositoryProvider
      implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabExerciseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExerciseInfoRepositoryProvider
      implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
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
   * Collects the two required inputs. The setters reject null immediately through checkNotNull,
   * and build rejects any input never set, so a built component always has both.
   */
  public static final class Builder {
    private ExerciseModule exerciseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so if both inputs are missing the exception names
     * ExerciseModule, and AppComponent is reported only once the module has been supplied.
     */
    public ExerciseComponent build() {
      if (exerciseModule == null) {
        throw new IllegalStateException(ExerciseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExerciseComponent(this);
    }

    /**
     * Calling a setter twice keeps the last value. It returns the same Builder so calls can be
     * chained before build.
     */
    public Builder exerciseModule(ExerciseModule exerciseModule) {
      this.exerciseModule = Preconditions.checkNotNull(exerciseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
