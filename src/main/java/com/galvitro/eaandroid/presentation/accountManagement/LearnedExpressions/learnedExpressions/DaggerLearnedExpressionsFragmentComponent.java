/*
 * Wires LearnedExpressionsFragment's presenter and view fields. The Builder collects a
 * LearnedExpressionsFragmentModule and an AppComponent. initialize wraps the view factory in
 * DoubleCheck, adapts six AppComponent accessors into Provider objects, and hands all of them to
 * the presenter factory, which is itself wrapped in DoubleCheck. inject reads the presenter before
 * the view, so the first injection builds the presenter together with its view, and the fragment
 * then receives that same cached view. Later injections through the same component reuse both
 * objects.
 */
package com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsFragment_MembersInjector;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsPresenter;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLearnedExpressionsFragmentComponent
    implements LearnedExpressionsFragmentComponent {
  /**
   * Memoized, so the presenter and the fragment share one LearnedExpressionsView per component.
   */
  private Provider<LearnedExpressionsView> viewProvider;

  /**
   * These six adapter fields are not memoized themselves. Their only reader in this class is the
   * presenter factory, whose get runs once per component under DoubleCheck, so each accessor is
   * normally reached once, on the first inject.
   */
  private AppComponentStudyApiProvider studyApiProvider;

  private AppComponentLanguageApiProvider languageApiProvider;

  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentSharePrefProvider sharePrefProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private AppComponentExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  /**
   * Memoized presenter, created lazily on the first inject from the module and the seven providers
   * above.
   */
  private Provider<LearnedExpressionsPresenter> presenterProvider;

  private DaggerLearnedExpressionsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because the presenter factory below takes this provider as an argument.
    this.viewProvider =
        DoubleCheck.provider(
            LearnedExpressionsFragmentModule_ViewFactory.create(
                builder.learnedExpressionsFragmentModule));

    // Each adapter only stores the AppComponent and defers the lookup to get. Nothing is fetched
    // from the AppComponent until the presenter is first requested.
    this.studyApiProvider = new AppComponentStudyApiProvider(builder.appComponent);

    this.languageApiProvider = new AppComponentLanguageApiProvider(builder.appComponent);

    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);

    this.sharePrefProvider = new AppComponentSharePrefProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);

    this.exerciseInfoRespositoryProvider =
        new AppComponentExerciseInfoRepositoryProvider(builder.appComponent);

    // DoubleCheck caches the first result, so the module's presenter method runs at most once for
    // this component. Until then, none of the seven providers is queried.
    this.presenterProvider =
        DoubleCheck.provider(
            LearnedExpressionsFragmentModule_PresenterFactory.create(
                builder.learnedExpressionsFragmentModule,
                viewProvider,
                studyApiProvider,
                languageApiProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRespositoryProvider));
  }

  @Override
  public void inject(LearnedExpressionsFragment fragment) {
    injectLearnedExpressionsFragment(fragment);
  }

  /**
   * The presenter is fetched before the view. The first presenter get also creates the view, and
   * the following viewProvider.get() returns that cached view.
   */
  private LearnedExpressionsFragment injectLearnedExpressionsFragment(
      LearnedExpressionsFragment instance) {
    LearnedExpressionsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    LearnedExpressionsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private LearnedExpressionsFragmentModule learnedExpressionsFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects the build with IllegalStateException naming whichever dependency is still unset,
     * checking the module before the AppComponent.
     */
    public LearnedExpressionsFragmentComponent build() {
      if (learnedExpressionsFragmentModule == null) {
        throw new IllegalStateException(
            LearnedExpressionsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLearnedExpressionsFragmentComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, so build's null checks only catch setters
     * that were never called.
     */
    public Builder learnedExpressionsFragmentModule(
        LearnedExpressionsFragmentModule learnedExpressionsFragmentModule) {
      this.learnedExpressionsFragmentModule =
          Preconditions.checkNotNull(learnedExpressionsFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.studyApi() into a Provider. A null from the accessor becomes a
   * NullPointerException at get time, which is while the presenter is being built rather than at
   * build().
   */
  private static class AppComponentStudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    AppComponentStudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for AppComponent.languageApi(), with the same null rejection on get.
   */
  private static class AppComponentLanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    AppComponentLanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(
          appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.rxSchedulers(), with the same null rejection on get.
   */
  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.sharePref(), supplying the presenter's SharedPrefUtil argument.
   */
  private static class AppComponentSharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    AppComponentSharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(
          appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.welcomeDataRepository(), supplying the presenter's
   * OfflineWelcomeDataRepository argument.
   */
  private static class AppComponentWelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {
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
   * Adapter for AppComponent.exerciseInfoRespository(), supplying the presenter's
   * ExerciseInfoRepository argument.
   */
  private static class AppComponentExerciseInfoRepositoryProvider
      implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    AppComponentExerciseInfoRepositoryProvider(AppComponent appComponent) {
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
