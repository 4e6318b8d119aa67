/*
 * Builds the object graph for the video favourite catalog screen and fills a
 * VideoFavouriteCatalogFragment's presenter and view fields. Callers must give the Builder both a
 * VideoFavouriteCatalogModule and an AppComponent before build(). The constructor then wires every
 * provider once in initialize. Seven small adapter providers forward to AppComponent accessors and
 * reject null results. The view and presenter come from module factories wrapped in DoubleCheck,
 * so one component instance creates each at most once. inject pulls both cached objects into the
 * fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoFavouriteCatalogComponent implements VideoFavouriteCatalogComponent {
  /**
   * Memoized view. The presenter factory and inject both read this same provider, so for one
   * component the fragment's view field and the presenter's view argument are the same object.
   */
  private Provider<VideoFavouriteCatalogView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private UserApiProvider userApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private SharePrefProvider sharePrefProvider;

  private LanguageApiProvider languageApiProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  /**
   * Memoized presenter. Repeated inject calls on the same component, for example for a recreated
   * fragment, all receive the presenter built on the first call.
   */
  private Provider<VideoFavouriteCatalogPresenter> presenterProvider;

  private DaggerVideoFavouriteCatalogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider is assigned before presenterProvider because the presenter factory takes it as an
   * argument. Moving that assignment below would hand the factory a null provider, which only
   * fails later at get. Only the view and presenter are cached. The AppComponent adapters call
   * through to AppComponent on every get.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(VideoFavouriteCatalogModule_ViewFactory.create(builder.videoFavouriteCatalogModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    // Creating this provider does not build the presenter. The module's presenter method first
    // runs on the first get, which happens on the first inject.
    this.presenterProvider =
        DoubleCheck.provider(
            VideoFavouriteCatalogModule_PresenterFactory.create(
                builder.videoFavouriteCatalogModule,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                userApiProvider,
                welcomeDataRepositoryProvider,
                sharePrefProvider,
                languageApiProvider,
                favouriteRepositoryProvider));
  }

  @Override
  public void inject(VideoFavouriteCatalogFragment activity) {
    injectVideoFavouriteCatalogFragment(activity);
  }

  /**
   * The presenter is resolved before the view. Its first get already resolves the view through the
   * same cached provider, so the second call returns that identical view. The returned instance is
   * ignored by inject.
   */
  private VideoFavouriteCatalogFragment injectVideoFavouriteCatalogFragment(
      VideoFavouriteCatalogFragment instance) {
    VideoFavouriteCatalogFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    VideoFavouriteCatalogFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private VideoFavouriteCatalogModule videoFavouriteCatalogModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The required inputs are checked only here. A missing one raises IllegalStateException naming
     * its type. For example, calling build() after setting only appComponent fails on the module
     * check, because that check comes first.
     */
    public VideoFavouriteCatalogComponent build() {
      if (videoFavouriteCatalogModule == null) {
        throw new IllegalStateException(
            VideoFavouriteCatalogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoFavouriteCatalogComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException from checkNotNull. Calling the setter
     * again replaces the module stored earlier.
     */
    public Builder videoFavouriteCatalogModule(
        VideoFavouriteCatalogModule videoFavouriteCatalogModule) {
      this.videoFavouriteCatalogModule =
          Preconditions.checkNotNull(videoFavouriteCatalogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get asks AppComponent again and caches nothing, so the object's lifetime is whatever
   * AppComponent returns. A null result throws NullPointerException with the message below. The
   * six adapter classes that follow use the same pattern for their own accessor.
   */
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

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FavouriteRepositoryProvider implements Provider<FavouriteRepository> {
    private final AppComponent appComponent;

    FavouriteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouriteRepository get() {
      return Preconditions.checkNotNull(appComponent.favouriteRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
