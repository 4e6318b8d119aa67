/*
 * Builds the object graph for PreviewStarterLabsActivity: a Builder collects a
 * PreviewStarterLabsModule and an AppComponent, initialize wires providers from both, and inject
 * fills the activity's presenter and view fields. The module supplies the view and the presenter,
 * while the presenter's other dependencies come from the AppComponent through small adapter
 * providers. The view and presenter providers are wrapped in DoubleCheck, so one component hands
 * out a single view and a single presenter, and that presenter holds the same view the activity
 * receives. Callers must create a component through builder() and build(), because the constructor
 * is private.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreviewStarterLabsComponent implements PreviewStarterLabsComponent {
  /**
   * Cached provider of the module's view; the presenter factory and inject both read from it,
   * which keeps them on one view instance.
   */
  private Provider<PreviewStarterLabsView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private StudyApiProvider studyApiProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  /**
   * Cached with DoubleCheck, so repeated inject calls on this component reuse the first presenter
   * built instead of calling the module again.
   */
  private Provider<PreviewStarterLabsPresenter> presenterProvider;

  private DaggerPreviewStarterLabsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned before presenterProvider is built on the last line, because the presenter
    // factory stores this provider reference when it is created; reordering would hand it null and
    // fail on the first get().
    this.viewProvider = DoubleCheck.provider(PreviewStarterLabsModule_ViewFactory.create(builder.previewStarterLabsModule));
    // These adapters are not cached: each get() calls the matching AppComponent method again, so
    // the AppComponent decides whether instances are shared.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider = new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(PreviewStarterLabsModule_PresenterFactory.create(builder.previewStarterLabsModule, viewProvider, rxSchedulersProvider, rxBusProvider, welcomeDataRepositoryProvider, localStarterLabRepositoryProvider, exerciseInfoRespositoryProvider, studyApiProvider, favouriteRepositoryProvider));
  }

  @Override
  public void inject(PreviewStarterLabsActivity activity) {
    injectPreviewStarterLabsActivity(activity);
  }

  private PreviewStarterLabsActivity injectPreviewStarterLabsActivity(PreviewStarterLabsActivity instance) {
    // The presenter is fetched first; building it calls viewProvider.get(), which creates and
    // caches the view, so the next line receives that same instance.
    PreviewStarterLabsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PreviewStarterLabsActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PreviewStarterLabsModule previewStarterLabsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public PreviewStarterLabsComponent build() {
      // Both parts are required; the module is checked first, so if neither was set the exception
      // names PreviewStarterLabsModule.
      if (previewStarterLabsModule == null) {
        throw new IllegalStateException(PreviewStarterLabsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreviewStarterLabsComponent(this);
    }

    public Builder previewStarterLabsModule(PreviewStarterLabsModule previewStarterLabsModule) {
      // Null is rejected here with NullPointerException, so build() only reports parts that were
      // never set, not parts set to null.
      this.previewStarterLabsModule = Preconditions.checkNotNull(previewStarterLabsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent method to Provider so the presenter factory can take it; the six
   * classes below have the same shape, and each turns a null result into NullPointerException.
   */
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

  /**
   * Reads appComponent.welcomeDataRepository() and passes it on as the
   * OfflineWelcomeDataRepository that module.presenter takes as its fourth argument.
   */
  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStarterLabRepositoryProvider implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(appComponent.localStarterLabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
}
