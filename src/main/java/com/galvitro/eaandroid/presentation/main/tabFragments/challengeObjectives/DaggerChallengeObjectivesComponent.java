/*
 * Wires the challenge objectives screen by combining a ChallengeObjectivesModule with an
 * AppComponent and injecting a presenter and a view into ChallengeObjectivesFragment. Builder
 * collects both inputs, and build() refuses to proceed without either. initialize creates one
 * provider per dependency: seven adapter classes forward to AppComponent methods on each request,
 * and the view and presenter providers are wrapped in DoubleCheck. inject writes the presenter and
 * then the view, so both come from the same component and share the one cached view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChallengeObjectivesComponent implements ChallengeObjectivesComponent {
  /**
   * Cached by DoubleCheck, so the fragment and the presenter receive the same view instance within
   * one component.
   */
  private Provider<ChallengeObjectivesView> viewProvider;

  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentUserApiProvider userApiProvider;

  private AppComponentLanguageApiProvider languageApiProvider;

  private AppComponentStudyApiProvider studyApiProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private AppComponentChallengeRepositoryProvider challengeRepositoryProvider;

  private AppComponentRxBusProvider rxBusProvider;

  /**
   * Also cached, so repeated inject calls on one component give every fragment the same presenter.
   */
  private Provider<ChallengeObjectivesPresenter> presenterProvider;

  private DaggerChallengeObjectivesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view provider and the seven adapters must be assigned before presenterProvider, because
   * the presenter factory captures these field values when it is created. Assigning them
   * afterwards would leave it holding nulls.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the first get() result, so module.view() runs at most once per
    // component.
    this.viewProvider = DoubleCheck
        .provider(ChallengeObjectivesModule_ViewFactory.create(builder.challengeObjectivesModule));
    // These adapters are not wrapped in DoubleCheck; each get() calls the AppComponent method
    // again, so how long these objects live depends on AppComponent.
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);
    this.userApiProvider = new AppComponentUserApiProvider(builder.appComponent);
    this.languageApiProvider = new AppComponentLanguageApiProvider(builder.appComponent);
    this.studyApiProvider = new AppComponentStudyApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    this.challengeRepositoryProvider =
        new AppComponentChallengeRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new AppComponentRxBusProvider(builder.appComponent);
    // Nothing is built here. The presenter is created on the first presenterProvider.get(), which
    // in turn triggers the view lookup and the seven adapter lookups.
    this.presenterProvider = DoubleCheck.provider(ChallengeObjectivesModule_PresenterFactory.create(
        builder.challengeObjectivesModule,
        viewProvider,
        rxSchedulersProvider,
        userApiProvider,
        languageApiProvider,
        studyApiProvider,
        welcomeDataRepositoryProvider,
        challengeRepositoryProvider,
        rxBusProvider));
  }

  @Override
  public void inject(ChallengeObjectivesFragment activity) {
    injectChallengeObjectivesFragment(activity);
  }

  /**
   * Calling presenterProvider.get() first builds the presenter with view V and caches V.
   * viewProvider.get() then returns that same V, so both fields refer to one view object.
   */
  private ChallengeObjectivesFragment injectChallengeObjectivesFragment(
      ChallengeObjectivesFragment instance) {
    ChallengeObjectivesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ChallengeObjectivesFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(), in either order. Each setter rejects null
   * immediately through checkNotNull, so a null fails at the setter rather than at build().
   */
  public static final class Builder {
    private ChallengeObjectivesModule challengeObjectivesModule;

    private AppComponent appComponent;

    private Builder() {}

    public ChallengeObjectivesComponent build() {
      // The module is checked first, so when neither input was set the error names
      // ChallengeObjectivesModule.
      if (challengeObjectivesModule == null) {
        throw new IllegalStateException(
            ChallengeObjectivesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChallengeObjectivesComponent(this);
    }

    public Builder challengeObjectivesModule(ChallengeObjectivesModule challengeObjectivesModule) {
      this.challengeObjectivesModule = Preconditions.checkNotNull(challengeObjectivesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.rxSchedulers() into a Provider. The six classes below follow the same
   * pattern for their own AppComponent method, and each throws NullPointerException if that method
   * returns null.
   */
  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    AppComponentUserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    AppComponentLanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentStudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    AppComponentStudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentChallengeRepositoryProvider
      implements Provider<ChallengeRepository> {
    private final AppComponent appComponent;

    AppComponentChallengeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChallengeRepository get() {
      return Preconditions.checkNotNull(appComponent.challengeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    AppComponentRxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
