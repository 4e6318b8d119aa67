/*
 * Connects a ChoseCorrectExerciseFragment to its presenter and view, using a ChoseCorrectModule
 * and an AppComponent supplied through the Builder. build() stops unless both are set. initialize
 * then creates five thin adapters that forward to AppComponent methods, plus DoubleCheck-cached
 * providers for the view and the presenter. inject writes the cached presenter and view into the
 * fragment's fields. The presenter provider receives the same cached view provider, so the
 * presenter and the fragment share one view instance for the life of this component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChoseCorrectComponent implements ChoseCorrectComponent {
  /**
   * Cached through DoubleCheck, so every get() on this component returns the first view the module
   * produced.
   */
  private Provider<ChoseCorrectExerciseView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudyRepoProvider studyRepoProvider;

  private Provider<ChoseCorrectExercisePresenter> presenterProvider;

  private DaggerChoseCorrectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where one provider feeds another. Every provider handed to the presenter factory
   * must be assigned before presenterProvider is created, because the factory stores the
   * references it is given at that moment.
   */
  private void initialize(final Builder builder) {
    this.studyRepoProvider = new StudyRepoProvider(builder.appComponent);
    this.viewProvider =
        DoubleCheck.provider(ChoseCorrectModule_ViewFactory.create(builder.choseCorrectModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new VideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // Because of DoubleCheck, ChoseCorrectModule.presenter runs at most once per component, and
    // later inject calls receive that same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            ChoseCorrectModule_PresenterFactory.create(
                builder.choseCorrectModule,
                studyRepoProvider,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(ChoseCorrectExerciseFragment activity) {
    injectChoseCorrectExerciseFragment(activity);
  }

  /**
   * The presenter is obtained first, and building it calls viewProvider.get() inside the presenter
   * factory, which creates and caches the view. The later viewProvider.get() then returns that
   * same view.
   */
  private ChoseCorrectExerciseFragment injectChoseCorrectExerciseFragment(
      ChoseCorrectExerciseFragment instance) {
    ChoseCorrectExerciseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ChoseCorrectExerciseFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChoseCorrectModule choseCorrectModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both checks run at build time, so a missing module or AppComponent fails here with an
     * IllegalStateException naming the class, not as a null later inside a provider.
     */
    public ChoseCorrectComponent build() {
      if (choseCorrectModule == null) {
        throw new IllegalStateException(ChoseCorrectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChoseCorrectComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. Calling it twice keeps only the last
     * module.
     */
    public Builder choseCorrectModule(ChoseCorrectModule choseCorrectModule) {
      this.choseCorrectModule = Preconditions.checkNotNull(choseCorrectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these AppComponent adapters calls its AppComponent method on every get() without
   * caching, so whether the returned object is shared depends on AppComponent. A null result
   * throws a NullPointerException with the given message.
   */
  private static class StudyRepoProvider implements Provider<StudyRepository> {
    private final AppComponent appComponent;

    StudyRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyRepository get() {
      return Preconditions.checkNotNull(
          appComponent.studyRepo(), "Cannot return null from a non-@Nullable component method");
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
