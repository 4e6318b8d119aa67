/*
 * Builds the object graph for SearchByGrammarFragment from a SearchByGrammarModule and an
 * AppComponent, then fills the fragment's presenter and view fields. The Builder checks both
 * inputs before construction. initialize passes one shared view provider into the presenter
 * factory, and seven small adapters fetch the presenter's other dependencies from AppComponent
 * when asked. View and presenter are each memoized per component, so every fragment injected by
 * one component instance gets the same view and presenter, and the presenter is built with that
 * same view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar;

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

public final class DaggerSearchByGrammarComponent implements SearchByGrammarComponent {
  /**
   * Wrapped in DoubleCheck by initialize, so the first get() builds the presenter and later calls
   * return that instance; the constructor runs initialize, so this is set before the component is
   * handed out.
   */
  private Provider<SearchByGrammarPresenter> presenterProvider;

  private Provider<SearchByGrammarView> viewProvider;

  private DaggerSearchByGrammarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view provider must be assigned before the presenter provider because the presenter factory
   * captures it by reference; in the reverse order the factory would hold null and building the
   * presenter would throw NullPointerException. The AppComponent adapters cache nothing
   * themselves, but because the presenter is built only once, each adapter is queried once per
   * component.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(SearchByGrammarModule_ViewFactory.create(builder.searchByGrammarModule));
    this.presenterProvider =
        DoubleCheck.provider(
            SearchByGrammarModule_PresenterFactory.create(
                builder.searchByGrammarModule,
                viewProvider,
                new RxSchedulersProvider(builder.appComponent),
                new UserApiProvider(builder.appComponent),
                new WelcomeDataRepositoryProvider(builder.appComponent),
                new LocalSearchStringsRepositoryProvider(builder.appComponent),
                new ExerciseInfoRepositoryProvider(builder.appComponent),
                new RxBusProvider(builder.appComponent),
                new LanguageApiProvider(builder.appComponent)));
  }

  @Override
  public void inject(SearchByGrammarFragment activity) {
    injectSearchByGrammarFragment(activity);
  }

  private SearchByGrammarFragment injectSearchByGrammarFragment(SearchByGrammarFragment instance) {
    // Asking for the presenter first makes the presenter factory create and cache the view, so the
    // view lookup on the next line returns that cached object and the fragment's grammarView is
    // the presenter's own view.
    SearchByGrammarFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SearchByGrammarFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; each setter rejects null at once with NullPointerException,
   * and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private SearchByGrammarModule searchByGrammarModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing input is reported here as IllegalStateException naming the unset type, instead of
     * failing later inside a provider.
     */
    public SearchByGrammarComponent build() {
      if (searchByGrammarModule == null) {
        throw new IllegalStateException(
            SearchByGrammarModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchByGrammarComponent(this);
    }

    public Builder searchByGrammarModule(SearchByGrammarModule searchByGrammarModule) {
      this.searchByGrammarModule = Preconditions.checkNotNull(searchByGrammarModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.userApi() to a Provider; like the other adapters below, it keeps no cache,
   * calls the component on every get(), and turns a null result into NullPointerException with the
   * given message.
   */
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

  /**
   * Supplies the OfflineWelcomeDataRepository by calling welcomeDataRepository() on the
   * AppComponent.
   */
  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
              appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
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

  private static class LocalSearchStringsRepositoryProvider implements Provider<LocalSearchStringsRepository> {
    private final AppComponent appComponent;

    LocalSearchStringsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSearchStringsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localSearchStringsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ExerciseInfoRepository that fills the presenter factory's sixth slot, read from
   * AppComponent.exerciseInfoRespository().
   */
  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
