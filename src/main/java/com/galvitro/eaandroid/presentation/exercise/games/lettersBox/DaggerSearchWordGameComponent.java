/*
 * Assembles the search word game screen. The Builder requires the screen's module and the app
 * component. initialize() caches the view and the presenter, and gives the presenter factory that
 * cached view plus seven values read from the app component: study API, photo vocab repository,
 * schedulers, photo vocab exercise repository, welcome data repository, video booster repository
 * and exercise info repository. inject() then writes the presenter and the view into an activity.
 * Since both are cached, repeated injection through one component instance shares the same
 * presenter and view.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchWordGameComponent implements SearchWordGameComponent {
  /**
   * Cached by DoubleCheck: created on the first get(), then the same object every time.
   */
  private Provider<SearchWordGameView> viewProvider;
  /**
   * This field and the next six are uncached adapters over the app component, one per accessor.
   * Each get() calls the accessor anew.
   */
  private AppComponentStudyApiProvider studyApiProvider;
  private AppComponentLocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;
  private AppComponentRxSchedulersProvider rxSchedulersProvider;
  private AppComponentLocalPhotoVocabExerciseRepositoryProvider localPhotoVocabExerciseRepositoryProvider;
  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private AppComponentVideoBoosterRepositoryProvider videoBoosterRepositoryProvider;
  private AppComponentExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;
  /**
   * Cached as well. Its first get() resolves the view and all seven app-component values exactly
   * once for this component.
   */
  private Provider<SearchWordGamePresenter> presenterProvider;

  private DaggerSearchWordGameComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(SearchWordGameModule_ViewFactory.create(builder.searchWordGameModule));
    this.studyApiProvider = new AppComponentStudyApiProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider = new AppComponentLocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider = new AppComponentLocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new AppComponentVideoBoosterRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new AppComponentExerciseInfoRepositoryProvider(builder.appComponent);
    // The argument order must match the factory's create() signature. Each argument is a Provider
    // of a different type, so swapping two of them does not compile.
    this.presenterProvider = DoubleCheck.provider(SearchWordGameModule_PresenterFactory.create(builder.searchWordGameModule, viewProvider, studyApiProvider, localPhotoVocabRepositoryProvider, rxSchedulersProvider, localPhotoVocabExerciseRepositoryProvider, welcomeDataRepositoryProvider, videoBoosterRepositoryProvider, exerciseInfoRespositoryProvider));
  }

  @Override
  public void inject(SearchWordGameActivity activity) {
    injectSearchWordGameActivity(activity);
  }

  /**
   * The presenter is resolved first, which creates the cached view. The view field then receives
   * that same object, so the presenter and the activity refer to one view.
   */
  private SearchWordGameActivity injectSearchWordGameActivity(SearchWordGameActivity instance) {
    SearchWordGameActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SearchWordGameActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchWordGameModule searchWordGameModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the app component, so if both are missing, the exception names
     * the module.
     */
    public SearchWordGameComponent build() {
      if (searchWordGameModule == null) {
        throw new IllegalStateException(SearchWordGameModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchWordGameComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException, so build() only reports setters that
     * were never called. The last call wins if a setter is called twice.
     */
    public Builder searchWordGameModule(SearchWordGameModule searchWordGameModule) {
      this.searchWordGameModule = Preconditions.checkNotNull(searchWordGameModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's studyApi accessor to a Provider so that the presenter factory can
   * resolve it lazily.
   */
  private static class AppComponentStudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    AppComponentStudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      // A null from the accessor throws a NullPointerException with this message and stops the
      // presenter from being built.
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLocalPhotoVocabRepositoryProvider implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    AppComponentLocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLocalPhotoVocabExerciseRepositoryProvider implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    AppComponentLocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabExerciseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      // The welcome data dependency is declared as OfflineWelcomeDataRepository and comes from the
      // welcomeDataRepository accessor.
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentVideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;

    AppComponentVideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalVideoBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    AppComponentExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      // Reads the exerciseInfoRespository accessor. As with the other adapters, a null return
      // throws instead of reaching the presenter.
      return Preconditions.checkNotNull(appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
