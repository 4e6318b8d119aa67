/*
 * Supplies a PhotoVocabsLearnFragment with a presenter and a view. The view comes from
 * PhotoVocabsLearnModule. The presenter is built by the module from that view plus RxSchedulers
 * and three repositories pulled from the AppComponent. The builder needs both the module and the
 * AppComponent before build. View and presenter are wrapped in DoubleCheck, so one component hands
 * out a single instance of each, while the AppComponent-backed providers call the AppComponent
 * again on every get.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotoVocabsLearnComponent implements PhotoVocabsLearnComponent {
  /**
   * Both DoubleCheck providers keep their object for the life of this component, so injecting into
   * two fragments through one component gives both the same presenter and view.
   */
  private Provider<PhotoVocabsLearnPresenter> presenterProvider;
  private Provider<PhotoVocabsLearnView> viewProvider;
  private RxSchedulersProvider rxSchedulersProvider;
  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private LocalPhotoVocabExerciseRepositoryProvider localPhotoVocabExerciseRepositoryProvider;

  private DaggerPhotoVocabsLearnComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(
            PhotoVocabsLearnModule_ViewFactory.create(builder.photoVocabsLearnModule));
    // These four adapters store only the AppComponent reference and call it lazily. Nothing is
    // requested from the AppComponent until the presenter is first created.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider =
        new LocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);
    // The presenter provider is built last because it receives every provider set above. Moving it
    // earlier would hand null providers to the factory, which would then fail on get.
    this.presenterProvider =
        DoubleCheck.provider(
            PhotoVocabsLearnModule_PresenterFactory.create(
                builder.photoVocabsLearnModule,
                viewProvider,
                rxSchedulersProvider,
                localPhotoVocabRepositoryProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider));
  }

  @Override
  public void inject(PhotoVocabsLearnFragment activity) {
    injectPhotoVocabsLearnFragment(activity);
  }

  private PhotoVocabsLearnFragment injectPhotoVocabsLearnFragment(PhotoVocabsLearnFragment instance) {
    // Getting the presenter first also creates the view, so the following viewProvider.get()
    // returns the same cached view the presenter was built with.
    PhotoVocabsLearnFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PhotoVocabsLearnFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PhotoVocabsLearnModule photoVocabsLearnModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setters reject null with NullPointerException, so these checks catch only a setter that
     * was never called, and report it with IllegalStateException naming the type.
     */
    public PhotoVocabsLearnComponent build() {
      if (photoVocabsLearnModule == null) {
        throw new IllegalStateException(
            PhotoVocabsLearnModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoVocabsLearnComponent(this);
    }

    public Builder photoVocabsLearnModule(PhotoVocabsLearnModule photoVocabsLearnModule) {
      this.photoVocabsLearnModule = Preconditions.checkNotNull(photoVocabsLearnModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.rxSchedulers() to a Provider. Each get calls the AppComponent again and
   * throws NullPointerException with the component-method message if it returns null. The three
   * classes below follow the same pattern for their repositories.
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

  /**
   * This adapter feeds the factory's offlineWelcomeDataRepositoryProvider parameter by calling
   * welcomeDataRepository() on the AppComponent.
   */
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

  private static class LocalPhotoVocabExerciseRepositoryProvider
      implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      // As with the other adapters, nothing is cached here, so how many instances exist depends on
      // the AppComponent's own method.
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabExerciseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
