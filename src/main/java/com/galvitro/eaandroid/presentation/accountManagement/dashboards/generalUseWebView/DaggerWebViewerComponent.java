/*
 * Wires the general-use web content viewer screen. The Builder takes a WebViewerModule and an
 * AppComponent, the constructor builds the provider graph once, and inject sets a
 * WebContentViewerActivity's presenter and view. View and presenter come from the module and are
 * memoized with DoubleCheck, so each component yields one view and one presenter, and the
 * presenter is built with that same view. Schedulers, shared preferences, the welcome data
 * repository, the user API and the event bus are read from the AppComponent on every request.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebViewerComponent implements WebViewerComponent {
  /**
   * Memoized. The same provider feeds both the presenter factory and the activity, so the two
   * share a single view.
   */
  private Provider<WebContentViewerView> viewProvider;

  /**
   * Forwarding wrappers over AppComponent methods; they hold no value of their own.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private UserApiProvider userApiProvider;

  private RxBusProvider rxBusProvider;

  private Provider<WebContentViewerPresenter> presenterProvider;

  private DaggerWebViewerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every dependency provider must exist before the presenter factory is created, because create
   * stores the current field values. The argument order must match
   * WebViewerModule_PresenterFactory.create, where shared preferences come before the repository.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(WebViewerModule_ViewFactory.create(builder.webViewerModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // After the first get(), DoubleCheck returns the stored presenter, so several activities
    // injected through one component receive the same presenter.
    this.presenterProvider = DoubleCheck.provider(WebViewerModule_PresenterFactory.create(builder.webViewerModule, viewProvider, rxSchedulersProvider, sharePrefProvider, welcomeDataRepositoryProvider, userApiProvider, rxBusProvider));
  }

  @Override
  public void inject(WebContentViewerActivity activity) {
    injectWebContentViewerActivity(activity);
  }

  /**
   * The presenter comes first because creating it resolves viewProvider, so the view lookup that
   * follows reuses the cached view.
   */
  private WebContentViewerActivity injectWebContentViewerActivity(
      WebContentViewerActivity instance) {
    WebContentViewerActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    WebContentViewerActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private WebViewerModule webViewerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required. The module is checked before the AppComponent, and each failure
     * throws an IllegalStateException carrying the missing type's canonical name.
     */
    public WebViewerComponent build() {
      if (webViewerModule == null) {
        throw new IllegalStateException(WebViewerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebViewerComponent(this);
    }

    public Builder webViewerModule(WebViewerModule webViewerModule) {
      this.webViewerModule = Preconditions.checkNotNull(webViewerModule);
      return this;
    }

    /**
     * A null AppComponent is rejected here with a NullPointerException rather than left for
     * build() to report.
     */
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
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Nothing is cached. Each get() asks AppComponent.rxBus again and throws a NullPointerException
   * if it returns null.
   */
  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
