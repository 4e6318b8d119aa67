/*
 * Wires the video booster catalog screen with Dagger. A Builder collects a
 * VideoBoosterCatalogModule and an AppComponent, build() checks that both were set, and the
 * constructor turns them into a graph of providers. The view and presenter providers are cached
 * per component instance, so each component creates at most one view and one presenter, and the
 * presenter is built around the same view object that is later placed into the fragment. The
 * presenter's other dependencies come from the AppComponent through small adapter classes that ask
 * it on each call and reject null results. inject() then writes the cached presenter and view into
 * a fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoBoosterCatalogComponent implements VideoBoosterCatalogComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter through the module and every
   * later get() on this component returns that same instance.
   */
  private Provider<VideoBoosterCatalogPresenter> presenterProvider;

  private Provider<VideoBoosterCatalogView> viewProvider;

  private DaggerVideoBoosterCatalogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned before presenterProvider, because the presenter factory captures
   * the provider object passed to it here. Swapping the two lines would hand it null and fail when
   * the presenter is first requested. Passing the cached viewProvider, rather than a fresh
   * factory, is what makes the presenter and the fragment share one view.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(VideoBoosterCatalogModule_ViewFactory.create(builder.videoBoosterCatalogModule));
    this.presenterProvider = DoubleCheck.provider(VideoBoosterCatalogModule_PresenterFactory.create(builder.videoBoosterCatalogModule, viewProvider, new RxSchedulersProvider(builder.appComponent), new UserApiProvider(builder.appComponent), new LanguageApiProvider(builder.appComponent), new StudyApiProvider(builder.appComponent), new WelcomeDataRepositoryProvider(builder.appComponent), new ExerciseInfoRepositoryProvider(builder.appComponent), new RxBusProvider(builder.appComponent)));
  }

  @Override
  public void inject(VideoBoosterCatalogFragment activity) {
    injectVideoBoosterCatalogFragment(activity);
  }

  /**
   * The presenter is fetched first, and building it calls viewProvider.get(), which creates and
   * caches the view. The following viewProvider.get() therefore returns that same view rather than
   * a second one. Calling inject on several fragments with one component gives them all the same
   * presenter and view.
   */
  private VideoBoosterCatalogFragment injectVideoBoosterCatalogFragment(VideoBoosterCatalogFragment instance) {
    VideoBoosterCatalogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VideoBoosterCatalogFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs until build(). Setting a value twice keeps only the last one,
   * and the component reads both fields once, in initialize.
   */
  public static final class Builder {
    private VideoBoosterCatalogModule videoBoosterCatalogModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public VideoBoosterCatalogComponent build() {
      if (videoBoosterCatalogModule == null) {
        throw new IllegalStateException(VideoBoosterCatalogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoBoosterCatalogComponent(this);
    }

    public Builder videoBoosterCatalogModule(VideoBoosterCatalogModule videoBoosterCatalogModule) {
      // A null argument fails here at once with a NullPointerException, while a setter that is
      // never called is only caught later, by build(), with an IllegalStateException.
      this.videoBoosterCatalogModule = Preconditions.checkNotNull(videoBoosterCatalogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these adapters keeps only the AppComponent and asks it again on every get(), with no
   * caching of its own; a null answer becomes a NullPointerException with the given message. In
   * practice each one is read once per component, because the presenter that uses them is cached.
   */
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

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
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

  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
