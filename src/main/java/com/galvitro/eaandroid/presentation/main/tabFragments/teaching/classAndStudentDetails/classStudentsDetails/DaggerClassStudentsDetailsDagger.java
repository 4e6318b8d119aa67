/*
 * Assembles ClassStudentsDetailsFragment's dependencies. Builder takes a
 * ClassStudentsDetailsModule and an AppComponent. initialize() exposes three AppComponent methods
 * as providers, and inject() writes a presenter and a view into the fragment. The presenter is
 * built from the cached view, schedulers, the class-and-student repository and the RxBus, while
 * the view uses only the module. One component gives each fragment it injects the same presenter
 * and view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ClassStudentsDetailsFragment from a ClassStudentsDetailsModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerClassStudentsDetailsDagger implements ClassStudentsDetailsDagger {
  /**
   * Adapter with no cached value; each get() calls the AppComponent again.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private ClassAndStudentDetailsRepositoryProvider classAndStudentDetailsRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private Provider<ClassStudentsDetailsView> viewProvider;

  private Provider<ClassStudentsDetailsPresenter> presenterProvider;

  /**
   * Only Builder.build() calls this, after confirming that both inputs are present.
   */
  private DaggerClassStudentsDetailsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three adapters and viewProvider must be assigned before the presenter factory is created,
   * because create() captures the field values as they are at that moment.
   */
  private void initialize(final Builder builder) {
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.classAndStudentDetailsRepositoryProvider = new ClassAndStudentDetailsRepositoryProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    // DoubleCheck makes module.view() run at most once for this component.
    this.viewProvider =
        DoubleCheck.provider(
            ClassStudentsDetailsModule_ViewFactory.create(builder.classStudentsDetailsModule));

    // Built once. The view it receives is the cached one from viewProvider, so the presenter and
    // the fragment share it.
    this.presenterProvider =
        DoubleCheck.provider(
            ClassStudentsDetailsModule_PresenterFactory.create(builder.classStudentsDetailsModule, this.viewProvider, this.rxSchedulersProvider, this.classAndStudentDetailsRepositoryProvider, this.rxBusProvider));
  }

  @Override
  public void inject(ClassStudentsDetailsFragment instance) {
    injectClassStudentsDetailsFragment(instance);
  }

  /**
   * Resolving the presenter first also caches the view, so the following viewProvider.get()
   * returns the instance the presenter already holds.
   */
  private ClassStudentsDetailsFragment injectClassStudentsDetailsFragment(ClassStudentsDetailsFragment instance) {
    ClassStudentsDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ClassStudentsDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClassStudentsDetailsModule classStudentsDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public ClassStudentsDetailsDagger build() {
      if (classStudentsDetailsModule == null) {
        throw new IllegalStateException(ClassStudentsDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassStudentsDetailsDagger(this);
    }

    /**
     * A null module fails here with NullPointerException rather than later in build().
     */
    public Builder classStudentsDetailsModule(ClassStudentsDetailsModule classStudentsDetailsModule) {
      this.classStudentsDetailsModule = Preconditions.checkNotNull(classStudentsDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls rxSchedulers() on each get(); a null result becomes a NullPointerException.
   */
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

  /**
   * Calls classAndStudentDetailsRepository() on each get(), with the same null rule.
   */
  private static class ClassAndStudentDetailsRepositoryProvider implements Provider<ClassAndStudentDetailsRepository> {
    private final AppComponent appComponent;

    ClassAndStudentDetailsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClassAndStudentDetailsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.classAndStudentDetailsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls rxBus() on each get(), with the same null rule.
   */
  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
