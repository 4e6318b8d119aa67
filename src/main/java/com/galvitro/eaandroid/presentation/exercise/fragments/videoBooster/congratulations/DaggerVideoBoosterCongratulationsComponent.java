/*
 * Builds the object graph for the video booster congratulations activity and injects its presenter
 * and view. A Builder must receive both a VideoBoosterCongratulationsModule and an AppComponent
 * before build() succeeds. The constructor then runs initialize, which creates one provider per
 * dependency. The view and presenter providers are wrapped in DoubleCheck so each is created once
 * per component and then reused. The scheduler and repository providers forward every request to
 * AppComponent. inject() pulls the presenter and view from these providers and writes them into
 * the activity.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoBoosterCongratulationsComponent implements VideoBoosterCongratulationsComponent {
  private RxSchedulersProvider rxSchedulersProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<VideoBoosterCongratulationsView> viewProvider;

  private Provider<VideoBoosterCongratulationsPresenter> presenterProvider;

  private DaggerVideoBoosterCongratulationsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider is created first because the presenter factory below takes it as an
    // argument. DoubleCheck caches the first view, so the presenter and the activity field both
    // hold that same instance.
    this.viewProvider =
        DoubleCheck.provider(
            VideoBoosterCongratulationsModule_ViewFactory.create(
                builder.videoBoosterCongratulationsModule));

    // These three adapters do no caching: each get() asks AppComponent again, and whether the same
    // object comes back depends on AppComponent.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.videoBoosterRepositoryProvider =
        new VideoBoosterRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    // The presenter is cached as well, so calling inject twice on one component hands out the same
    // presenter both times.
    this.presenterProvider =
        DoubleCheck.provider(
            VideoBoosterCongratulationsModule_PresenterFactory.create(
                builder.videoBoosterCongratulationsModule,
                viewProvider,
                rxSchedulersProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(VideoBoosterCongratulationsActivity activityVideoBooster) {
    injectVideoBoosterCongratulationsActivity(activityVideoBooster);
  }

  private VideoBoosterCongratulationsActivity injectVideoBoosterCongratulationsActivity(
      VideoBoosterCongratulationsActivity instance) {
    // Fetching the presenter first also creates and caches the view, because the presenter factory
    // calls viewProvider.get(). The view fetch on the next line then returns that cached instance.
    VideoBoosterCongratulationsActivity_MembersInjector.injectPresenterVideoBooster(
        instance, presenterProvider.get());
    VideoBoosterCongratulationsActivity_MembersInjector.injectViewVideoBooster(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private VideoBoosterCongratulationsModule videoBoosterCongratulationsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when either setter was never called. The setters
     * themselves already reject null arguments through Preconditions.checkNotNull.
     */
    public VideoBoosterCongratulationsComponent build() {
      if (videoBoosterCongratulationsModule == null) {
        throw new IllegalStateException(
            VideoBoosterCongratulationsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoBoosterCongratulationsComponent(this);
    }

    public Builder videoBoosterCongratulationsModule(
        VideoBoosterCongratulationsModule videoBoosterCongratulationsModule) {
      this.videoBoosterCongratulationsModule =
          Preconditions.checkNotNull(videoBoosterCongratulationsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * If AppComponent returns null, get() throws a NullPointerException with this message at the
   * moment the dependency is requested, not when build() runs. The two providers below behave the
   * same way.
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

  private static class VideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {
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
}
