/*
 * Builds the object graph that hands ClassesAssignmentsDialog its presenter. A Builder collects a
 * ClassesAssignmentsModule and an AppComponent, and build() refuses to continue unless both are
 * set. The private constructor then runs initialize exactly once. Three nested adapters turn
 * AppComponent accessors into Providers, and these are passed with the module to the presenter
 * factory, whose result DoubleCheck memoizes. inject hands that single presenter to the dialog
 * through its members injector.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ClassesAssignmentsDialog from a ClassesAssignmentsModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerClassesAssignmentsComponent implements ClassesAssignmentsComponent {
  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  /**
   * DoubleCheck memoizes this provider: the first get() runs the factory, and later calls on this
   * component return the same presenter.
   */
  private Provider<ClassesAssignmentsPresenter> presenterProvider;

  private DaggerClassesAssignmentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three adapters are assigned before the presenter factory is created because it receives
   * these fields; creating it first would pass nulls.
   */
  private void initialize(final Builder builder) {
    // Only the AppComponent reference is stored here; no accessor on it is called yet.
    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            ClassesAssignmentsModule_PresenterFactory.create(builder.classesAssignmentsModule, this.rxBusProvider, this.rxSchedulersProvider, this.organizationRepositoryProvider));
  }

  @Override
  public void inject(ClassesAssignmentsDialog instance) {
    injectClassesAssignmentsDialog(instance);
  }

  private ClassesAssignmentsDialog injectClassesAssignmentsDialog(ClassesAssignmentsDialog instance) {
    // A second inject through the same component gets the presenter already created, so two
    // dialogs injected by one component share it.
    ClassesAssignmentsDialog_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The component reads these fields only while it is being constructed, so setter calls after
   * build() change nothing in that component.
   */
  public static final class Builder {
    private ClassesAssignmentsModule classesAssignmentsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public ClassesAssignmentsComponent build() {
      // The module is checked first, so with neither input set the message names
      // ClassesAssignmentsModule.
      if (classesAssignmentsModule == null) {
        throw new IllegalStateException(ClassesAssignmentsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassesAssignmentsComponent(this);
    }

    public Builder classesAssignmentsModule(ClassesAssignmentsModule classesAssignmentsModule) {
      // Null is rejected here with NullPointerException, so build() sees null only when this
      // setter was never called.
      this.classesAssignmentsModule = Preconditions.checkNotNull(classesAssignmentsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      // A null from rxBus() stops here with this message rather than reaching the presenter.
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

  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
    private final AppComponent appComponent;

    OrganizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.organizationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
