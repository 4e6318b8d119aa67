/*
 * Builds and holds the object graph for the suggested screen. The Builder requires a
 * SuggestedModule and an AppComponent, initialize wraps the view and presenter factories in
 * memoizing DoubleCheck providers and adapts five AppComponent methods into providers, and inject
 * writes the presenter and view into a SuggestedFragment. Each component instance creates at most
 * one view and one presenter, and the presenter receives the same view that the fragment gets.
 * Schedulers, shared preferences, the user and language APIs and the welcome data repository are
 * fetched from the AppComponent only when the presenter is first built.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSuggestedComponent implements SuggestedComponent {
  /**
   * Memoized so that the presenter factory and the fragment injection see one view instance.
   */
  private Provider<SuggestedView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharedPrefUtilProvider sharePrefProvider;

  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  /**
   * Memoized: the first get() resolves all six dependencies and calls the module, and later
   * injections through this component reuse that presenter.
   */
  private Provider<SuggestedPresenter> presenterProvider;

  private DaggerSuggestedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider has to be assigned before presenterProvider, because the presenter factory stores
   * the reference it is given here. The AppComponent adapters only capture the component and do no
   * work until get().
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(SuggestedModule_ViewFactory.create(builder.suggestedModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharedPrefUtilProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            SuggestedModule_PresenterFactory.create(
                builder.suggestedModule,
                viewProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                userApiProvider,
                languageApiProvider,
                welcomeDataRepositoryProvider));
  }

  /**
   * Delegates to injectSuggestedFragment; the returned instance is discarded.
   */
  @Override
  public void inject(SuggestedFragment activity) {
    injectSuggestedFragment(activity);
  }

  /**
   * The presenter is fetched first, which creates the view through its memoized provider; the
   * following view lookup then returns that same cached object.
   */
  private SuggestedFragment injectSuggestedFragment(SuggestedFragment instance) {
    SuggestedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SuggestedFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SuggestedModule suggestedModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent, so when both are missing only the module is named
     * in the IllegalStateException.
     */
    public SuggestedComponent build() {
      if (suggestedModule == null) {
        throw new IllegalStateException(SuggestedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException, so the null checks in build() only
     * catch setters that were never called.
     */
    public Builder suggestedModule(SuggestedModule suggestedModule) {
      this.suggestedModule = Preconditions.checkNotNull(suggestedModule);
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

  private static class SharedPrefUtilProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharedPrefUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Reads appComponent.sharePref() on every call without caching. A null result throws a
     * NullPointerException, which, because the presenter is memoized, happens during the first
     * injection.
     */
    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(
          appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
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
