/*
 * Builds the object graph for the keyword search fragment. The Builder takes a
 * SearchByKeywordModule and an AppComponent, initialize wires every provider once, and inject
 * fills the fragment's presenter and view fields. The view and presenter come from the module and
 * are cached per component instance. The six shared services are pulled from the AppComponent
 * through small delegating providers. A component exists only after build succeeds, because the
 * constructor is private.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchByKeywordComponent implements SearchByKeywordComponent {
  private LanguageApiProvider languageApiProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private UserApiProvider userApiProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  /**
   * Wrapped in DoubleCheck, so the first get calls the module's presenter method and every later
   * get on this component returns that same presenter.
   */
  private Provider<SearchByKeywordPresenter> presenterProvider;

  /**
   * Also cached through DoubleCheck; the presenter factory receives this same provider, so the
   * presenter and the fragment end up holding one shared view instance.
   */
  private Provider<SearchByKeywordView> viewProvider;

  private DaggerSearchByKeywordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider passed to the presenter factory must be assigned before that
   * factory is created, because the factory keeps the references as they are at this point. A
   * provider still null here would only fail with a NullPointerException on the first presenter
   * get. Nothing is constructed yet; the graph is only wired.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(
            SearchByKeywordModule_ViewFactory.create(builder.searchByKeywordModule));

    // These delegates are not wrapped in DoubleCheck. Whether they hand out one shared instance
    // therefore depends on the AppComponent methods they call.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.exerciseInfoRepositoryProvider =
        new ExerciseInfoRepositoryProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            SearchByKeywordModule_PresenterFactory.create(
                builder.searchByKeywordModule,
                viewProvider,
                rxSchedulersProvider,
                userApiProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRepositoryProvider,
                rxBusProvider,
                languageApiProvider));
  }

  @Override
  public void inject(SearchByKeywordFragment activity) {
    injectSearchByKeywordFragment(activity);
  }

  /**
   * The presenter is fetched first: its get builds the cached view through viewProvider, so the
   * following viewProvider.get returns that same view. Injecting a second fragment with this
   * component gives it the same presenter and view as the first.
   */
  private SearchByKeywordFragment injectSearchByKeywordFragment(SearchByKeywordFragment instance) {
    SearchByKeywordFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    SearchByKeywordFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchByKeywordModule searchByKeywordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required, and a missing one fails here with an IllegalStateException naming
     * its class rather than later inside a provider. Each call makes a new component with its own
     * cached presenter and view.
     */
    public SearchByKeywordComponent build() {
      if (searchByKeywordModule == null) {
        throw new IllegalStateException(
            SearchByKeywordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchByKeywordComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so the checks in build only catch a setter
     * that was never called.
     */
    public Builder searchByKeywordModule(SearchByKeywordModule searchByKeywordModule) {
      this.searchByKeywordModule = Preconditions.checkNotNull(searchByKeywordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each delegate provider below resolves its service on every get rather than at construction. It
   * turns a null from the AppComponent into a NullPointerException with a fixed message.
   */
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

  private static class ExerciseInfoRepositoryProvider
      implements Provider<ExerciseInfoRepository> {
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
          appComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
