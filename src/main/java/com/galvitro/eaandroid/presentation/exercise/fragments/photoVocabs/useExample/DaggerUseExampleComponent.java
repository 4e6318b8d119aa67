/*
 * Assembles and injects the dependencies of a UseExampleFragment. The Builder collects a
 * UseExampleModule and an AppComponent, and the constructor wires providers from them. inject then
 * gives the fragment a presenter and a view. The presenter and view providers are wrapped in
 * DoubleCheck, so each component instance creates each of them at most once. The six app-level
 * dependencies are fetched from the AppComponent on every get and checked for null. The view
 * provider is built first and passed into the presenter factory, so the presenter and the fragment
 * receive the same view instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUseExampleComponent implements UseExampleComponent {
  /**
   * Caches one presenter per component instance; it is created lazily on the first inject, not
   * when the component is built.
   */
  private Provider<UseExamplePresenter> presenterProvider;

  private Provider<UseExampleView> viewProvider;

  /**
   * These six fields adapt AppComponent getters into Provider objects with no caching of their
   * own, so each get calls the AppComponent method again.
   */
  private LocalPhotoVocabExerciseRepositoryProvider localPhotoVocabExerciseRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private StudyApiProvider studyApiProvider;

  /**
   * Private, so it is only reachable through Builder.build, which has already checked that both
   * the module and the AppComponent are non-null.
   */
  private DaggerUseExampleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: viewProvider must be assigned before presenterProvider, because it is
   * passed into the presenter factory below and would otherwise be null there.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {


    // The first get calls module.view(), and every later get returns that same object.
    this.viewProvider =
        DoubleCheck.provider(UseExampleModule_ViewFactory.create(builder.useExampleModule));

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);

    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.localPhotoVocabExerciseRepositoryProvider =
        new LocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);

    // Nothing is built here; the factory only stores the providers, and the presenter is made on
    // the first get. It reuses the cached viewProvider, so the presenter's view is the one
    // injected into the fragment.
    this.presenterProvider =
        DoubleCheck.provider(
            UseExampleModule_PresenterFactory.create(
                builder.useExampleModule,
                viewProvider,
                rxBusProvider,
                rxSchedulersProvider,
                studyApiProvider,
                localPhotoVocabRepositoryProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider));
  }

  @Override
  public void inject(UseExampleFragment activity) {
    injectUseExampleFragment(activity);
  }

  /**
   * The presenter is fetched first; on the first call that creates the view inside the presenter
   * factory, and the following view get returns the cached instance.
   */
  private UseExampleFragment injectUseExampleFragment(UseExampleFragment instance) {
    UseExampleFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    UseExampleFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once. build throws IllegalStateException naming the first missing
   * part, and a setter called twice keeps the last value.
   */
  public static final class Builder {
    private UseExampleModule useExampleModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * May be called more than once; each call yields a separate component with its own cached
     * presenter and view.
     */
    public UseExampleComponent build() {
      if (useExampleModule == null) {
        throw new IllegalStateException(UseExampleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUseExampleComponent(this);
    }

    public Builder useExampleModule(UseExampleModule useExampleModule) {
      this.useExampleModule = Preconditions.checkNotNull(useExampleModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LocalPhotoVocabExerciseRepositoryProvider
      implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      // If the AppComponent returns null, checkNotNull throws NullPointerException with this
      // message instead of passing null into the presenter; the same check appears in the five
      // providers below.
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabExerciseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalPhotoVocabRepositoryProvider
      implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabRepository(),
          "Cannot return null from a non-@Nullable component method");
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
}
