/*
 * Wires ClassListFragment's dependencies: a Builder collects a ClassListModule and an
 * AppComponent, build() rejects either if missing, and the constructor turns them into providers.
 * The view and presenter are each wrapped in DoubleCheck, so one component instance hands out a
 * single view and a single presenter, and the presenter receives that same view. The five nested
 * provider classes forward to AppComponent on every get() and reject null. inject copies the
 * cached view and presenter into the fragment's fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassListComponent implements ClassListComponent {
  private Provider<ClassListView> viewProvider;

  private UserApiProvider userApiProvider;

  private SchoolApiProvider schoolApiProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<ClassListPresenter> presenterProvider;

  private DaggerClassListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first view created, so the fragment and the presenter built below
    // share one instance for the life of this component.
    this.viewProvider = DoubleCheck.provider(ClassListModule_ViewFactory.create(builder.classListModule));

    // These adapters call AppComponent on each get() without caching, so any reuse of the API,
    // repository or scheduler objects depends on AppComponent itself.
    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.schoolApiProvider = new SchoolApiProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    // Must run after viewProvider and the five adapters are assigned, because the factory captures
    // the current field values; if it were built earlier it would hold nulls. DoubleCheck makes
    // the presenter a single instance per component.
    this.presenterProvider = DoubleCheck.provider(ClassListModule_PresenterFactory.create(builder.classListModule, userApiProvider, schoolApiProvider, organizationRepositoryProvider, rxSchedulersProvider, viewProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(ClassListFragment fragment) {
    injectClassListFragment(fragment);
  }

  /**
   * Fetches the view before the presenter; because both are cached, injecting a second fragment
   * from the same component gives it the same view and presenter pair.
   */
  private ClassListFragment injectClassListFragment(ClassListFragment instance) {
    ClassListFragment_MembersInjector.injectView(instance, viewProvider.get());
    ClassListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClassListModule classListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming the missing type, since initialize reads both
     * fields without checking them.
     */
    public ClassListComponent build() {
      if (classListModule == null) {
        throw new IllegalStateException(ClassListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassListComponent(this);
    }

    /**
     * A null argument throws NullPointerException here at once, so build() only has to detect a
     * setter that was never called.
     */
    public Builder classListModule(ClassListModule classListModule) {
      this.classListModule = Preconditions.checkNotNull(classListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.userApi() to Provider, rejecting null; the four classes below follow the
   * same pattern for their own AppComponent method.
   */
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

  private static class SchoolApiProvider implements Provider<SchoolApi> {
    private final AppComponent appComponent;

    SchoolApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchoolApi get() {
      return Preconditions.checkNotNull(appComponent.schoolApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
    private final AppComponent appComponent;

    OrganizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(appComponent.organizationRepository(), "Cannot return null from a non-@Nullable component method");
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
}
