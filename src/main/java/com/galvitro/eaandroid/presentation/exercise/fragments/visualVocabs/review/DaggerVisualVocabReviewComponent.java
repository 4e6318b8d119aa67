/*
 * Builds the visual-vocab review fragment's presenter and view from a VisualVocabReviewModule and
 * a parent AppComponent. The Builder collects both, build rejects a missing one, and the
 * constructor runs initialize, which wires every provider once. Providers backed by the
 * AppComponent ask it again on each get, while the view, download handler and presenter are
 * wrapped in DoubleCheck, so each is created at most once per component. inject then pulls the
 * presenter and view and writes them into the fragment's fields.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalImageRepository;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisualVocabReviewComponent implements VisualVocabReviewComponent {
  /**
   * Cached provider whose only consumer in this component is the presenter factory, so the
   * download handler is first built when the presenter is first built.
   */
  private Provider<ExerciseDownloadHandler> downloadHandlerProvider;

  /**
   * Cached provider, so repeated inject calls on one component hand every fragment the same
   * presenter instance.
   */
  private Provider<VisualVocabReviewPresenter> presenterProvider;

  /**
   * Cached provider shared by the presenter factory and the fragment injection, so the presenter
   * and the fragment receive the very same view object.
   */
  private Provider<VisualVocabReviewView> viewProvider;

  /**
   * Private; only Builder.build calls it, after checking that both inputs are set.
   */
  private DaggerVisualVocabReviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The AppComponent-backed providers below are not cached: each get re-queries the parent
   * component, so whether instances are shared depends on the parent.
   */
  private LocalImageRepositoryProvider localImageRepositoryProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalDashboardRepositoryProvider localDashboardRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Module factory wrapped in DoubleCheck, which defers the module call until the first get and
    // then returns that result.
    this.viewProvider = DoubleCheck.provider(VisualVocabReviewModule_ViewFactory.create(builder.visualVocabReviewModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider = new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.localImageRepositoryProvider = new LocalImageRepositoryProvider(builder.appComponent);
    this.localDashboardRepositoryProvider = new LocalDashboardRepositoryProvider(builder.appComponent);
    // Takes six providers; the LocalImage and LocalDashboard repositories go only to this handler,
    // while StudyApi, schedulers, welcome data and photo-vocab repositories also go to the
    // presenter.
    this.downloadHandlerProvider = DoubleCheck.provider(VisualVocabReviewModule_DownloadHandlerFactory.create(builder.visualVocabReviewModule, studyApiProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, localPhotoVocabRepositoryProvider, localImageRepositoryProvider, localDashboardRepositoryProvider));
    this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRepositoryProvider(builder.appComponent);
    // Takes eleven providers, including the cached view and download handler; media, favourites,
    // bus, video-vocab and exercise-info repositories go only to the presenter.
    this.presenterProvider = DoubleCheck.provider(VisualVocabReviewModule_PresenterFactory.create(builder.visualVocabReviewModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, mediaLocalRepositoryProvider, studyApiProvider, favouriteRepositoryProvider, rxBusProvider, downloadHandlerProvider, videoVocabRepositoryProvider, localPhotoVocabRepositoryProvider, exerciseInfoRespositoryProvider));
  }

  @Override
  public void inject(VisualVocabReviewFragment visualVocabReviewFragment) {
    // The fragment returned by the helper is discarded; injection works by mutating the passed
    // instance.
    injectVisualVocabReviewFragment(visualVocabReviewFragment);
  }

  private VisualVocabReviewFragment injectVisualVocabReviewFragment(VisualVocabReviewFragment instance) {
    // The presenter is resolved first, which on the first call also creates the view and download
    // handler; the following view lookup then returns the cached view.
    VisualVocabReviewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VisualVocabReviewFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; there are no defaults.
   */
  public static final class Builder {
    private VisualVocabReviewModule visualVocabReviewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each build returns a new component with its own cached presenter, view and download handler,
     * so fragments built from different components do not share them.
     */
    public VisualVocabReviewComponent build() {
      // A missing input fails here with an IllegalStateException naming the type, not later during
      // injection.
      if (visualVocabReviewModule == null) {
        throw new IllegalStateException(VisualVocabReviewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVisualVocabReviewComponent(this);
    }

    /**
     * A null argument fails immediately in checkNotNull; calling the setter again replaces the
     * earlier module.
     */
    public Builder visualVocabReviewModule(VisualVocabReviewModule visualVocabReviewModule) {
      this.visualVocabReviewModule = Preconditions.checkNotNull(visualVocabReviewModule);
      return this;
    }

    /**
     * Same null rule as the module setter; the stored AppComponent is shared by every
     * parent-backed provider in initialize.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Feeds welcome data to both the download handler and the presenter.
   */
  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      // A null from the parent is turned into an exception with this message instead of being
      // injected.
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the presenter factory.
   */
  private static class VideoVocabRepositoryProvider implements Provider<VideoVocabRepository> {
    private final AppComponent appComponent;

    VideoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoVocabRepository get() {
      return Preconditions.checkNotNull(appComponent.videoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed by both the download handler and the presenter.
   */
  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Consumed only by the presenter factory; each get returns whatever the parent's rxBus method
   * gives.
   */
  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    MediaLocalRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaLocalRepository get() {
      return Preconditions.checkNotNull(appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalPhotoVocabRepositoryProvider implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the download handler factory.
   */
  private static class LocalImageRepositoryProvider implements Provider<LocalImageRepository> {
    private final AppComponent appComponent;

    LocalImageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalImageRepository get() {
      return Preconditions.checkNotNull(appComponent.localImageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the download handler factory.
   */
  private static class LocalDashboardRepositoryProvider implements Provider<LocalDashboardRepository> {
    private final AppComponent appComponent;

    LocalDashboardRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalDashboardRepository get() {
      return Preconditions.checkNotNull(appComponent.localDashboardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FavouriteRepositoryProvider implements Provider<FavouriteRepository> {
    private final AppComponent appComponent;

    FavouriteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouriteRepository get() {
      return Preconditions.checkNotNull(appComponent.favouriteRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the presenter factory; the accessor called is the parent's
   * exerciseInfoRespository method, spelled as declared there.
   */
  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
