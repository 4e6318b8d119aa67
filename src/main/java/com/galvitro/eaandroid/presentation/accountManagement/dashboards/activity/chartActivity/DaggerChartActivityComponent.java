package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChartActivityComponent implements ChartActivityComponent {
  private Provider<ChartActivityView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<ChartActivityPresenter> presenterProvider;

  private DaggerChartActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(ChartActivityModule_ViewFactory.create(builder.chartActivityModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(ChartActivityModule_PresenterFactory.create(builder.chartActivityModule, viewProvider, rxSchedulersProvider, rxBusProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(ChartActivityFragment chartActivityFragment) {
    injectChartActivityFragment(chartActivityFragment);
  }

  private ChartActivityFragment injectChartActivityFragment(ChartActivityFragment instance) {
    ChartActivityFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ChartActivityFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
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

  public static final class Builder {
    private AppComponent appComponent;

    private ChartActivityModule chartActivityModule;

    private Builder() {
    }

    public ChartActivityComponent build() {
      if (chartActivityModule == null) {
        throw new IllegalStateException(ChartActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChartActivityComponent(this);
    }

    public Builder chartActivityModule(ChartActivityModule chartActivityModule) {
      this.chartActivityModule = Preconditions.checkNotNull(chartActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
