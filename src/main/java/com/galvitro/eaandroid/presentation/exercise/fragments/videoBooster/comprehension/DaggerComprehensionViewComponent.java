/*
 * Wires the object graph for the comprehension screen. Builder collects a ComprehensionViewModule
 * and an AppComponent, build() checks that both were set, and initialize creates one Provider per
 * dependency. Five nested providers forward to AppComponent methods on every call, while the view
 * and presenter providers are wrapped in DoubleCheck, so each is created once per component and
 * then reused. inject() hands that single presenter and view to a
 * VideoBoosterComprehensionFragment through the members injector's static setters.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComprehensionViewComponent implements ComprehensionViewComponent {
  private StudyApiProvider studyApiProvider;
  private Provider<ComprehensionView> viewProvider;
  private RxSchedulersProvider rxSchedulersProvider;
  private RxBusProvider rxBusProvider;
  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private Provider<ComprehensionPresenter> presenterProvider;

  private DaggerComprehensionViewComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    // Must be built before presenterProvider, which receives it; because it is wrapped in
    // DoubleCheck, the presenter and the fragment get the same view instance.
    this.viewProvider = DoubleCheck.provider(ComprehensionViewModule_ViewFactory.create(builder.comprehensionViewModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new VideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // The first get() resolves all six inputs and calls the module; later calls, including
    // repeated inject() calls on this component, return that same presenter.
    this.presenterProvider = DoubleCheck.provider(ComprehensionViewModule_PresenterFactory.create(builder.comprehensionViewModule, studyApiProvider, viewProvider, rxSchedulersProvider, rxBusProvider, videoBoosterRepositoryProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(VideoBoosterComprehensionFragment videoBoosterFragment) {
    injectVideoBoosterComprehensionFragment(videoBoosterFragment);
  }

  private VideoBoosterComprehensionFragment injectVideoBoosterComprehensionFragment(VideoBoosterComprehensionFragment instance) {
    // The presenter goes first, and resolving it already creates the cached view; the next line
    // then reads that cached instance rather than building a new one.
    VideoBoosterComprehensionFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VideoBoosterComprehensionFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private ComprehensionViewModule comprehensionViewModule;
    private AppComponent appComponent;

    private Builder() {  
    }

    public ComprehensionViewComponent build() {  
      // There is no default for either input: a setter that was never called makes build() fail
      // with an IllegalStateException naming the missing type.
      if (comprehensionViewModule == null) {
        throw new IllegalStateException(ComprehensionViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerComprehensionViewComponent(this);
    }

    public Builder comprehensionViewModule(ComprehensionViewModule comprehensionViewModule) {  
      // Passing null fails at once with a NullPointerException, so the check in build() only
      // catches a setter that was never called.
      this.comprehensionViewModule = Preconditions.checkNotNull(comprehensionViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.studyApi() on every get() without caching; whether the same StudyApi
   * comes back each time depends on AppComponent.
   */
  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;
  
    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override 
    public StudyApi get() {  
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like StudyApiProvider, it asks AppComponent again on each call and rejects a null result.
   */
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

  /**
   * Served by AppComponent.videoBoosterRepository(); this provider adds only the null check.
   */
  private static class VideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;
  
    VideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override 
    public LocalVideoBoosterRepository get() {  
      return Preconditions.checkNotNull(appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Served by AppComponent.welcomeDataRepository(); as with the other forwarding providers,
   * nothing is cached here.
   */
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
}
