/*
 * Builds the objects for the skill booster catalog screen. A Builder collects a
 * SkillBoosterCatalogModule and an AppComponent, the constructor wires providers once in
 * initialize, and inject fills a fragment's presenter and view fields. The view comes from the
 * module. The schedulers, three APIs, three repositories and the event bus are pulled lazily from
 * the AppComponent by small adapter providers. Both the view and the presenter are memoized per
 * component instance, so every fragment injected through one component receives the same pair.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSkillBoosterCatalogComponent implements SkillBoosterCatalogComponent {
  /**
   * Memoized by DoubleCheck, so the presenter factory and the fragment injection both see one view
   * object; without the wrapper each get would call module.view() again.
   */
  private Provider<SkillBoosterCatalogView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private StudyApiProvider studyApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private RxBusProvider rxBusProvider;

  /**
   * Also memoized: the presenter factory runs at most once per component, and that first run is
   * when each AppComponent dependency is first fetched.
   */
  private Provider<SkillBoosterCatalogPresenter> presenterProvider;

  private DaggerSkillBoosterCatalogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only builds provider objects; no module or AppComponent method is called here, so nothing is
   * created until the first inject. The adapter providers must be assigned before
   * presenterProvider, because their references are handed to the factory at that point and would
   * otherwise be passed as null.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(
            SkillBoosterCatalogModule_ViewFactory.create(builder.skillBoosterCatalogModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            SkillBoosterCatalogModule_PresenterFactory.create(
                builder.skillBoosterCatalogModule,
                viewProvider,
                rxSchedulersProvider,
                userApiProvider,
                languageApiProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRespositoryProvider,
                mediaLocalRepositoryProvider,
                rxBusProvider));
  }

  /**
   * Every call injects the memoized pair, so injecting the same or a different fragment again
   * reuses the presenter and view rather than creating new ones.
   */
  @Override
  public void inject(SkillBoosterCatalogFragment activity) {
    injectSkillBoosterCatalogFragment(activity);
  }

  private SkillBoosterCatalogFragment injectSkillBoosterCatalogFragment(
      SkillBoosterCatalogFragment instance) {
    // The presenter is requested first, and on the first call its factory pulls
    // viewProvider.get(), caching the view, so the following injectView gets that same cached
    // instance. Example: one inject on a fresh component calls module.view() once and
    // module.presenter(...) once.
    SkillBoosterCatalogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SkillBoosterCatalogFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SkillBoosterCatalogModule skillBoosterCatalogModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with an IllegalStateException naming the
     * class, rather than later as a null dereference inside a provider.
     */
    public SkillBoosterCatalogComponent build() {
      if (skillBoosterCatalogModule == null) {
        throw new IllegalStateException(
            SkillBoosterCatalogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillBoosterCatalogComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException; calling this again replaces the module
     * set earlier, and appComponent behaves the same way.
     */
    public Builder skillBoosterCatalogModule(SkillBoosterCatalogModule skillBoosterCatalogModule) {
      this.skillBoosterCatalogModule = Preconditions.checkNotNull(skillBoosterCatalogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to a Provider without caching, so each get calls the accessor
   * again, and a null result throws a NullPointerException with the given message. The classes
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

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(
          appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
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
