/*
 * Builds the object graph for the grammar rules exercises screen and fills a
 * GrammarRulesExercisesFragment's presenter and view fields. Builder takes a
 * GrammarRulesExercisesModule and an AppComponent. initialize connects the module's view and
 * presenter factories to five providers, which read the schedulers, shared preferences, the
 * welcome-data and exercise-info repositories and the user API from the AppComponent. The view and
 * the presenter are cached per component, so the presenter holds the same view the fragment gets.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGrammarRulesExercisesComponent implements GrammarRulesExercisesComponent {
  private Provider<GrammarRulesExercisesPresenter> presenterProvider;

  private Provider<GrammarRulesExercisesView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRepositoryProvider;

  private UserApiProvider userApiProvider;

  private DaggerGrammarRulesExercisesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck makes module.view() run at most once for this component. Passing this same
    // provider to the presenter factory keeps the presenter's view and the fragment's view
    // identical.
    this.viewProvider = DoubleCheck.provider(GrammarRulesExercisesModule_ViewFactory.create(builder.grammarRulesExercisesModule));
    // The five AppComponent-backed providers hold no value of their own. Each get() calls the
    // AppComponent again and null-checks the result.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    this.exerciseInfoRepositoryProvider =
        new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    // This is assigned last because the factory stores the provider references it receives, so
    // they must already be non-null. The argument order follows the factory's parameters: view,
    // schedulers, shared preferences, welcome-data repository, exercise-info repository, user API.
    this.presenterProvider =
        DoubleCheck.provider(
            GrammarRulesExercisesModule_PresenterFactory.create(
                builder.grammarRulesExercisesModule,
                viewProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRepositoryProvider,
                userApiProvider));
  }

  @Override
  public void inject(GrammarRulesExercisesFragment activity) {
    injectGrammarRulesExercisesFragment(activity);
  }

  /**
   * Requesting the presenter first builds it on the first injection, together with the cached
   * view, and the following viewProvider.get() returns that view. A second fragment injected
   * through the same component receives the same presenter and view.
   */
  private GrammarRulesExercisesFragment injectGrammarRulesExercisesFragment(GrammarRulesExercisesFragment instance) {
    GrammarRulesExercisesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    GrammarRulesExercisesFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private GrammarRulesExercisesModule grammarRulesExercisesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A build with either input missing throws IllegalStateException with that type's canonical
     * name. The setters already throw NullPointerException on a null argument, and calling a
     * setter again replaces the earlier value.
     */
    public GrammarRulesExercisesComponent build() {
      if (grammarRulesExercisesModule == null) {
        throw new IllegalStateException(
            GrammarRulesExercisesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGrammarRulesExercisesComponent(this);
    }

    public Builder grammarRulesExercisesModule(
        GrammarRulesExercisesModule grammarRulesExercisesModule) {
      this.grammarRulesExercisesModule = Preconditions.checkNotNull(grammarRulesExercisesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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

  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      // A null from the AppComponent fails here with a NullPointerException carrying the message
      // below, before it can reach the presenter.
      return Preconditions.checkNotNull(
          appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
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

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      // Like the other AppComponent providers, this one is read only when the cached presenter is
      // first built, since no other binding here depends on UserApi.
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
