/*
 * Wires the presenter and view into a PreviewSkillBoosterActivity for one component instance. The
 * Builder requires a PreviewSkillBoosterModule and an AppComponent. The constructor then builds a
 * cached view provider and a cached presenter provider. The presenter factory receives that same
 * view provider plus one adapter per shared dependency, and each adapter reads from the
 * AppComponent. inject pulls the cached presenter and view into the activity, so the presenter and
 * the activity hold the same view object.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreviewSkillBoosterComponent implements PreviewSkillBoosterComponent {
  /**
   * Wrapped in DoubleCheck, so the first get creates the view through the module and every later
   * get on this component returns that same object.
   */
  private Provider<PreviewSkillBoosterView> viewProvider;

  /**
   * Also cached: it is built once from the module, using the cached view and the AppComponent
   * adapters.
   */
  private Provider<PreviewSkillBoosterPresenter> presenterProvider;

  private DaggerPreviewSkillBoosterComponent(
      PreviewSkillBoosterModule previewSkillBoosterModuleParam, AppComponent appComponentParam) {
    initialize(previewSkillBoosterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned before the presenter factory is created, because the factory
   * receives the field's value at that moment. Reversing the two statements would pass it null,
   * and the first presenter get would throw NullPointerException.
   */
  private void initialize(
      final PreviewSkillBoosterModule previewSkillBoosterModuleParam,
      final AppComponent appComponentParam) {
    this.viewProvider =
        DoubleCheck.provider(
            PreviewSkillBoosterModule_ViewFactory.create(previewSkillBoosterModuleParam));
    // The eleven arguments follow the order that the factory's create declares. Because the
    // presenter is cached, each adapter's AppComponent method runs once per component, when the
    // presenter is first requested.
    this.presenterProvider =
        DoubleCheck.provider(
            PreviewSkillBoosterModule_PresenterFactory.create(
                previewSkillBoosterModuleParam,
                viewProvider,
                new RxSchedulersProvider(appComponentParam),
                new StudyApiProvider(appComponentParam),
                new WelcomeDataRepositoryProvider(appComponentParam),
                new SkillBoosterRepositoryProvider(appComponentParam),
                new FavouriteRepositoryProvider(appComponentParam),
                new ExerciseInfoRepositoryProvider(appComponentParam),
                new VisualSkillBoosterRepositoryProvider(appComponentParam),
                new MediaLocalRepositoryProvider(appComponentParam),
                new RxBusProvider(appComponentParam)));
  }

  /**
   * Injection goes through the static members-injector methods with this component's cached
   * providers, not through a MembersInjector instance.
   */
  @Override
  public void inject(PreviewSkillBoosterActivity activity) {
    injectPreviewSkillBoosterActivity(activity);
  }

  /**
   * The presenter is fetched first, which also creates and caches the view through the factory, so
   * the following view get returns that same instance. The activity is returned for chaining.
   */
  private PreviewSkillBoosterActivity injectPreviewSkillBoosterActivity(
      PreviewSkillBoosterActivity instance) {
    PreviewSkillBoosterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PreviewSkillBoosterActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required parts. Each setter returns the builder for chaining and can be
   * called again to replace an earlier value.
   */
  public static final class Builder {
    private PreviewSkillBoosterModule previewSkillBoosterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type when either part was never set.
     * Each call makes a new component with its own cached view and presenter.
     */
    public PreviewSkillBoosterComponent build() {
      if (previewSkillBoosterModule == null) {
        throw new IllegalStateException(
            PreviewSkillBoosterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreviewSkillBoosterComponent(previewSkillBoosterModule, appComponent);
    }

    /**
     * Null is rejected at once with NullPointerException, so build only has to check for a setter
     * that was skipped.
     */
    public Builder previewSkillBoosterModule(PreviewSkillBoosterModule previewSkillBoosterModule) {
      this.previewSkillBoosterModule = Preconditions.checkNotNull(previewSkillBoosterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's rxSchedulers method to a Provider. It caches nothing, calls the
   * component on every get, and throws NullPointerException if that call returns null. The classes
   * below follow the same pattern for the other dependencies.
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

  /**
   * Returns the AppComponent's welcomeDataRepository result, typed as
   * OfflineWelcomeDataRepository; the adapter name follows the component method rather than the
   * type.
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

  private static class FavouriteRepositoryProvider implements Provider<FavouriteRepository> {
    private final AppComponent appComponent;

    FavouriteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouriteRepository get() {
      return Preconditions.checkNotNull(
          appComponent.favouriteRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.exerciseInfoRespository(),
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
}
