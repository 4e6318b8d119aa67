/*
 * Wires the career list screen. A Builder collects a CareerListModule and an AppComponent, and the
 * constructor turns them into providers that inject() uses to fill a CareerListFragment. The view
 * and presenter come from the module, and each is wrapped in Dagger's DoubleCheck. As a result,
 * one component hands out a single view and a single presenter no matter how many fragments it
 * injects. The other five dependencies are read from the AppComponent through small adapter
 * classes that reject null results. All providers are set in the constructor, before any inject
 * call can run.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCareerListComponent implements CareerListComponent {
  private AppComponentWelcomeDataRepository welcomeDataRepositoryProvider;

  private AppComponentUserApi userApiProvider;

  private AppComponentSharePref sharePrefProvider;

  private AppComponentRxSchedulers rxSchedulersProvider;

  private AppComponentRxBus rxBusProvider;

  private Provider<CareerListView> viewProvider;

  private Provider<CareerListPresenter> presenterProvider;

  private DaggerCareerListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider is assigned first because the presenter factory captures the provider reference
   * when it is created. In the reverse order the factory would capture null, and the first
   * presenter lookup would throw.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(CareerListModule_ViewFactory.create(builder.careerListModule));
    // These adapters are not cached, so each get() queries the AppComponent again. They are read
    // only by the presenter factory, whose result is cached, so each AppComponent accessor runs
    // once per component unless presenter creation throws.
    this.rxSchedulersProvider = new AppComponentRxSchedulers(builder.appComponent);
    this.sharePrefProvider = new AppComponentSharePref(builder.appComponent);
    this.userApiProvider = new AppComponentUserApi(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepository(builder.appComponent);
    this.rxBusProvider = new AppComponentRxBus(builder.appComponent);
    // DoubleCheck runs the factory on the first get() and returns that presenter afterwards. For
    // example, injecting two fragments from one component gives both the same presenter and the
    // same view.
    this.presenterProvider =
        DoubleCheck.provider(
            CareerListModule_PresenterFactory.create(
                builder.careerListModule,
                viewProvider,
                rxSchedulersProvider,
                sharePrefProvider,
                userApiProvider,
                welcomeDataRepositoryProvider,
                rxBusProvider));
  }

  @Override
  public void inject(CareerListFragment activity) {
    injectCareerListFragment(activity);
  }

  /**
   * The presenter lookup comes first; building it pulls from the cached viewProvider. The view
   * assigned on the next line is therefore the same instance the presenter received.
   */
  private CareerListFragment injectCareerListFragment(CareerListFragment instance) {
    CareerListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    CareerListFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private CareerListModule careerListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are checked here rather than when the providers run. A missing module or
     * AppComponent then fails with an IllegalStateException naming its class, instead of a later
     * NullPointerException.
     */
    public CareerListComponent build() {
      if (careerListModule == null) {
        throw new IllegalStateException(
            CareerListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCareerListComponent(this);
    }

    public Builder careerListModule(CareerListModule careerListModule) {
      // Null is refused here with a NullPointerException, so build() only sees null when this
      // setter was never called.
      this.careerListModule = Preconditions.checkNotNull(careerListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter holds the AppComponent and forwards one accessor, turning a null result into a
   * NullPointerException with a fixed message. The four adapters below follow the same pattern.
   */
  private static class AppComponentWelcomeDataRepository
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserApi implements Provider<UserApi> {
    private final AppComponent appComponent;

    AppComponentUserApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSharePref implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    AppComponentSharePref(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(
          appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxSchedulers implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxBus implements Provider<RxBus> {
    private final AppComponent appComponent;

    AppComponentRxBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
