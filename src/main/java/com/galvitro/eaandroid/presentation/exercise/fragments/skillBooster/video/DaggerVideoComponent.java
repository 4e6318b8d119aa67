/*
 * Wires a VideoPresenter and VideoView into a SkillBoosterVideoFragment from two sources: a
 * VideoModule that builds the view and presenter, and an AppComponent that supplies shared
 * app-wide objects. The Builder collects both, then initialize creates one provider per
 * dependency. The view and presenter providers are wrapped in DoubleCheck, so each component
 * instance hands out a single cached view and presenter. The nested provider classes each forward
 * to one AppComponent accessor on every get and reject a null result. inject reads the presenter
 * first and the view second, then assigns both to the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoComponent implements VideoComponent {
  /**
   * Cached per component: DoubleCheck keeps the first view the module returns, so the presenter
   * and the fragment receive the same VideoView object.
   */
  private Provider<VideoView> viewProvider;

  /**
   * Also cached, so repeated inject calls on one component assign the same presenter to every
   * fragment passed in.
   */
  private Provider<VideoPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ContextProvider contextProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

  private StudyApiProvider studyApiProvider;

  /**
   * Private so that construction goes through Builder.build, which has already checked that both
   * inputs are set.
   */
  private DaggerVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and the AppComponent-backed providers must exist before
   * presenterProvider is built, because the presenter factory captures those provider references
   * when it is created. None of these providers calls the module or AppComponent yet; that work
   * happens on the first get.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(VideoModule_ViewFactory.create(builder.videoModule));
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider =
        new SkillBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    this.visualSkillBoosterRepositoryProvider =
        new VisualSkillBoosterRepositoryProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    // The presenter factory receives the cached viewProvider, so the view handed to the presenter
    // is the same object later injected into the fragment's videoView field.
    this.presenterProvider =
        DoubleCheck.provider(
            VideoModule_PresenterFactory.create(
                builder.videoModule,
                viewProvider,
                rxBusProvider,
                rxSchedulersProvider,
                contextProvider,
                skillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                mediaLocalRepositoryProvider,
                visualSkillBoosterRepositoryProvider,
                studyApiProvider));
  }

  @Override
  public void inject(SkillBoosterVideoFragment fragment) {
    injectSkillBoosterVideoFragment(fragment);
  }

  /**
   * Calls presenterProvider.get before viewProvider.get. The first presenter request already
   * creates and caches the view, so the second call returns that cached view. The instance is
   * returned only for chaining, and inject ignores it.
   */
  private SkillBoosterVideoFragment injectSkillBoosterVideoFragment(
      SkillBoosterVideoFragment instance) {
    SkillBoosterVideoFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SkillBoosterVideoFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Both setters reject null at once with a
   * NullPointerException, and build rejects a missing one with an IllegalStateException naming the
   * absent type.
   */
  public static final class Builder {
    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call creates a new component with its own caches, so two components built from one
     * Builder produce distinct presenters and views.
     */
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
   * Not cached: each get asks AppComponent again, so whether the same RxBus comes back depends on
   * AppComponent. A null result throws NullPointerException with the given message. The provider
   * classes below follow the same pattern for their own accessor.
   */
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

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SkillBoosterRepositoryProvider
      implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    SkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.skillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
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

  private static class VisualSkillBoosterRepositoryProvider
      implements Provider<VisualSkillBoosterRepository> {
    private final AppComponent appComponent;

    VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisualSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.visualSkillBoosterRepository(),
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
}
