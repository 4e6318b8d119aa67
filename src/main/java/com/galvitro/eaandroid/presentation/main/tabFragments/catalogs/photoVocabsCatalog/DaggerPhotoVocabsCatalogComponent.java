/*
 * Wires the photo vocabulary catalog screen. A Builder collects a PhotoVocabsCatalogModule and an
 * AppComponent, and the constructor builds providers that inject() uses to fill a
 * PhotoVocabsCatalogFragment. The module supplies the view and presenter, each cached by Dagger's
 * DoubleCheck, so one component gives every injected fragment the same pair. Seven further
 * dependencies come from the AppComponent through adapter classes, and all of them feed only the
 * presenter. Each adapter rejects null results. Building requires both inputs, and every provider
 * is ready before the first inject call.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog;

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

public final class DaggerPhotoVocabsCatalogComponent implements PhotoVocabsCatalogComponent {
  private AppComponentUserApi userApiProvider;

  private AppComponentStudyApi studyApiProvider;

  private AppComponentRxSchedulers rxSchedulersProvider;

  private AppComponentRxBus rxBusProvider;

  private AppComponentLanguageApi languageApiProvider;

  private Provider<PhotoVocabsCatalogView> viewProvider;

  private AppComponentExerciseInfoRespository exerciseInfoRespositoryProvider;

  private AppComponentWelcomeDataRepository welcomeDataRepositoryProvider;

  private Provider<PhotoVocabsCatalogPresenter> presenterProvider;

  private DaggerPhotoVocabsCatalogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned before presenterProvider, because the presenter factory captures this
    // reference when created; assigned later, it would capture null.
    this.viewProvider =
        DoubleCheck.provider(
            PhotoVocabsCatalogModule_ViewFactory.create(builder.photoVocabsCatalogModule));
    // These adapters are uncached, but only the cached presenter factory reads them. Each
    // AppComponent accessor therefore runs once per component unless presenter creation throws.
    this.rxSchedulersProvider = new AppComponentRxSchedulers(builder.appComponent);
    this.userApiProvider = new AppComponentUserApi(builder.appComponent);
    this.languageApiProvider = new AppComponentLanguageApi(builder.appComponent);
    this.studyApiProvider = new AppComponentStudyApi(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepository(builder.appComponent);
    this.exerciseInfoRespositoryProvider =
        new AppComponentExerciseInfoRespository(builder.appComponent);
    this.rxBusProvider = new AppComponentRxBus(builder.appComponent);
    // Arguments are positional and must match the factory's create signature: module, view,
    // schedulers, user API, language API, study API, welcome data repository, exercise info
    // repository, bus. Swapping two providers of the same type would not be caught by the type
    // checker.
    this.presenterProvider =
        DoubleCheck.provider(
            PhotoVocabsCatalogModule_PresenterFactory.create(
                builder.photoVocabsCatalogModule,
                viewProvider,
                rxSchedulersProvider,
                userApiProvider,
                languageApiProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRespositoryProvider,
                rxBusProvider));
  }

  @Override
  public void inject(PhotoVocabsCatalogFragment activity) {
    injectPhotoVocabsCatalogFragment(activity);
  }

  /**
   * Fetching the presenter first builds it with the cached view. The view injected next is
   * therefore the very instance the presenter holds.
   */
  private PhotoVocabsCatalogFragment injectPhotoVocabsCatalogFragment(
      PhotoVocabsCatalogFragment instance) {
    PhotoVocabsCatalogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PhotoVocabsCatalogFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PhotoVocabsCatalogModule photoVocabsCatalogModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing inputs fail here with an IllegalStateException naming the class, rather than as a
     * NullPointerException when a provider first runs.
     */
    public PhotoVocabsCatalogComponent build() {
      if (photoVocabsCatalogModule == null) {
        throw new IllegalStateException(
            PhotoVocabsCatalogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoVocabsCatalogComponent(this);
    }

    /**
     * A null argument throws immediately, so build() finds null only when this setter was never
     * called.
     */
    public Builder photoVocabsCatalogModule(PhotoVocabsCatalogModule photoVocabsCatalogModule) {
      this.photoVocabsCatalogModule = Preconditions.checkNotNull(photoVocabsCatalogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards one AppComponent accessor and turns a null result into a NullPointerException with a
   * fixed message. The adapters below work the same way.
   */
  private static class AppComponentWelcomeDataRepository
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserApi implements Provider<UserApi> {
    private final AppComponent appComponent;

    AppComponentUserApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentStudyApi implements Provider<StudyApi> {
    private final AppComponent appComponent;

    AppComponentStudyApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxSchedulers implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxBus implements Provider<RxBus> {
    private final AppComponent appComponent;

    AppComponentRxBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLanguageApi implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    AppComponentLanguageApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(
          appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the accessor exerciseInfoRespository exactly as spelled. Renaming it on AppComponent
   * requires changing this call too.
   */
  private static class AppComponentExerciseInfoRespository
      implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    AppComponentExerciseInfoRespository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.exerciseInfoRespository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
