/*
 * Assembles AssignmentsStudentDetailsFragment's dependencies. Builder takes an
 * AssignmentsDetailsModule and an AppComponent. initialize() wraps four AppComponent methods as
 * providers and feeds them, together with a cached view, into the presenter factory. inject()
 * stores the presenter and the view in the fragment. The view needs nothing from AppComponent,
 * while the presenter receives the view, schedulers, the welcome-data and class-and-student
 * repositories, and the RxBus. Every fragment injected through one component gets the same
 * presenter and view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires AssignmentsStudentDetailsFragment from a AssignmentsDetailsModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerAssignmentsDetailsDagger implements AssignmentsDetailsDagger {
  /**
   * These four adapters hold only the AppComponent reference and ask it on each get(); only
   * viewProvider and presenterProvider hold cached values.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private OfflineWelcomeDataRepositoryProvider offlineWelcomeDataRepositoryProvider;

  private ClassAndStudentDetailsRepositoryProvider classAndStudentDetailsRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private Provider<AssignmentsStudentDetailsView> viewProvider;

  private Provider<AssignmentsStudentDetailsPresenter> presenterProvider;

  /**
   * Reachable only from Builder.build(), which guarantees a non-null module and AppComponent.
   */
  private DaggerAssignmentsDetailsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory that captures it. If presenterProvider were
   * created before viewProvider or an adapter, it would capture null and fail on its first get().
   */
  private void initialize(final Builder builder) {
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.offlineWelcomeDataRepositoryProvider = new OfflineWelcomeDataRepositoryProvider(builder.appComponent);

    this.classAndStudentDetailsRepositoryProvider = new ClassAndStudentDetailsRepositoryProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    // The view factory takes only the module, and DoubleCheck makes module.view() run once per
    // component.
    this.viewProvider =
        DoubleCheck.provider(
            AssignmentsDetailsModule_ViewFactory.create(builder.assignmentsDetailsModule));

    // DoubleCheck builds the presenter once. Its view argument comes through the cached
    // viewProvider, so the presenter and the fragment hold the same view.
    this.presenterProvider =
        DoubleCheck.provider(
            AssignmentsDetailsModule_PresenterFactory.create(builder.assignmentsDetailsModule, this.viewProvider, this.rxSchedulersProvider, this.offlineWelcomeDataRepositoryProvider, this.classAndStudentDetailsRepositoryProvider, this.rxBusProvider));
  }

  @Override
  public void inject(AssignmentsStudentDetailsFragment instance) {
    injectAssignmentsStudentDetailsFragment(instance);
  }

  /**
   * The presenter comes first because resolving it also fills the view cache, so the view injected
   * next is the one the presenter holds.
   */
  private AssignmentsStudentDetailsFragment injectAssignmentsStudentDetailsFragment(AssignmentsStudentDetailsFragment instance) {
    AssignmentsStudentDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AssignmentsStudentDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AssignmentsDetailsModule assignmentsDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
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
     * Rejects null at once with NullPointerException, so build() fails only for a setter that was
     * never called.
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

  /**
   * Looks the value up on every call with no caching; a null from AppComponent becomes a
   * NullPointerException.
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
   * Reads AppComponent.welcomeDataRepository() each time; how often that happens depends on the
   * presenter factory and the DoubleCheck around it.
   */
  private static class OfflineWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    OfflineWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call lookup, backed by classAndStudentDetailsRepository().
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
   * Same per-call lookup, backed by AppComponent.rxBus().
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
