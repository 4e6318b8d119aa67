/*
 * Wires the challenges screen. A Builder collects a ChallengesModule and an AppComponent, build()
 * checks both are present, and the constructor links all providers once in initialize. Schedulers,
 * two APIs and two repositories are fetched from the AppComponent on demand through small adapter
 * classes. The view and presenter come from the module, each wrapped in DoubleCheck so one
 * component hands out a single view and a single presenter. inject(fragment) then writes that
 * presenter and view into the fragment through the static helpers of
 * ChallengesFragment_MembersInjector.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChallengesComponent implements ChallengesComponent {
  private Provider<ChallengesPresenter> presenterProvider;

  private Provider<ChallengesView> viewProvider;

  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentUserApiProvider userApiProvider;

  private AppComponentStudyApiProvider studyApiProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private AppComponentChallengeRepositoryProvider challengeRepositoryProvider;

  private DaggerChallengesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created before presenterProvider because the presenter factory receives this same wrapper,
    // which means the presenter and the fragment both get the one view instance memoized here.
    this.viewProvider =
        DoubleCheck.provider(ChallengesModule_ViewFactory.create(builder.challengesModule));

    // These adapters keep only the AppComponent reference and call it on every get(), so how long
    // those objects live is decided by AppComponent, not by this component.
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);

    this.userApiProvider = new AppComponentUserApiProvider(builder.appComponent);

    this.studyApiProvider = new AppComponentStudyApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);

    this.challengeRepositoryProvider =
        new AppComponentChallengeRepositoryProvider(builder.appComponent);

    // DoubleCheck memoizes the first presenter built. Later get() calls return that same object
    // for the lifetime of this component, including calls from repeated inject on new fragments.
    this.presenterProvider =
        DoubleCheck.provider(
            ChallengesModule_PresenterFactory.create(
                builder.challengesModule,
                viewProvider,
                rxSchedulersProvider,
                userApiProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                challengeRepositoryProvider));
  }

  @Override
  public void inject(ChallengesFragment fragment) {
    injectChallengesFragment(fragment);
  }

  /**
   * The presenter is requested first, and building it pulls viewProvider inside the presenter
   * factory. So on the first injection the view is created during the presenter call, and the
   * second call just returns the cached view.
   */
  private ChallengesFragment injectChallengesFragment(ChallengesFragment instance) {
    ChallengesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ChallengesFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChallengesModule challengesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields are required and a missing one raises IllegalStateException naming its class.
     * For example, calling only appComponent(...) fails on the module check, before the
     * AppComponent check is reached.
     */
    public ChallengesComponent build() {
      if (challengesModule == null) {
        throw new IllegalStateException(ChallengesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChallengesComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException rather than at build(); calling a
     * setter twice keeps the last value.
     */
    public Builder challengesModule(ChallengesModule challengesModule) {
      this.challengesModule = Preconditions.checkNotNull(challengesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapter that turns the AppComponent's rxSchedulers() accessor into a Provider and refuses a
   * null result. The four nested classes below follow the same pattern for their own accessors.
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

  private static class AppComponentUserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    AppComponentUserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class AppComponentChallengeRepositoryProvider implements Provider<ChallengeRepository> {
    private final AppComponent appComponent;

    AppComponentChallengeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChallengeRepository get() {
      return Preconditions.checkNotNull(
              appComponent.challengeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
