/*
 * Builds the object graph for StudentProgressManagementFragment. A Builder collects a module and
 * an AppComponent, initialize() chains providers from them, and inject() writes a presenter and a
 * view into the fragment. The view is built from the RxBus, and the presenter from that same
 * cached view plus schedulers and context, so the presenter and the fragment share one view
 * object. Because both are wrapped in DoubleCheck, repeated inject() calls on one component give
 * every fragment passed in the same presenter and view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires StudentProgressManagementFragment from one StudentProgressManagementModule and one
 * AppComponent. The view and presenter are cached per component instance; RxBus, RxSchedulers and
 * Context are fetched from the AppComponent each time they are requested.
 */
public final class DaggerStudentProgressManagementComponent
    implements StudentProgressManagementComponent {
  /**
   * Adapter over an AppComponent method; it keeps no value of its own.
   */
  private RxBusProvider rxBusProvider;

  private Provider<StudentProgressManagementView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ContextProvider contextProvider;

  private Provider<StudentProgressManagementPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * inputs are set.
   */
  private DaggerStudentProgressManagementComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because create() stores whatever a field holds at that moment, null included.
   * rxBusProvider must exist before the view factory captures it. viewProvider,
   * rxSchedulersProvider and contextProvider must exist before the presenter factory captures
   * them.
   */
  private void initialize(final Builder builder) {
    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    // DoubleCheck keeps the first view built, so the module's view() and its RxBus lookup run only
    // once per component.
    this.viewProvider =
        DoubleCheck.provider(
            StudentProgressManagementModule_ViewFactory.create(
                builder.studentProgressManagementModule, rxBusProvider));

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The presenter is also built only once, and the viewProvider.get() inside its factory returns
    // the cached view rather than a second one.
    this.presenterProvider =
        DoubleCheck.provider(
            StudentProgressManagementModule_PresenterFactory.create(
                builder.studentProgressManagementModule,
                viewProvider,
                rxSchedulersProvider,
                contextProvider));
  }

  @Override
  public void inject(StudentProgressManagementFragment fragment) {
    injectStudentProgressManagementFragment(fragment);
  }

  /**
   * The presenter is resolved first, and building it also creates and caches the view, so the
   * later viewProvider.get() returns that same instance.
   */
  private StudentProgressManagementFragment injectStudentProgressManagementFragment(
      StudentProgressManagementFragment instance) {
    StudentProgressManagementFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    StudentProgressManagementFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Each get() asks the AppComponent again; a null from it becomes a NullPointerException rather
   * than being injected.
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

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private StudentProgressManagementModule studentProgressManagementModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in this order, so when both inputs are missing the error names the module.
     */
    public StudentProgressManagementComponent build() {
      if (studentProgressManagementModule == null) {
        throw new IllegalStateException(
            StudentProgressManagementModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentProgressManagementComponent(this);
    }

    /**
     * A null argument fails at once with NullPointerException; calling a setter twice keeps the
     * last value.
     */
    public Builder studentProgressManagementModule(
        StudentProgressManagementModule studentProgressManagementModule) {
      this.studentProgressManagementModule =
          Preconditions.checkNotNull(studentProgressManagementModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
