/*
 * Wires the search-by-difficulty screen: it assembles a SearchByDifficultyPresenter and a
 * SearchByDifficultyView from a SearchByDifficultyModule and from dependencies exposed by an
 * AppComponent, then injects both into a SearchByDifficultyFragment. Builder collects the two
 * inputs, and build refuses to continue if either is missing. initialize creates one adapter
 * provider per AppComponent dependency and wraps the view and presenter factories in DoubleCheck.
 * As a result, each component instance creates at most one view and one presenter and hands the
 * same pair to every fragment it injects. The presenter is built with the same memoized view
 * object that the fragment's view field receives.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchByDifficultyComponent implements SearchByDifficultyComponent {
  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private LanguageApiProvider languageApiProvider;

  private LocalSearchStringsRepositoryProvider localSearchStringsRepositoryProvider;

  /**
   * Memoized by DoubleCheck: the first get builds the presenter, and every later call returns that
   * same instance.
   */
  private Provider<SearchByDifficultyPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private UserApiProvider userApiProvider;

  /**
   * Memoized the same way; both the presenter factory and fragment injection read from it, so they
   * share one view.
   */
  private Provider<SearchByDifficultyView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both the
   * module and the AppComponent are set.
   */
  private DaggerSearchByDifficultyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned before presenterProvider, because it is passed into the presenter factory.
    // If it were assigned later, the factory would receive a null provider and fail on its first
    // get.
    this.viewProvider =
        DoubleCheck.provider(SearchByDifficultyModule_ViewFactory.create(builder.searchByDifficultyModule));
    // These adapters call back into AppComponent on every get and are not memoized. Since the
    // presenter itself is memoized, each adapter is consulted only when that single presenter is
    // built.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localSearchStringsRepositoryProvider =
        new LocalSearchStringsRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    // Argument order matches SearchByDifficultyModule_PresenterFactory.create, and the distinct
    // generic types make a misordered argument a compile error.
    this.presenterProvider =
        DoubleCheck.provider(
            SearchByDifficultyModule_PresenterFactory.create(
                builder.searchByDifficultyModule,
                viewProvider,
                rxSchedulersProvider,
                userApiProvider,
                welcomeDataRepositoryProvider,
                localSearchStringsRepositoryProvider,
                exerciseInfoRespositoryProvider,
                rxBusProvider,
                languageApiProvider));
  }

  @Override
  public void inject(SearchByDifficultyFragment activity) {
    // The returned instance is discarded; injection works only by setting the fragment's fields.
    injectSearchByDifficultyFragment(activity);
  }

  private SearchByDifficultyFragment injectSearchByDifficultyFragment(
      SearchByDifficultyFragment instance) {
    // The presenter is resolved first, and its factory pulls the view provider. So on the first
    // injection this line also creates the memoized view, which the next line then reuses.
    SearchByDifficultyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SearchByDifficultyFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.welcomeDataRepository to a Provider and turns a null result into a
   * NullPointerException. Each nested provider below follows the same pattern for its own
   * AppComponent method.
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

  private static class LocalSearchStringsRepositoryProvider
      implements Provider<LocalSearchStringsRepository> {
    private final AppComponent appComponent;

    LocalSearchStringsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSearchStringsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localSearchStringsRepository(),
          "Cannot return null from a non-@Nullable component method");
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

  /**
   * Both setters reject null at once via checkNotNull. build rejects a missing value with an
   * IllegalStateException naming the class, so a half-configured component is never constructed.
   */
  public static final class Builder {
    private SearchByDifficultyModule searchByDifficultyModule;

    private AppComponent appComponent;

    private Builder() {}

    public SearchByDifficultyComponent build() {
      if (searchByDifficultyModule == null) {
        throw new IllegalStateException(
            SearchByDifficultyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchByDifficultyComponent(this);
    }

    /**
     * Calling a setter again replaces the earlier value; build uses only the last one set.
     */
    public Builder searchByDifficultyModule(SearchByDifficultyModule searchByDifficultyModule) {
      this.searchByDifficultyModule = Preconditions.checkNotNull(searchByDifficultyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
