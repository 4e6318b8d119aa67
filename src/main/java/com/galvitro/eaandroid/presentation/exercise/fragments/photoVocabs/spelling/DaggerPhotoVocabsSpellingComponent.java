/*
 * Assembles the spelling screen's objects: a Builder collects a PhotoVocabsSpellingModule and an
 * AppComponent, build checks that both are present, and initialize wires providers for the view,
 * three AppComponent dependencies and the presenter. The view and presenter providers are wrapped
 * in DoubleCheck, so each component instance creates at most one of each and returns that same
 * object afterwards. inject then writes the presenter and view into a PhotoVocabsSpellingFragment.
 * Because the presenter was built from the same cached view provider, the fragment and its
 * presenter share one view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotoVocabsSpellingComponent implements PhotoVocabsSpellingComponent {
  /**
   * Cached per component. The presenter factory receives this same provider, which keeps the
   * presenter's view and the injected view identical.
   */
  private Provider<PhotoVocabsSpellingView> viewProvider;

  /**
   * The three AppComponent-backed providers do no caching of their own and ask the AppComponent on
   * every get.
   */
  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentLocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private AppComponentLocalPhotoVocabExerciseRepositoryProvider
      localPhotoVocabExerciseRepositoryProvider;

  private Provider<PhotoVocabsSpellingPresenter> presenterProvider;

  private DaggerPhotoVocabsSpellingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider must be assigned before presenterProvider below, because the presenter
    // factory is handed this field. If the order were swapped it would receive null and fail on
    // first use.
    this.viewProvider =
        DoubleCheck.provider(
            PhotoVocabsSpellingModule_ViewFactory.create(builder.photoVocabsSpellingModule));
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new AppComponentLocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider =
        new AppComponentLocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);
    // DoubleCheck makes the presenter lazy and single per component: the module's presenter method
    // runs on the first get, and later calls return the stored object.
    this.presenterProvider =
        DoubleCheck.provider(
            PhotoVocabsSpellingModule_PresenterFactory.create(
                builder.photoVocabsSpellingModule,
                viewProvider,
                rxSchedulersProvider,
                localPhotoVocabRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider));
  }

  @Override
  public void inject(PhotoVocabsSpellingFragment activity) {
    injectPhotoVocabsSpellingFragment(activity);
  }

  private PhotoVocabsSpellingFragment injectPhotoVocabsSpellingFragment(
      PhotoVocabsSpellingFragment instance) {
    // The presenter is fetched first, which also creates and caches the view through the presenter
    // factory. The following viewProvider.get therefore returns that cached view rather than a new
    // one.
    PhotoVocabsSpellingFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    PhotoVocabsSpellingFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PhotoVocabsSpellingModule photoVocabsSpellingModule;

    private AppComponent appComponent;

    private Builder() {}

    public PhotoVocabsSpellingComponent build() {
      // Both inputs are mandatory, and a missing one fails here with an IllegalStateException
      // naming its class before any wiring runs.
      if (photoVocabsSpellingModule == null) {
        throw new IllegalStateException(
            PhotoVocabsSpellingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoVocabsSpellingComponent(this);
    }

    public Builder photoVocabsSpellingModule(PhotoVocabsSpellingModule photoVocabsSpellingModule) {
      // Null is rejected at set time with a NullPointerException, so build's null checks only
      // catch a setter that was never called.
      this.photoVocabsSpellingModule = Preconditions.checkNotNull(photoVocabsSpellingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      // Asks the AppComponent on every call and fails with a NullPointerException if it returns
      // null. Within this component its only consumer is the cached presenter, so it runs once per
      // component.
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLocalPhotoVocabRepositoryProvider
      implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    AppComponentLocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLocalPhotoVocabExerciseRepositoryProvider
      implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    AppComponentLocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabExerciseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
