/*
 * Builds the dependencies of MoreFragment and wires them in: a Builder collects a MoreModule and
 * an AppComponent, initialize turns them into providers, and inject writes a presenter and a view
 * into a fragment. The view and presenter providers are wrapped in DoubleCheck, so each component
 * instance creates at most one of each and hands the same objects to every fragment it injects.
 * The six AppComponent-backed providers instead query the AppComponent on every get call and
 * reject a null answer.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoreComponent implements MoreComponent {
  /**
   * This provider is memoized by DoubleCheck, and the presenter factory receives this same
   * provider, so the presenter and the fragment's view field hold one shared MoreView.
   */
  private Provider<MoreView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private Provider<MorePresenter> presenterProvider;

  private DaggerMoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters here. The view provider and the six AppComponent providers must be assigned
   * before presenterProvider, because the presenter factory captures the field values at this
   * point. A field that was still null would make the first presenter lookup throw a
   * NullPointerException.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(MoreModule_ViewFactory.create(builder.moreModule));

    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);

    this.sharePrefProvider =
        new SharePrefProvider(builder.appComponent);

    this.userApiProvider =
        new UserApiProvider(builder.appComponent);

    this.languageApiProvider =
        new LanguageApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.rxBusProvider =
        new RxBusProvider(builder.appComponent);

    // The factory calls MoreModule.presenter on every get; the DoubleCheck wrapper is what limits
    // that to the first get for this component.
    this.presenterProvider =
        DoubleCheck.provider(
            MoreModule_PresenterFactory.create(
                builder.moreModule,
                viewProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                userApiProvider,
                languageApiProvider,
                welcomeDataRepositoryProvider,
                rxBusProvider));
  }

  /**
   * The presenter is fetched first. Building it calls viewProvider.get(), so the view is created
   * during that step, and the following injectView call receives the already cached instance.
   */
  @Override
  public void inject(MoreFragment fragment) {
    injectMoreFragment(fragment);
  }

  private MoreFragment injectMoreFragment(MoreFragment instance) {
    MoreFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MoreFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private MoreModule moreModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one fails here with an IllegalStateException naming its
     * type, while a null passed to a setter fails earlier in Preconditions.checkNotNull. Each call
     * makes a new component, so presenters and views are not shared between built components.
     */
    public MoreComponent build() {
      if (moreModule == null) {
        throw new IllegalStateException(MoreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoreComponent(this);
    }

    /**
     * Calling a setter again replaces the earlier value; only the last one reaches build.
     */
    public Builder moreModule(MoreModule moreModule) {
      this.moreModule = Preconditions.checkNotNull(moreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these adapters forwards get to one AppComponent method without caching, so the
   * presenter factory receives whatever that method returns at the moment of the call. A null
   * return becomes a NullPointerException.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = appComponent.rxSchedulers();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      SharedPrefUtil provided = appComponent.sharePref();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      UserApi provided = appComponent.userApi();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      LanguageApi provided = appComponent.languageApi();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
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
      OfflineWelcomeDataRepository provided = appComponent.welcomeDataRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      RxBus provided = appComponent.rxBus();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
