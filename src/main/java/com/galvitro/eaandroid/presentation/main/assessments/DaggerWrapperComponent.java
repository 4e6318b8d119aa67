/*
 * Builds the object graph for WrapperActivity from a WrapperModule and an AppComponent, then fills
 * the activity's presenter, view and helper. A Builder collects both inputs and refuses to build
 * unless both are set. initialize then wires the providers: AppComponent-backed dependencies are
 * fetched on demand through small adapter classes, while the presenter, view and helper are each
 * created once per component and cached. inject pulls those three objects and hands them to the
 * activity through WrapperActivity_MembersInjector. The providers are lazy, so nothing is created
 * until the first inject call.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.presentation.main.MainHelper;
import com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper.WrapperActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper.WrapperActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWrapperComponent implements WrapperComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so the first get() result is kept and every later get()
   * on this component returns that same presenter; the view and helper providers below behave the
   * same way.
   */
  private Provider<WrapperPresenter> presenterProvider;
  private Provider<WrapperView> viewProvider;
  /**
   * This field and the other adapter fields pass straight through to AppComponent with no caching
   * here, so each get() asks AppComponent again; whether that yields a shared instance is up to
   * AppComponent.
   */
  private UserApiProvider userApiProvider;
  private RxSchedulersProvider rxSchedulersProvider;
  private LanguageApiProvider languageApiProvider;
  private StudyApiProvider studyApiProvider;
  private FavouriteRepositoryProvider favouriteRepositoryProvider;
  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;
  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;
  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;
  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;
  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;
  private RxBusProvider rxBusProvider;
  private Provider<MainHelper> helperProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both inputs
   * are non-null.
   */
  private DaggerWrapperComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The factories store the provider references they are given at
   * construction, so a field that is still null when passed in would make the later get() fail
   * with a NullPointerException. That is why welcomeDataRepositoryProvider is assigned first: both
   * the presenter factory and the helper factory read it.
   */
  private void initialize(final Builder builder) {
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    // The presenter depends only on the offline welcome-data repository; DoubleCheck.provider
    // makes the factory's module.presenter call run at most once per component.
    this.presenterProvider =
        DoubleCheck.provider(
            WrapperModule_PresenterFactory.create(
                builder.wrapperModule, welcomeDataRepositoryProvider));
    // The view needs nothing but the module itself.
    this.viewProvider =
        DoubleCheck.provider(WrapperModule_ViewFactory.create(builder.wrapperModule));
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider =
        new SkillBoosterRepositoryProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider =
        new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider =
        new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.videoVocabRepositoryProvider =
        new VideoVocabRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // The helper takes twelve dependencies: welcomeDataRepositoryProvider, which it shares with
    // the presenter, and eleven others pulled from AppComponent. The arguments follow the
    // factory's parameter order: user, schedulers, language, study, welcome data, favourites,
    // photo vocab, skill booster, starter lab, exercise info, video vocab, bus.
    this.helperProvider =
        DoubleCheck.provider(
            WrapperModule_HelperFactory.create(
                builder.wrapperModule,
                userApiProvider,
                rxSchedulersProvider,
                languageApiProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                favouriteRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                skillBoosterRepositoryProvider,
                localStarterLabRepositoryProvider,
                exerciseInfoRespositoryProvider,
                videoVocabRepositoryProvider,
                rxBusProvider));
  }

  /**
   * Injects in the order presenter, view, helper. The first call resolves and caches each one, so
   * later calls on the same component give every activity the same three instances.
   */
  @Override
  public void inject(WrapperActivity wrapperActivity) {
    injectWrapperActivity(wrapperActivity);
  }

  /**
   * Returns the instance it was given, but inject ignores that value.
   */
  private WrapperActivity injectWrapperActivity(WrapperActivity instance) {
    WrapperActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    WrapperActivity_MembersInjector.injectView(instance, viewProvider.get());
    // On the first call, resolving the helper runs get() on all twelve dependency providers; a
    // null from any AppComponent method surfaces here as a NullPointerException, and the activity
    // then receives no helper.
    WrapperActivity_MembersInjector.injectHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * Both inputs are mandatory: the setters reject null at once and build rejects a missing one, so
   * a component never exists with a null module or AppComponent.
   */
  public static final class Builder {
    private WrapperModule wrapperModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type. The module is checked first, so with
     * neither input set the message names WrapperModule.
     */
    public WrapperComponent build() {
      if (wrapperModule == null) {
        throw new IllegalStateException(WrapperModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWrapperComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null argument fails
     * here rather than at build; calling this twice keeps the last value.
     */
    public Builder wrapperModule(WrapperModule wrapperModule) {
      this.wrapperModule = Preconditions.checkNotNull(wrapperModule);
      return this;
    }

    /**
     * Follows the same null rule as wrapperModule and returns this, so both setters can be chained
     * before build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.userApi() to a Provider so that factories can depend on it; the
   * appComponent stored here is the one the Builder has already checked for null.
   */
  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      // A null from AppComponent is not passed on: checkNotNull turns it into a
      // NullPointerException carrying this message, and every adapter below applies the same rule.
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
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

  private static class LocalPhotoVocabRepositoryProvider implements Provider<LocalPhotoVocabRepository> {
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

  private static class LocalStarterLabRepositoryProvider
      implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localStarterLabRepository(),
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

  private static class VideoVocabRepositoryProvider implements Provider<VideoVocabRepository> {
    private final AppComponent appComponent;

    VideoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.videoVocabRepository(),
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

  /**
   * This is the only adapter shared by two factories, the presenter's and the helper's; because it
   * does no caching, each of them makes its own call to AppComponent.welcomeDataRepository().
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
}
