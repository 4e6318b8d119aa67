/*
 * Assembles the object graph for the multiple-choice exercise screen. A Builder collects a
 * MultipleChoiceModule and an AppComponent, construction wires the providers once, and inject
 * fills the fragment's presenter and view fields. Five small providers forward to AppComponent
 * accessors for the API, schedulers, bus and two repositories, and the module's factories build
 * the view and the presenter from them. The view and presenter providers are wrapped in
 * DoubleCheck, so each component instance hands out one view and one presenter, and the presenter
 * receives that same view. Injecting several fragments with one component therefore shares those
 * two objects.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMultipleChoiceComponent implements MultipleChoiceComponent {
  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private StudyApiProvider studyApiProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  /**
   * Memoized through DoubleCheck. Its factory pulls the view from viewProvider, so the cached
   * presenter holds the cached view.
   */
  private Provider<MultipleChoiceExercisePresenter> presenterProvider;

  private Provider<MultipleChoiceExerciseView> viewProvider;

  private DaggerMultipleChoiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only builds provider objects. No AppComponent accessor or module method runs until a get()
   * call during inject.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    // The view provider must exist before presenterProvider is built at the end, because the
    // presenter factory stores this field's current reference. Assigning it afterwards would hand
    // the factory null.
    this.viewProvider =
        DoubleCheck.provider(
            MultipleChoiceModule_ViewFactory.create(builder.multipleChoiceModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider =
        new VideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // The dependency providers are passed in the order the factory's create expects: API, view,
    // schedulers, bus, video booster repository, then welcome data repository.
    this.presenterProvider =
        DoubleCheck.provider(
            MultipleChoiceModule_PresenterFactory.create(
                builder.multipleChoiceModule,
                studyApiProvider,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(MultipleChoiceExerciseFragment activity) {
    injectMultipleChoiceExerciseFragment(activity);
  }

  private MultipleChoiceExerciseFragment injectMultipleChoiceExerciseFragment(
      MultipleChoiceExerciseFragment instance) {
    // The presenter is fetched first, and its first get() also creates and caches the view. The
    // following viewProvider.get() therefore returns that same object rather than a second one.
    MultipleChoiceExerciseFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    MultipleChoiceExerciseFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private MultipleChoiceModule multipleChoiceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required. A missing one fails here with
     * IllegalStateException naming the absent type, before any provider is created.
     */
    public MultipleChoiceComponent build() {
      if (multipleChoiceModule == null) {
        throw new IllegalStateException(
            MultipleChoiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMultipleChoiceComponent(this);
    }

    public Builder multipleChoiceModule(MultipleChoiceModule multipleChoiceModule) {
      // Null is rejected at once with a NullPointerException. Calling the setter again replaces
      // the earlier module.
      this.multipleChoiceModule = Preconditions.checkNotNull(multipleChoiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the bus from AppComponent on every get() without caching it here, and a null result
   * fails with NullPointerException carrying the message below. The other four nested providers
   * follow the same pattern for their own accessor.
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
