/*
 * Wires a GapExerciseFragment to its presenter and view, taking shared services from an
 * AppComponent and the view and presenter from a GapModule. A Builder collects both sources,
 * build() checks them, and the constructor runs initialize() once to assemble a chain of
 * providers. The view and presenter providers are memoized, so one component hands out a single
 * view and a single presenter, and the presenter is built around that same view. inject() then
 * writes both into the fragment through GapExerciseFragment_MembersInjector.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGapComponent implements GapComponent {
  /**
   * Memoized: the first get() builds the presenter, and every later get() on this component
   * returns that same object, even across several inject() calls.
   */
  private Provider<GapExercisePresenter> presenterProvider;

  private StudyApiProvider studyApiProvider;

  /**
   * Also memoized and passed into the presenter factory, so the view handed to the presenter is
   * the very instance injected into the fragment.
   */
  private Provider<GapExerciseView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerGapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and the AppComponent-backed providers must be assigned before
   * presenterProvider, because the presenter factory captures the field values as they are at that
   * moment, and a null captured here would only show up later as an exception at get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.viewProvider = DoubleCheck.provider(GapModule_ViewFactory.create(builder.gapModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new VideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            GapModule_PresenterFactory.create(
                builder.gapModule,
                studyApiProvider,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(GapExerciseFragment activity) {
    injectGapExerciseFragment(activity);
  }

  private GapExerciseFragment injectGapExerciseFragment(GapExerciseFragment instance) {
    // The presenter is fetched first, and building it pulls the memoized view, so the view lookup
    // on the next line returns that same instance rather than a new one.
    GapExerciseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    GapExerciseFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private GapModule gapModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both sources are required; a missing one fails here with IllegalStateException naming the
     * absent type, before any provider is created.
     */
    public GapComponent build() {
      if (gapModule == null) {
        throw new IllegalStateException(GapModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGapComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once, so build() only ever meets a module that
     * was never set, not one set to null.
     */
    public Builder gapModule(GapModule gapModule) {
      this.gapModule = Preconditions.checkNotNull(gapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to a Provider. It keeps no cache, so each get() asks the
   * AppComponent again, and a null answer throws NullPointerException with the message below. The
   * four provider classes that follow work the same way for their own accessors.
   */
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

  private static class VideoBoosterRepositoryProvider
      implements Provider<LocalVideoBoosterRepository> {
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
}
