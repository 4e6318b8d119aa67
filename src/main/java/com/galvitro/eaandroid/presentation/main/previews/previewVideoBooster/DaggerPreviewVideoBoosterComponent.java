/*
 * Builds the object graph for the preview video booster screen and fills a
 * PreviewVideoBoosterActivity from it. The Builder collects a PreviewVideoBoosterModule and an
 * AppComponent, and build() hands both to initialize, which wires the providers. The view and
 * presenter providers are wrapped in DoubleCheck, so one component instance creates at most one
 * view and one presenter. The presenter factory reads the same cached view provider, so the view
 * passed to module.presenter is the one later injected into the activity. The five
 * AppComponent-backed providers call the matching AppComponent accessor on every get().
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreviewVideoBoosterComponent implements PreviewVideoBoosterComponent {
  private ExerciseInfoRespositoryProvider exerciseInfoRespositoryProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  private Provider<PreviewVideoBoosterPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<PreviewVideoBoosterView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerPreviewVideoBoosterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and the five AppComponent-backed providers must be assigned before
   * the presenter factory is created on the last line, or it would capture null fields. Nothing is
   * resolved here; every provider defers its work to get().
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(PreviewVideoBoosterModule_ViewFactory.create(builder.previewVideoBoosterModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRespositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // On the first get(), DoubleCheck runs the factory, which pulls viewProvider.get() and so also
    // creates and caches the view. Later calls return the same presenter without touching the
    // module again.
    this.presenterProvider = DoubleCheck.provider(PreviewVideoBoosterModule_PresenterFactory.create(builder.previewVideoBoosterModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, favouriteRepositoryProvider, exerciseInfoRespositoryProvider, rxBusProvider));
  }

  @Override
  public void inject(PreviewVideoBoosterActivity activity) {
    injectPreviewVideoBoosterActivity(activity);
  }

  private PreviewVideoBoosterActivity injectPreviewVideoBoosterActivity(PreviewVideoBoosterActivity instance) {
    // The presenter is fetched first, so on first injection it triggers view creation through the
    // shared viewProvider. The next line then receives that same cached view.
    PreviewVideoBoosterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PreviewVideoBoosterActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PreviewVideoBoosterModule previewVideoBoosterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each missing input throws IllegalStateException naming its canonical class; for example,
     * never calling appComponent(...) fails with that class name followed by "must be set". The
     * setters already reject null through checkNotNull, so a field is null here only when its
     * setter was never called.
     */
    public PreviewVideoBoosterComponent build() {
      if (previewVideoBoosterModule == null) {
        throw new IllegalStateException(PreviewVideoBoosterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreviewVideoBoosterComponent(this);
    }

    public Builder previewVideoBoosterModule(PreviewVideoBoosterModule previewVideoBoosterModule) {
      this.previewVideoBoosterModule = Preconditions.checkNotNull(previewVideoBoosterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ExerciseInfoRespositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRespositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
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
}
