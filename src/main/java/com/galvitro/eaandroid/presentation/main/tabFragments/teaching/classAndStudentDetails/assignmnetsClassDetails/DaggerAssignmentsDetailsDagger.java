/*
 * Assembles the class-details assignments screen. A Builder collects an AssignmentsDetailsModule
 * and an AppComponent, build() creates the component, and inject() fills a fragment's presenter
 * and view fields. Schedulers, repositories, the user API and the bus are fetched from the
 * AppComponent through small provider classes. The view and presenter providers are memoized, so
 * every fragment injected by one component gets the same view and the same presenter, and that
 * presenter was built with that view. Nothing is resolved until the first inject call.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssignmentsDetailsDagger implements AssignmentsDetailsDagger {
  /**
   * Memoized with DoubleCheck in initialize, so it yields one view per component.
   */
  private Provider<AssignmentsClassDetailsView> viewProvider;
  /**
   * Not memoized: each get() asks the AppComponent again, but because the presenter is memoized
   * these are read only once, when the presenter is first built.
   */
  private RxSchedulersProvider rxSchedulersProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private ClassAndStudentDetailsRepositoryProvider classAndStudentDetailsRepositoryProvider;
  private UserApiProvider userApiProvider;
  private RxBusProvider rxBusProvider;
  private Provider<AssignmentsClassDetailsPresenter> presenterProvider;

  private DaggerAssignmentsDetailsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned before presenterProvider, because its current value is passed
   * into the presenter factory. If the order were reversed, the factory would hold a null provider
   * and throw a NullPointerException on its first get.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(AssignmentsDetailsModule_ViewFactory.create(builder.assignmentsDetailsModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.classAndStudentDetailsRepositoryProvider = new ClassAndStudentDetailsRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter and returns it on later calls, so its six dependencies
    // are resolved only once per component.
    this.presenterProvider = DoubleCheck.provider(AssignmentsDetailsModule_PresenterFactory.create(builder.assignmentsDetailsModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, classAndStudentDetailsRepositoryProvider, userApiProvider, rxBusProvider));

  }

  @Override
  public void inject(AssignmentsClassDetailsFragment fragment) {
    injectAssignmentsClassDetailsFragment(fragment);
  }

  /**
   * The presenter is fetched before the view; building the presenter already pulls the memoized
   * view, so both fields refer to the same view object. For example, injecting two fragments with
   * one component gives both the same presenter and view.
   */
  private AssignmentsClassDetailsFragment injectAssignmentsClassDetailsFragment(AssignmentsClassDetailsFragment instance) {
    AssignmentsClassDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AssignmentsClassDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AssignmentsDetailsModule assignmentsDetailsModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required. A missing one makes build() throw IllegalStateException naming that
     * class; for example, the AppComponent check fails if only the module was set.
     */
    public AssignmentsDetailsDagger build() {
      if (assignmentsDetailsModule == null) {
        throw new IllegalStateException(AssignmentsDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssignmentsDetailsDagger(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so build() can only fail for a part that
     * was never set.
     */
    public Builder assignmentsDetailsModule(AssignmentsDetailsModule assignmentsDetailsModule) {
      this.assignmentsDetailsModule = Preconditions.checkNotNull(assignmentsDetailsModule);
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
      // Each get() goes back to the AppComponent; a null from it becomes a NullPointerException
      // here rather than inside the presenter.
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

  private static class ClassAndStudentDetailsRepositoryProvider implements Provider<ClassAndStudentDetailsRepository> {
    private final AppComponent appComponent;

    ClassAndStudentDetailsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClassAndStudentDetailsRepository get() {
      return Preconditions.checkNotNull(appComponent.classAndStudentDetailsRepository(), "Cannot return null from a non-@Nullable component method");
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
