/*
 * Builds the object graph for the grammar rules screen and fills a GrammarRulesFragment's
 * presenter and view fields. Builder collects a GrammarRulesModule and an AppComponent. initialize
 * then connects the module's view and presenter factories to providers that read the schedulers,
 * the user API and the welcome-data repository from the AppComponent. The view and the presenter
 * are each cached per component, so the presenter is built around the same view object the
 * fragment receives.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGrammarRulesComponent implements GrammarRulesComponent {
  private Provider<GrammarRulesPresenter> presenterProvider;

  private Provider<GrammarRulesView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private UserApiProvider userApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerGrammarRulesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck makes module.view() run at most once per component. The presenter factory below
    // gets this same provider, which is what makes the presenter and the fragment share one view.
    this.viewProvider = DoubleCheck.provider(GrammarRulesModule_ViewFactory.create(builder.grammarRulesModule));
    // These three providers do not cache, so each get() asks the AppComponent again. Because the
    // presenter is cached, they are read only when the presenter is first built.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    // This must come after the providers above are assigned, because the factory keeps the
    // references it is given. A provider still null here would only fail later, with a
    // NullPointerException on the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            GrammarRulesModule_PresenterFactory.create(
                builder.grammarRulesModule,
                viewProvider,
                rxSchedulersProvider,
                userApiProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(GrammarRulesFragment activity) {
    injectGrammarRulesFragment(activity);
  }

  /**
   * The presenter is fetched first, so on the first injection it also builds the cached view,
   * which the next viewProvider.get() returns. A second fragment injected through the same
   * component receives the same presenter and view.
   */
  private GrammarRulesFragment injectGrammarRulesFragment(GrammarRulesFragment instance) {
    GrammarRulesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());

    GrammarRulesFragment_MembersInjector.injectView(instance, viewProvider.get());

    return instance;
  }

  public static final class Builder {
    private GrammarRulesModule grammarRulesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required: building with either one unset throws IllegalStateException naming
     * the missing type. The setters reject null earlier with a NullPointerException.
     */
    public GrammarRulesComponent build() {
      if (grammarRulesModule == null) {
        throw new IllegalStateException(
            GrammarRulesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGrammarRulesComponent(this);
    }

    public Builder grammarRulesModule(GrammarRulesModule grammarRulesModule) {
      this.grammarRulesModule = Preconditions.checkNotNull(grammarRulesModule);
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
      // A null from the AppComponent fails here with the message below, before it can reach the
      // presenter.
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
