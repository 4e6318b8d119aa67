/*
 * Builds the objects the photo vocab review fragment needs and injects them into it. The Builder
 * takes a PhotoVocabReviewModule and an AppComponent, build() refuses to continue if either is
 * missing, and the private constructor runs initialize() once to create every provider. Each
 * nested provider class forwards to one AppComponent accessor on every get() and throws
 * NullPointerException if that accessor returns null. The view, download handler and presenter
 * providers are wrapped in Dagger's DoubleCheck, so each is created at most once per component.
 * inject() reads the cached presenter and view and writes them into the fragment through the
 * members injector's static setters.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalImageRepository;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotoVocabReviewComponent implements PhotoVocabReviewComponent {
  /**
   * Cached by DoubleCheck. The presenter factory and inject() both read from this same provider,
   * so after the first get() they see one view object.
   */
  private Provider<PhotoVocabReviewView> viewProvider;

  /**
   * Like every field typed with a nested provider class, this one does not cache. Each get() calls
   * AppComponent again, so whether the object is shared is up to AppComponent.
   */
  private RxBusProvider rxBusProvider;

  private LocalImageRepositoryProvider localImageRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private ExerciseInfoRespositoryProvider exerciseInfoRespositoryProvider;

  private LocalPhotoVocabExerciseRepositoryProvider localPhotoVocabExerciseRepositoryProvider;

  /**
   * Holds the DoubleCheck wrapper, so it is typed as a plain Provider. Its first get() builds the
   * handler from six AppComponent-backed providers, and later calls return that same handler.
   */
  private Provider<ExerciseDownloadHandler> downloadHandlerProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  private LocalDashboardRepositoryProvider localDashboardRepositoryProvider;

  /**
   * Top of the graph. The first get() runs the module's presenter factory, which is handed the
   * view and download handler providers plus ten AppComponent-backed ones. The presenter it
   * returns is reused for every later inject() on this component.
   */
  private Provider<PhotoVocabReviewPresenter> presenterProvider;

  private StudyApiProvider studyApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudentMissionRepositoryProvider studentMissionRepositoryProvider;

  /**
   * Private, so a component can only come from Builder.build(). build() has already checked both
   * inputs, so initialize() never sees a null module or AppComponent.
   */
  private DaggerPhotoVocabReviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory create() call receives the field values as they
   * are at that moment. Every provider handed to the download handler and presenter factories is
   * assigned above them, and downloadHandlerProvider is assigned before presenterProvider. Moving
   * a line below its first user would pass a null provider into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The view depends only on the module, not on AppComponent. DoubleCheck makes the wrapped
    // factory produce it at most once per component.
    this.viewProvider =
        DoubleCheck.provider(
            PhotoVocabReviewModule_ViewFactory.create(builder.photoVocabReviewModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider = new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider = new LocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRespositoryProvider(builder.appComponent);
    this.studentMissionRepositoryProvider = new StudentMissionRepositoryProvider(builder.appComponent);
    this.localImageRepositoryProvider = new LocalImageRepositoryProvider(builder.appComponent);
    this.localDashboardRepositoryProvider = new LocalDashboardRepositoryProvider(builder.appComponent);
    // The six providers passed here are only queried when the handler is first requested. At that
    // point PhotoVocabReviewModule_DownloadHandlerFactory calls their get() in this argument order
    // and then the module's downloadHandler method.
    this.downloadHandlerProvider =
        DoubleCheck.provider(
            PhotoVocabReviewModule_DownloadHandlerFactory.create(
                builder.photoVocabReviewModule,
                studyApiProvider,
                rxSchedulersProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                localImageRepositoryProvider,
                localDashboardRepositoryProvider));
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    // Receives the cached viewProvider and downloadHandlerProvider wrappers rather than their raw
    // factories. Any view or handler the presenter factory obtains is therefore the same instance
    // the rest of this component hands out.
    this.presenterProvider =
        DoubleCheck.provider(
            PhotoVocabReviewModule_PresenterFactory.create(
                builder.photoVocabReviewModule,
                viewProvider,
                rxSchedulersProvider,
                localPhotoVocabRepositoryProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider,
                studyApiProvider,
                favouriteRepositoryProvider,
                rxBusProvider,
                exerciseInfoRespositoryProvider,
                studentMissionRepositoryProvider,
                downloadHandlerProvider,
                mediaLocalRepositoryProvider));
  }

  /**
   * Each call sets the presenter and view fields. Both providers cache, so injecting two fragments
   * with one component gives them the same presenter and view objects.
   */
  @Override
  public void inject(PhotoVocabReviewFragment photoVocabReviewFragment) {
    injectPhotoVocabReviewFragment(photoVocabReviewFragment);
  }

  private PhotoVocabReviewFragment injectPhotoVocabReviewFragment(
      PhotoVocabReviewFragment instance) {
    // The presenter is resolved before the view, so on the first call the presenter factory runs
    // first. Both values go through the same static setters that injectMembers uses.
    PhotoVocabReviewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PhotoVocabReviewFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a
   * NullPointerException, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private PhotoVocabReviewModule photoVocabReviewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().photoVocabReviewModule(m).build() without appComponent passes the first
     * check and then throws IllegalStateException with the message
     * "com.galvitro.eaandroid.application.builder.AppComponent must be set".
     */
    public PhotoVocabReviewComponent build() {
      if (photoVocabReviewModule == null) {
        throw new IllegalStateException(PhotoVocabReviewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoVocabReviewComponent(this);
    }

    public Builder photoVocabReviewModule(PhotoVocabReviewModule photoVocabReviewModule) {
      this.photoVocabReviewModule = Preconditions.checkNotNull(photoVocabReviewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds the AppComponent given to initialize() and forwards each get() to its
   * localImageRepository() accessor. The checkNotNull turns a null result into a
   * NullPointerException with the message below, so null never reaches a factory. The nested
   * classes below follow the same pattern, one accessor each.
   */
  private static class LocalImageRepositoryProvider implements Provider<LocalImageRepository> {
    private final AppComponent appComponent;

    LocalImageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalImageRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localImageRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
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

  private static class StudentMissionRepositoryProvider implements Provider<StudentMissionRepository> {
    private final AppComponent appComponent;

    StudentMissionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudentMissionRepository get() {
      return Preconditions.checkNotNull(
          appComponent.studentMissionRepository(),
          "Cannot return null from a non-@Nullable component method");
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

  private static class LocalPhotoVocabExerciseRepositoryProvider implements Provider<LocalPhotoVocabExerciseRepository> {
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

  /**
   * The class name differs from what it returns. This provider reads welcomeDataRepository() and
   * yields an OfflineWelcomeDataRepository.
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
   * Feeds both the download handler factory and the presenter factory. Because it does not cache,
   * each of them gets whatever localPhotoVocabRepository() returns on its own call.
   */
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
}
