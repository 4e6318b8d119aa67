/*
 * Wires the starter-lab video screen to its dependencies: a Builder collects a
 * StarterLabVideoModule and an AppComponent, build refuses to proceed unless both are set, and
 * initialize turns them into providers. App-wide objects (bus, schedulers, context and three
 * repositories) are asked of the AppComponent on every get. The view and presenter are wrapped in
 * DoubleCheck, so each is created once per component instance. inject then hands that single
 * presenter and view to a StarterLabBoosterVideoFragment through the members injector's static
 * setters.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarterLabVideoComponent implements StarterLabVideoComponent {
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<StarterLabVideoView> viewProvider;

  private StudyRepoProvider studyRepoProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private ContextProvider contextProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<StarterLabVideoPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private DaggerStarterLabVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so the view passed into the presenter and the view set
    // on the fragment are the same object for the life of this component.
    this.viewProvider = DoubleCheck.provider(StarterLabVideoModule_ViewFactory.create(builder.starterLabVideoModule));
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider = new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.studyRepoProvider = new StudyRepoProvider(builder.appComponent);
    // This must run after every other field is assigned, because the factory captures the provider
    // references as they are now; moving it earlier would hand it nulls. Memoizing it means
    // repeated inject calls on one component share a single presenter.
    this.presenterProvider = DoubleCheck.provider(StarterLabVideoModule_PresenterFactory.create(builder.starterLabVideoModule, viewProvider, rxBusProvider, rxSchedulersProvider, contextProvider, localStarterLabRepositoryProvider, welcomeDataRepositoryProvider, studyRepoProvider));
  }

  @Override
  public void inject(StarterLabBoosterVideoFragment starterLabBoosterVideoFragment) {
    injectStarterLabBoosterVideoFragment(starterLabBoosterVideoFragment);
  }

  /**
   * The presenter is fetched first, and building it calls viewProvider.get(), so the view is
   * created at that point and the later viewProvider.get() returns the cached instance.
   */
  private StarterLabBoosterVideoFragment injectStarterLabBoosterVideoFragment(StarterLabBoosterVideoFragment instance) {
    StarterLabBoosterVideoFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StarterLabBoosterVideoFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private StarterLabVideoModule starterLabVideoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Setting either piece is mandatory; when both are missing the module is checked first, so its
     * name is the one reported in the IllegalStateException.
     */
    public StarterLabVideoComponent build() {
      if (starterLabVideoModule == null) {
        throw new IllegalStateException(StarterLabVideoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStarterLabVideoComponent(this);
    }

    public Builder starterLabVideoModule(StarterLabVideoModule starterLabVideoModule) {
      // A null argument fails here with NullPointerException, so the null check in build only
      // catches a setter that was never called.
      this.starterLabVideoModule = Preconditions.checkNotNull(starterLabVideoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to Provider without caching, so whether get returns the same
   * object each time depends entirely on the AppComponent; a null return becomes a
   * NullPointerException with the given message. The five classes below follow the same pattern.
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

  private static class StudyRepoProvider implements Provider<StudyRepository> {
    private final AppComponent appComponent;

    StudyRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyRepository get() {
      return Preconditions.checkNotNull(appComponent.studyRepo(), "Cannot return null from a non-@Nullable component method");
    }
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

  private static class LocalStarterLabRepositoryProvider implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(appComponent.localStarterLabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
