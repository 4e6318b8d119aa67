/*
 * Wires the object graph for the connection exercise screen. A Builder collects the screen's
 * module and the application-wide AppComponent. The component then links providers for the view,
 * the presenter and five dependencies read from AppComponent. The view and presenter providers are
 * wrapped in DoubleCheck, so each is created once per component and reused. inject writes that
 * presenter and view into a ConnectionExerciseFragment. The five nested adapter classes forward
 * every request to AppComponent and reject null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConnectionExerciseComponent implements ConnectionExerciseComponent {
  private StudyApiProvider studyApiProvider;

  /**
   * After the first request this holds the one view instance for this component.
   */
  private Provider<ConnectionExerciseView> viewProvider;

  private Provider<ConnectionExercisePresenter> presenterProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerConnectionExerciseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: viewProvider and the five AppComponent adapters must exist before
   * presenterProvider is built. The presenter factory captures those field references, and any
   * field still null at that point would make presenter creation fail.
   */
  private void initialize(final Builder builder) {
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    // DoubleCheck keeps the first value the factory returns, so every viewProvider.get returns the
    // same view object; that is how the presenter and the fragment share one view.
    this.viewProvider = DoubleCheck.provider(ConnectionExerciseModule_ViewFactory.create(builder.connectionExerciseModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new VideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // Because of DoubleCheck, module.presenter runs on the first get only, and that first call
    // also resolves the cached view.
    this.presenterProvider = DoubleCheck.provider(ConnectionExerciseModule_PresenterFactory.create(builder.connectionExerciseModule, studyApiProvider, viewProvider, rxSchedulersProvider, rxBusProvider, videoBoosterRepositoryProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(ConnectionExerciseFragment activity) {
    injectConnectionExerciseFragment(activity);
  }

  private ConnectionExerciseFragment injectConnectionExerciseFragment(
      ConnectionExerciseFragment instance) {
    // The presenter is resolved first, and its creation already fixes the cached view, so both
    // injected fields refer to the same view instance.
    ConnectionExerciseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ConnectionExerciseFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build, and each rejects null as soon as it is called.
   */
  public static final class Builder {
    private ConnectionExerciseModule connectionExerciseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so a builder given only appComponent throws the module error
     * and never reaches the appComponent check.
     */
    public ConnectionExerciseComponent build() {
      if (connectionExerciseModule == null) {
        throw new IllegalStateException(ConnectionExerciseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConnectionExerciseComponent(this);
    }

    public Builder connectionExerciseModule(ConnectionExerciseModule connectionExerciseModule) {
      this.connectionExerciseModule = Preconditions.checkNotNull(connectionExerciseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Unlike the view and presenter, these adapters cache nothing. Each get asks AppComponent again,
   * so whether the same StudyApi comes back depends on AppComponent.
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
   * Follows the same forwarding pattern for the welcome data repository, calling AppComponent on
   * each get.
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
