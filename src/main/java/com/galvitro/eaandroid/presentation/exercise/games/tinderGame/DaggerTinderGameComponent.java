/*
 * Builds the presenter and view for TinderGameActivity from a TinderGameModule and an
 * AppComponent. The nested Builder must receive both objects before build(), and initialize()
 * wires the providers once. inject() then pulls the presenter and the view from them. Both the
 * presenter and view providers are memoized, so all activities injected by one component share one
 * presenter and one view. That view is the same object the presenter was built with. Scheduler,
 * API and three repository dependencies come from the AppComponent on request.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTinderGameComponent implements TinderGameComponent {
  /**
   * Memoized and shared with the presenter factory, so the presenter and the activity receive the
   * same view instance.
   */
  private Provider<TinderGameView> viewProvider;

  /**
   * Each of these five providers forwards get() to the AppComponent uncached. They feed only the
   * memoized presenter factory, so they are read once per component.
   */
  private StudyApiProvider studyApiProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private Provider<TinderGamePresenter> presenterProvider;

  private DaggerTinderGameComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be set before presenterProvider, because the presenter factory keeps the
   * field value it sees at creation. Setting it later would pass null.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(TinderGameModule_ViewFactory.create(builder.tinderGameModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider = new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    // Argument order must match TinderGameModule_PresenterFactory.create: view, schedulers, study
    // API, welcome data, photo vocabulary, media. DoubleCheck ensures module.presenter runs at
    // most once per component.
    this.presenterProvider =
        DoubleCheck.provider(
            TinderGameModule_PresenterFactory.create(
                builder.tinderGameModule,
                viewProvider,
                rxSchedulersProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                mediaLocalRepositoryProvider));
  }

  @Override
  public void inject(TinderGameActivity activityTinder) {
    injectTinderGameActivity(activityTinder);
  }

  /**
   * The first call builds the view while creating the presenter, so the later viewProvider.get()
   * returns that cached view. Further calls, even for another activity, reuse both objects.
   */
  private TinderGameActivity injectTinderGameActivity(TinderGameActivity instance) {
    TinderGameActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    TinderGameActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private TinderGameModule tinderGameModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever type is missing. The module is checked first,
     * so if both are missing only TinderGameModule is reported.
     */
    public TinderGameComponent build() {
      if (tinderGameModule == null) {
        throw new IllegalStateException(
            com.galvitro.eaandroid.presentation.exercise.games.tinderGame.TinderGameModule.class
                .getCanonicalName()
                + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTinderGameComponent(this);
    }

    /**
     * Rejects null with a NullPointerException. A second call overwrites the first module.
     */
    public Builder tinderGameModule(TinderGameModule tinderGameModule) {
      this.tinderGameModule = Preconditions.checkNotNull(tinderGameModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent again on each get(). Any caching of the StudyApi is up to the
   * AppComponent.
   */
  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      // A null from the AppComponent fails here with this message instead of reaching the
      // presenter.
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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

    private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
      private final AppComponent appComponent;

      MediaLocalRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MediaLocalRepository get() {
        // Same pattern: a null media repository from the AppComponent raises a
        // NullPointerException at presenter creation.
        return Preconditions.checkNotNull(
            appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
      }
    }
}
