/*
 * Wires a StudentActivityDetailsFragment to its presenter and view. A Builder collects a
 * StudentActivityDetailsModule and an AppComponent, and initialize then builds one provider per
 * dependency, adapting AppComponent methods for schedulers, both repositories, the user API and
 * the event bus. The view and presenter providers are cached per component, so the presenter
 * receives the same view instance that inject later places in the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudentActivityDetailsDagger implements StudentActivityDetailsDagger {
  /**
   * Cached by DoubleCheck, so one component hands out a single view, shared by the presenter and
   * the fragment.
   */
  private Provider<StudentActivityDetailsView> viewProvider;

  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private AppComponentClassAndStudentDetailsRepositoryProvider classAndStudentDetailsRepositoryProvider;

  private AppComponentUserApiProvider userApiProvider;

  private AppComponentRxBusProvider rxBusProvider;

  /**
   * Also cached, so the presenter and its dependency lookups happen at most once per component, on
   * the first inject.
   */
  private Provider<StudentActivityDetailsPresenter> presenterProvider;

  private DaggerStudentActivityDetailsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider must be built before the presenter provider, because the presenter factory
    // captures this field; moving it later would hand the factory a null provider.
    this.viewProvider =
        DoubleCheck.provider(
            StudentActivityDetailsModule_ViewFactory.create(builder.studentActivityDetailsModule));
    // These adapters only hold the AppComponent; each get calls into it again rather than storing
    // the result.
    this.rxSchedulersProvider =
        new AppComponentRxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    this.classAndStudentDetailsRepositoryProvider =
        new AppComponentClassAndStudentDetailsRepositoryProvider(builder.appComponent);
    this.userApiProvider =
        new AppComponentUserApiProvider(builder.appComponent);
    this.rxBusProvider =
        new AppComponentRxBusProvider(builder.appComponent);
    // Wrapping in DoubleCheck means the module's presenter method runs once, lazily, on the first
    // presenterProvider.get.
    this.presenterProvider =
        DoubleCheck.provider(
            StudentActivityDetailsModule_PresenterFactory.create(
                builder.studentActivityDetailsModule,
                viewProvider,
                rxSchedulersProvider,
                welcomeDataRepositoryProvider,
                classAndStudentDetailsRepositoryProvider,
                userApiProvider,
                rxBusProvider));
  }

  @Override
  public void inject(StudentActivityDetailsFragment fragment) {
    injectStudentActivityDetailsFragment(fragment);
  }

  /**
   * Sets the presenter first, then the view. Both come from cached providers, so calling inject
   * again on another fragment gives it the same presenter and view objects. The returned instance
   * is not used by inject.
   */
  private StudentActivityDetailsFragment injectStudentActivityDetailsFragment(
      StudentActivityDetailsFragment instance) {
    StudentActivityDetailsFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    StudentActivityDetailsFragment_MembersInjector.injectView(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private StudentActivityDetailsModule studentActivityDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one throws IllegalStateException naming its class.
     * For example, a missing AppComponent stops the build before any provider is created.
     */
    public StudentActivityDetailsDagger build() {
      if (studentActivityDetailsModule == null) {
        throw new IllegalStateException(StudentActivityDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentActivityDetailsDagger(this);
    }

    public Builder studentActivityDetailsModule(
        StudentActivityDetailsModule studentActivityDetailsModule) {
      // Null is rejected here with NullPointerException, so build only ever sees an unset field,
      // never an explicit null.
      this.studentActivityDetailsModule = Preconditions.checkNotNull(studentActivityDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.rxSchedulers into a Provider so the presenter factory can take it like
   * any other dependency, and a null from the component throws NullPointerException. The next four
   * adapters follow the same pattern for their own component methods.
   */
  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentClassAndStudentDetailsRepositoryProvider implements Provider<ClassAndStudentDetailsRepository> {
    private final AppComponent appComponent;

    AppComponentClassAndStudentDetailsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClassAndStudentDetailsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.classAndStudentDetailsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    AppComponentUserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    AppComponentRxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
