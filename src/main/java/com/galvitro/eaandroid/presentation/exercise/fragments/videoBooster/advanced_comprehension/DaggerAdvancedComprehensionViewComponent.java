/*
 * Wires the advanced comprehension fragment's dependencies. A Builder collects the module and the
 * AppComponent, build() checks that both are set, and initialize() links the providers once per
 * component. Five small adapters forward the study API, bus, schedulers and two repositories from
 * AppComponent with null checks, while the view and presenter come from the module. The view and
 * presenter providers are wrapped in DoubleCheck, so a component creates at most one of each, and
 * the presenter receives the same view that is injected into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdvancedComprehensionViewComponent
    implements AdvancedComprehensionViewComponent {
  private AppComponentStudyApiProvider studyApiProvider;

  private AppComponentRxBusProvider rxBusProvider;

  private Provider<AdvancedComprehensionView> viewProvider;

  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentVideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<AdvancedComprehensionPresenter> presenterProvider;

  /**
   * Instances come only through Builder.build(), which has already checked both inputs for null
   * before initialize runs.
   */
  private DaggerAdvancedComprehensionViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The AppComponent adapters do not cache. Each get() asks AppComponent again, so whether these
    // services are shared depends on AppComponent itself.
    this.studyApiProvider = new AppComponentStudyApiProvider(builder.appComponent);
    this.rxBusProvider = new AppComponentRxBusProvider(builder.appComponent);
    // DoubleCheck keeps the first view returned, so the module's view() runs once per component
    // however often the view is requested.
    this.viewProvider =
        DoubleCheck.provider(
            AdvancedComprehensionViewModule_ViewFactory.create(
                builder.advancedComprehensionViewModule));
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider =
        new AppComponentVideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    // This must follow the viewProvider assignment. The presenter factory captures the
    // viewProvider reference at creation, so reordering would store null and fail at the first
    // presenter lookup.
    this.presenterProvider =
        DoubleCheck.provider(
            AdvancedComprehensionViewModule_PresenterFactory.create(
                builder.advancedComprehensionViewModule,
                studyApiProvider,
                rxBusProvider,
                viewProvider,
                rxSchedulersProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(VideoBoosterAdvancedComprehensionFragment activity) {
    injectVideoBoosterAdvancedComprehensionFragment(activity);
  }

  /**
   * On the first call, fetching the presenter also creates and caches the view through
   * viewProvider, so the later viewProvider.get() returns that same view. Later injections reuse
   * both cached objects.
   */
  private VideoBoosterAdvancedComprehensionFragment injectVideoBoosterAdvancedComprehensionFragment(
      VideoBoosterAdvancedComprehensionFragment instance) {
    VideoBoosterAdvancedComprehensionFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    VideoBoosterAdvancedComprehensionFragment_MembersInjector.injectView(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AdvancedComprehensionViewModule advancedComprehensionViewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first. A missing one raises IllegalStateException naming the
     * absent type, so the error shows up at build time rather than during injection.
     */
    public AdvancedComprehensionViewComponent build() {
      if (advancedComprehensionViewModule == null) {
        throw new IllegalStateException(
            AdvancedComprehensionViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvancedComprehensionViewComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once rather than at build().
     */
    public Builder advancedComprehensionViewModule(
        AdvancedComprehensionViewModule advancedComprehensionViewModule) {
      this.advancedComprehensionViewModule =
          Preconditions.checkNotNull(advancedComprehensionViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards AppComponent.studyApi() on each get() and turns a null result into
   * NullPointerException with the message below. The four adapters below follow the same pattern
   * for their own AppComponent methods.
   */
  private static class AppComponentStudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    AppComponentStudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Maps AppComponent's videoBoosterRepository() onto the LocalVideoBoosterRepository slot that
   * the presenter factory expects.
   */
  private static class AppComponentVideoBoosterRepositoryProvider
      implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;

    AppComponentVideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalVideoBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.videoBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Maps welcomeDataRepository() onto the OfflineWelcomeDataRepository slot.
   */
  private static class AppComponentWelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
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
}
