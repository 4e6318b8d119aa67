/*
 * Builds the graph for a MissionResultsFragment from a MissionResultsModule and an AppComponent,
 * which here supplies only RxSchedulers. The Builder checks both inputs, initialize wires the
 * providers once, and inject sets the fragment's presenter and then its view. The presenter
 * factory receives the cached view provider, so the presenter and the fragment share one view
 * object.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MissionResultsFragment from a MissionResultsModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerMissionResultsComponent implements MissionResultsComponent {
  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<MissionResultsView> viewProvider;

  private Provider<MissionResultsPresenter> presenterProvider;

  private DaggerMissionResultsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider has to be assigned before presenterProvider, since the presenter factory captures
   * it. Reversing these steps would hand the factory null.
   */
  private void initialize(final Builder builder) {
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.viewProvider =
        DoubleCheck.provider(
            MissionResultsModule_ViewFactory.create(builder.missionResultsModule));

    this.presenterProvider =
        DoubleCheck.provider(
            MissionResultsModule_PresenterFactory.create(builder.missionResultsModule, this.viewProvider, this.rxSchedulersProvider));
  }

  @Override
  public void inject(MissionResultsFragment instance) {
    injectMissionResultsFragment(instance);
  }

  private MissionResultsFragment injectMissionResultsFragment(MissionResultsFragment instance) {
    // Fetching the presenter first makes the factory create the cached view. The next line's
    // viewProvider.get() returns that same object rather than building a second one.
    MissionResultsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MissionResultsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private MissionResultsModule missionResultsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public MissionResultsComponent build() {
      if (missionResultsModule == null) {
        throw new IllegalStateException(MissionResultsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMissionResultsComponent(this);
    }

    public Builder missionResultsModule(MissionResultsModule missionResultsModule) {
      // Null is rejected immediately with NullPointerException, so a component can never be built
      // around a null module.
      this.missionResultsModule = Preconditions.checkNotNull(missionResultsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns the AppComponent's rxSchedulers method into a Provider for the presenter factory. A null
   * return throws NullPointerException instead of reaching the presenter.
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
}
