/*
 * Wires the stats-and-results screen: a Builder takes a StatsAndResultsModule and an AppComponent,
 * and initialize chains providers so the presenter factory receives the view provider plus four
 * dependencies read from the AppComponent. View and presenter are wrapped in DoubleCheck, so each
 * component instance builds them at most once and hands the same objects to every fragment it
 * injects. inject sets the fragment's presenter first and then its view. Because the presenter was
 * built with the cached view, both fields refer to one view object.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStatsAndResultsDagger implements StatsAndResultsDagger {
  private Provider<StatsAndResultsPresenter> presenterProvider;

  /**
   * These four forwarding providers are not cached; each get() calls the AppComponent again, so
   * whether the bus, schedulers and repositories are shared depends on how AppComponent supplies
   * them.
   */
  private com_galvitro_eaandroid_application_builder_AppComponent_rxBus rxBusProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers rxSchedulersProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_statsAndResultsRepository statsAndResultsRepositoryProvider;

  private Provider<StatsAndResultsView> viewProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository welcomeDataRepositoryProvider;

  /**
   * Private, so instances come only through Builder.build(), which has already checked that both
   * inputs are set.
   */
  private DaggerStatsAndResultsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider is assigned before the presenter factory is created, because create
    // captures the field's current value. If the order were swapped, the factory would hold null
    // and fail on its first get().
    this.viewProvider = DoubleCheck.provider(StatsAndResultsModule_ViewFactory.create(builder.statsAndResultsModule));
    this.rxBusProvider = new com_galvitro_eaandroid_application_builder_AppComponent_rxBus(builder.appComponent);
    this.rxSchedulersProvider = new com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(builder.appComponent);
    this.welcomeDataRepositoryProvider = new com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(builder.appComponent);
    this.statsAndResultsRepositoryProvider = new com_galvitro_eaandroid_application_builder_AppComponent_statsAndResultsRepository(builder.appComponent);
    // DoubleCheck caches the first presenter returned, so the module's presenter method runs once
    // per component even if many fragments are injected.
    this.presenterProvider = DoubleCheck.provider(StatsAndResultsModule_PresenterFactory.create(builder.statsAndResultsModule, viewProvider, rxBusProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider));
  }

  @Override
  public void inject(StatsAndResultsFragment fragment) {
    injectStatsAndResultsFragment(fragment);
  }

  private StatsAndResultsFragment injectStatsAndResultsFragment(StatsAndResultsFragment instance) {
    // Asking for the presenter first makes the presenter factory call the cached view provider, so
    // the view is built here. The next line then gets that same view.
    StatsAndResultsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StatsAndResultsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private StatsAndResultsModule statsAndResultsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required: a missing module or AppComponent fails here with an
     * IllegalStateException naming the class, rather than later inside a provider.
     */
    public StatsAndResultsDagger build() {
      if (statsAndResultsModule == null) {
        throw new IllegalStateException(StatsAndResultsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStatsAndResultsDagger(this);
    }

    public Builder statsAndResultsModule(StatsAndResultsModule statsAndResultsModule) {
      // Passing null throws NullPointerException immediately; calling this again replaces the
      // earlier module.
      this.statsAndResultsModule = Preconditions.checkNotNull(statsAndResultsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.rxBus() on every get(); a null result throws NullPointerException
   * with the message below.
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxBus implements Provider<RxBus> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_statsAndResultsRepository implements Provider<StatsAndResultsRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_statsAndResultsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatsAndResultsRepository get() {
      return Preconditions.checkNotNull(appComponent.statsAndResultsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
