/*
 * Builds the object graph for the home screen and injects it into a HomeFragment. The builder
 * collects a HomeModule and an AppComponent. initialize then wires the module's view and presenter
 * factories to small adapters that pull APIs, schedulers, the bus and repositories from the
 * AppComponent. The view and presenter providers are cached per component, so every injection
 * through one component gets the same HomePresenter and the same HomeView, and that presenter is
 * built around that same view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Wrapped by DoubleCheck, so the presenter is created on the first get() and then reused for the
   * life of this component.
   */
  private Provider<HomePresenter> presenterProvider;

  /**
   * Also cached, so the instance handed to the fragment is the same one passed into the presenter.
   */
  private Provider<HomeView> viewProvider;

  /**
   * The AppComponent-backed providers below are not cached here, so each get() calls the
   * AppComponent method again, and any sharing is up to the AppComponent.
   */
  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private StudyApiProvider studyApiProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private FavouriteRepositoryProvider favouriteRepositoryProvider;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view provider has to be assigned before the presenter factory is created, because the
   * factory keeps a reference to it. In the other order, the factory would hold a null provider
   * and fail on its first get().
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(HomeModule_ViewFactory.create(builder.homeModule));
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.favouriteRepositoryProvider = new FavouriteRepositoryProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(HomeModule_PresenterFactory.create(builder.homeModule, viewProvider, userApiProvider, languageApiProvider, studyApiProvider, rxSchedulersProvider, rxBusProvider, welcomeDataRepositoryProvider, favouriteRepositoryProvider));
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // The presenter is resolved first, and building it creates the view through the cached
    // provider. The next line's get() therefore returns that same view rather than a second one.
    HomeFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    HomeFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; the setters may be called in either order before build().
   */
  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each setter already rejects null with a NullPointerException. This check catches a setter
     * that was never called and names the missing type in the IllegalStateException.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }
  }

  /**
   * Adapts the AppComponent's userApi() to a Provider; the other nested providers follow the same
   * pattern for their own component methods.
   */
  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      // A null from the AppComponent fails here with a NullPointerException at injection time,
      // rather than later inside the presenter.
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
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

  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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
