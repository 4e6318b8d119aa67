/*
 * Wires the photo-vocab listening fragment to its presenter and view. Builder gathers a
 * PhotoVocabsListeningModule and an AppComponent, both required, and build() passes them to the
 * private constructor, which runs initialize once to chain the providers. The view and presenter
 * providers are wrapped in DoubleCheck, so one component instance creates at most one of each. The
 * presenter factory is given that same memoized view provider, so the fragment and its presenter
 * share one view. The other six dependencies come from AppComponent accessor methods through small
 * adapters, and inject then writes the presenter and view into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening;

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

public final class DaggerPhotoVocabsListeningComponent implements PhotoVocabsListeningComponent {
  /**
   * Memoized: the first get() calls module.view() and every later get() returns that same object,
   * which is what lets the presenter and the fragment hold the same view.
   */
  private Provider<PhotoVocabsListeningView> viewProvider;

  /**
   * The six AppComponent-backed adapters are not memoized and call AppComponent on each get().
   * Because presenterProvider is memoized, they are read only once here, when the presenter is
   * first built.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalPhotoVocabExerciseRepositoryProvider localPhotoVocabExerciseRepositoryProvider;

  /**
   * Memoized: the first get() pulls every dependency and calls module.presenter(); later get()
   * calls return that presenter without touching the dependencies again.
   */
  private Provider<PhotoVocabsListeningPresenter> presenterProvider;

  /**
   * Only Builder.build() reaches this constructor, and only after it has checked that both of its
   * fields are non-null.
   */
  private DaggerPhotoVocabsListeningComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned before presenterProvider. The factory captures the field's value
   * at this moment, so a null captured here would make the presenter's get() fail later rather
   * than now.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(
            PhotoVocabsListeningModule_ViewFactory.create(builder.photoVocabsListeningModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider =
        new LocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            PhotoVocabsListeningModule_PresenterFactory.create(
                builder.photoVocabsListeningModule,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                studyApiProvider,
                localPhotoVocabRepositoryProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider));
  }

  @Override
  public void inject(PhotoVocabsListeningFragment activity) {
    injectPhotoVocabsListeningFragment(activity);
  }

  private PhotoVocabsListeningFragment injectPhotoVocabsListeningFragment(
      PhotoVocabsListeningFragment instance) {
    // The presenter is fetched first, and building it calls viewProvider.get(), which creates the
    // view. The injectView call below then receives that cached view, not a new one.
    PhotoVocabsListeningFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    PhotoVocabsListeningFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(). A setter given null throws NullPointerException at
   * once, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private PhotoVocabsListeningModule photoVocabsListeningModule;

    private AppComponent appComponent;

    private Builder() {}

    public PhotoVocabsListeningComponent build() {
      // A missing module or AppComponent fails here with IllegalStateException naming the missing
      // type, rather than later during injection.
      if (photoVocabsListeningModule == null) {
        throw new IllegalStateException(
            PhotoVocabsListeningModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoVocabsListeningComponent(this);
    }

    public Builder photoVocabsListeningModule(PhotoVocabsListeningModule photoVocabsListeningModule) {
      this.photoVocabsListeningModule = Preconditions.checkNotNull(photoVocabsListeningModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter forwards get() to one AppComponent accessor. If that accessor returns null, get()
   * throws NullPointerException with the message below instead of passing null on to the
   * presenter.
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

  /**
   * This is the same adapter pattern as the others. It is reached only through the presenter
   * factory, at the moment the presenter is first built.
   */
  private static class LocalPhotoVocabExerciseRepositoryProvider
      implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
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
