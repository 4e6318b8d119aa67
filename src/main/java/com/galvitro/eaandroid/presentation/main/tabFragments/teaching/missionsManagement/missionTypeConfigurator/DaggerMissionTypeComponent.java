/*
 * Assembles the view and presenter for MissionTypeFragment from a MissionTypeModule and an
 * AppComponent. Three nested adapters expose the schedulers, organization repository and bus
 * accessors as Providers. The view comes from the module alone. The presenter factory receives the
 * memoized view provider with the three adapters, and both results are memoized per component.
 * inject fetches the presenter first, which already creates the view, and then injects that cached
 * view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MissionTypeFragment from a MissionTypeModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerMissionTypeComponent implements MissionTypeComponent {
  private RxSchedulersProvider rxSchedulersProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private Provider<MissionTypeView> viewProvider;

  /**
   * Memoized by DoubleCheck; its factory calls viewProvider.get(), so building the presenter also
   * fixes the view instance.
   */
  private Provider<MissionTypePresenter> presenterProvider;

  private DaggerMissionTypeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The adapters must exist before presenterProvider is built because their fields are passed to
    // its factory.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    // This needs no AppComponent binding, so the view can be created without touching the app
    // graph.
    this.viewProvider =
        DoubleCheck.provider(
            MissionTypeModule_ViewFactory.create(builder.missionTypeModule));

    this.presenterProvider =
        DoubleCheck.provider(
            MissionTypeModule_PresenterFactory.create(builder.missionTypeModule, this.viewProvider, this.rxSchedulersProvider, this.organizationRepositoryProvider, this.rxBusProvider));
  }

  @Override
  public void inject(MissionTypeFragment instance) {
    injectMissionTypeFragment(instance);
  }

  private MissionTypeFragment injectMissionTypeFragment(MissionTypeFragment instance) {
    // The presenter comes first: its factory pulls viewProvider.get(), so the view is created
    // during this call and the following injection receives that same cached view.
    MissionTypeFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MissionTypeFragment_MembersInjector.injectMissionTypeView(instance, viewProvider.get());
    return instance;
  }

  /**
   * These fields are read only during construction; later setter calls do not reach a component
   * already built.
   */
  public static final class Builder {
    private MissionTypeModule missionTypeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public MissionTypeComponent build() {
      // With neither input set, the module check fires first and the message names
      // MissionTypeModule.
      if (missionTypeModule == null) {
        throw new IllegalStateException(MissionTypeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMissionTypeComponent(this);
    }

    public Builder missionTypeModule(MissionTypeModule missionTypeModule) {
      // A null fails here with NullPointerException rather than with IllegalStateException in
      // build().
      this.missionTypeModule = Preconditions.checkNotNull(missionTypeModule);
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
      // Each get() asks AppComponent again; a null result throws with this message.
      return Preconditions.checkNotNull(
          appComponent.organizationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      // The value is checked on every call and not cached, so a null from rxBus() surfaces
      // whenever the presenter is first built.
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
