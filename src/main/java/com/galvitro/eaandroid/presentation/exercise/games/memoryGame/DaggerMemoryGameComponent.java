/*
 * Builds the object graph for the memory game screen with Dagger: a Builder collects a
 * MemoryGameModule and an AppComponent, build() checks that both are present, and initialize wires
 * the providers that inject later uses to fill the activity's presenter and view fields. The view
 * and presenter providers are wrapped in DoubleCheck, so within one component instance each is
 * created once and then reused. The seven AppComponent-backed providers are plain adapters that
 * call the matching AppComponent method on every get(). The presenter provider pulls the cached
 * view plus those seven values, so the view passed to MemoryGameModule.presenter is the same
 * object injected into the activity.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerMemoryGameComponent implements MemoryGameComponent {
  /**
   * Memoized by DoubleCheck in initialize, so every get() on one component returns the view that
   * MemoryGameModule.view() produced on the first call.
   */
  private Provider<MemoryGameView> viewProvider;

  /**
   * Each of the seven adapter fields from here down wraps the same AppComponent and asks it afresh
   * on every get(); nothing at this level caches the result.
   */
  private com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers rxSchedulersProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_sharePref sharePrefProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_studyApi studyApiProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository welcomeDataRepositoryProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabRepository localPhotoVocabRepositoryProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabExerciseRepository localPhotoVocabExerciseRepositoryProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository mediaLocalRepositoryProvider;

  /**
   * Memoized wrapper around MemoryGameModule_PresenterFactory: the first get() builds the
   * presenter, and later calls return that same instance.
   */
  private Provider<MemoryGamePresenter> presenterProvider;

  /**
   * Only reachable through Builder.build(), which has already rejected a missing module or
   * AppComponent, so initialize never sees null inputs.
   */
  private DaggerMemoryGameComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    // Must be assigned before presenterProvider is built below, because the presenter factory
    // captures this field's current value; moving it later would hand the factory a null view
    // provider.
    this.viewProvider = DoubleCheck.provider(MemoryGameModule_ViewFactory.create(builder.memoryGameModule));
    this.rxSchedulersProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(builder.appComponent);
    this.sharePrefProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_sharePref(builder.appComponent);
    this.studyApiProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_studyApi(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabRepository(
            builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabExerciseRepository(
            builder.appComponent);
    this.mediaLocalRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository(
            builder.appComponent);
    // With DoubleCheck, the eight dependencies are fetched and MemoryGameModule.presenter runs
    // only once per component, on the first presenterProvider.get(). A failure there, such as a
    // null from an AppComponent method, therefore surfaces at injection time, not at build().
    this.presenterProvider =
        DoubleCheck.provider(
            MemoryGameModule_PresenterFactory.create(
                builder.memoryGameModule,
                viewProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider,
                mediaLocalRepositoryProvider));
  }

  /**
   * Public entry point declared by MemoryGameComponent; it delegates to the private helper and
   * discards the instance that helper returns.
   */
  @Override
  public void inject(MemoryGameActivity activity) {
    injectMemoryGameActivity(activity);
  }

  /**
   * Resolves the presenter first, which resolves and caches the view on the way, then sets the
   * view field from that same cache, so both fields refer to one MemoryGameView.
   */
  private MemoryGameActivity injectMemoryGameActivity(MemoryGameActivity instance) {
    MemoryGameActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MemoryGameActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Fluent collector for the two required inputs; each setter rejects null at once through
   * Preconditions.checkNotNull, and calling a setter twice keeps only the last value.
   */
  public static final class Builder {
    private MemoryGameModule memoryGameModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called,
     * checking the module before the AppComponent. Each successful call creates a new component
     * with its own cached view and presenter.
     */
    public MemoryGameComponent build() {
      if (memoryGameModule == null) {
        throw new IllegalStateException(MemoryGameModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMemoryGameComponent(this);
    }

    public Builder memoryGameModule(MemoryGameModule memoryGameModule) {
      this.memoryGameModule = Preconditions.checkNotNull(memoryGameModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.rxSchedulers() to a Provider; a null return throws NullPointerException
   * with the message below instead of passing null on to the presenter. The six adapter classes
   * after it follow the same pattern, each for its own AppComponent method.
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_sharePref implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_sharePref(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_studyApi implements Provider<StudyApi> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_studyApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabRepository implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabExerciseRepository implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_localPhotoVocabExerciseRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabExerciseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Last of the adapters; like the others, it holds only the AppComponent reference and calls
   * mediaLocalRepository() on each get().
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaLocalRepository get() {
      return Preconditions.checkNotNull(appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
