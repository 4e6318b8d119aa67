/*
 * Wires the letters-drop game screen: the builder collects the game module and the app-wide
 * component, initialize turns them into providers, and inject hands the activity its presenter and
 * view. The view and presenter providers are wrapped in DoubleCheck, so each is created at most
 * once per component. The six app-level dependencies are fetched from the app component through
 * small adapter classes when the presenter is built. Because the presenter factory gets the same
 * cached view provider that the activity later reads, presenter and activity hold one shared view
 * instance.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLetrisComponent implements LetrisComponent {
  private Provider<LettersDropView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private StudyRepoProvider studyRepoProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private Provider<LettersDropPresenter> presenterProvider;

  private DaggerLetrisComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first view the module returns; without it, building the presenter and
    // injecting the activity would each make their own module.view() call.
    this.viewProvider = DoubleCheck.provider(LetrisModule_ViewFactory.create(builder.letrisModule));
    // These adapters do no caching, so each get() asks the app component again; what repeat calls
    // return is up to the app component.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.studyRepoProvider = new StudyRepoProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new VideoBoosterRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider =
        new ExerciseInfoRepositoryProvider(builder.appComponent);
    // Must come after every provider it receives, because they are captured here as constructor
    // arguments; DoubleCheck then keeps the first presenter, so repeated injections through this
    // component share it.
    this.presenterProvider =
        DoubleCheck.provider(
            LetrisModule_PresenterFactory.create(
                builder.letrisModule,
                viewProvider,
                rxSchedulersProvider,
                studyRepoProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                videoBoosterRepositoryProvider,
                exerciseInfoRespositoryProvider));
  }

  @Override
  public void inject(LettersDropActivity lettersDropActivity) {
    injectLettersDropActivity(lettersDropActivity);
  }

  /**
   * The presenter is fetched first, and building it already pulls the view through the cached
   * provider, so the later viewProvider.get() returns that same view.
   */
  private LettersDropActivity injectLettersDropActivity(LettersDropActivity instance) {
    LettersDropActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    LettersDropActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private LetrisModule letrisModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing inputs fail here with an IllegalStateException naming the absent type, instead of a
     * NullPointerException later during initialize or injection.
     */
    public LetrisComponent build() {
      if (letrisModule == null) {
        throw new IllegalStateException(LetrisModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLetrisComponent(this);
    }

    public Builder letrisModule(LetrisModule letrisModule) {
      // A null argument throws at once, so the null checks in build() can only mean that the
      // setter was never called.
      this.letrisModule = Preconditions.checkNotNull(letrisModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter forwards to one app component method and turns a null result into a
   * NullPointerException, so the presenter factory never receives a null app-level dependency.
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

  private static class StudyRepoProvider implements Provider<StudyRepository> {
    private final AppComponent appComponent;

    StudyRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyRepository get() {
      return Preconditions.checkNotNull(
          appComponent.studyRepo(), "Cannot return null from a non-@Nullable component method");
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

  private static class VideoBoosterRepositoryProvider
      implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;

    VideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalVideoBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.videoBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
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
}
