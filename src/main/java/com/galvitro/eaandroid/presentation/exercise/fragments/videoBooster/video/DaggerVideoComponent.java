/*
 * Wires the dependencies of VideoBoosterVideoFragment. A Builder collects a VideoModule and an
 * AppComponent, build() refuses to proceed unless both are set, and initialize builds the
 * providers that fragment injection later reads. Every input taken from AppComponent goes through
 * a small nested Provider that calls the matching AppComponent method on each get() and rejects
 * null. The view and presenter providers are wrapped in DoubleCheck, so each is made once per
 * component, and the presenter factory is handed that same cached view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoComponent implements VideoComponent {
  private ContextProvider contextProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudyApiProvider studyApiProvider;

  private Provider<VideoPresenter> presenterProvider;

  private Provider<VideoView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private DaggerVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view provider is assigned before the presenter factory is created because it is passed
    // into it; if it were still null there, the factory would store null. DoubleCheck keeps the
    // first VideoView from the module, so every later get() on this component returns that
    // instance.
    this.viewProvider = DoubleCheck.provider(VideoModule_ViewFactory.create(builder.videoModule));


    // These adapters keep only the AppComponent reference. Nothing is fetched from AppComponent
    // until the presenter is first requested, so a null returned by AppComponent surfaces then as
    // a NullPointerException and not during construction.
    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.videoBoosterRepositoryProvider =
        new VideoBoosterRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.studyApiProvider =
        new StudyApiProvider(builder.appComponent);

    // The first get() calls VideoModule.presenter with one value from each of the six providers,
    // and later calls return the cached presenter. The argument order must match the factory's
    // parameter order.
    this.presenterProvider =
        DoubleCheck.provider(
            VideoModule_PresenterFactory.create(builder.videoModule,
                this.viewProvider,
                rxSchedulersProvider,
                contextProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                studyApiProvider));
  }

  @Override
  public void inject(VideoBoosterVideoFragment activity) {
    injectVideoBoosterVideoFragment(activity);
  }

  private VideoBoosterVideoFragment injectVideoBoosterVideoFragment(
      VideoBoosterVideoFragment instance) {
    // Fetching the presenter first makes its factory pull the cached view, so the view assigned
    // next is the same instance the presenter received.
    VideoBoosterVideoFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());

    VideoBoosterVideoFragment_MembersInjector.injectView(instance, viewProvider.get());

    return instance;
  }

  /**
   * Both setters must run before build(). A setter given null throws NullPointerException at once,
   * and build() throws IllegalStateException naming the type that was skipped.
   */
  public static final class Builder {
    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public VideoComponent build() {
      if (videoModule == null) {
        throw new IllegalStateException(VideoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoComponent(this);
    }

    public Builder videoModule(VideoModule videoModule) {
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider has no caching of its own. It calls one AppComponent method on every
   * get() and throws NullPointerException with a fixed message when that method returns null.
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

  private static class VideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;

    VideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalVideoBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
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

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
