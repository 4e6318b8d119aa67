/*
 * Wires the word jigsaw fragment's presenter and view from a StarterLabWordJigsawModule and an
 * AppComponent supplied through Builder. The view and presenter are memoized with DoubleCheck, so
 * a component instance creates at most one of each, while the five AppComponent wrappers look
 * their value up again on every get and reject null. The presenter receives the study API, the
 * event bus, the cached view, schedulers and both repositories.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarterLabWordJigsawComponent implements StarterLabWordJigsawComponent {
  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private Provider<StarterLabWordJigsawPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private StudyApiProvider studyApiProvider;

  private Provider<StarterLabWordJigsawView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerStarterLabWordJigsawComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider handed to the presenter factory is assigned above it; the factory keeps the
   * objects passed, so moving the presenter line earlier would pass null fields and make its get
   * fail.
   */
  private void initialize(final Builder builder) {
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // Caching the view means the jigsawView field injected into the fragment and the view inside
    // the presenter are one object.
    this.viewProvider = DoubleCheck.provider(StarterLabWordJigsawModule_ViewFactory.create(builder.starterLabWordJigsawModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider = new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // The first get calls the module once; later gets, including across several inject calls,
    // return that same presenter.
    this.presenterProvider = DoubleCheck.provider(StarterLabWordJigsawModule_PresenterFactory.create(builder.starterLabWordJigsawModule, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, localStarterLabRepositoryProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(StarterLabWordJigsawFragment activity) {
    injectStarterLabWordJigsawFragment(activity);
  }

  /**
   * Presenter first: resolving it already creates the cached view, so the view get that follows
   * returns the same instance. An AppComponent accessor returning null fails here with a
   * NullPointerException.
   */
  private StarterLabWordJigsawFragment injectStarterLabWordJigsawFragment(StarterLabWordJigsawFragment instance) {
    StarterLabWordJigsawFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StarterLabWordJigsawFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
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

  /**
   * Each wrapper reads its AppComponent accessor on every get without storing the result.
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

  public static final class Builder {
    private StarterLabWordJigsawModule starterLabWordJigsawModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module before AppComponent and reports the first one still unset with
     * IllegalStateException.
     */
    public StarterLabWordJigsawComponent build() {
      if(starterLabWordJigsawModule == null) {
        throw new IllegalStateException(StarterLabWordJigsawModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStarterLabWordJigsawComponent(this);
    }

    public Builder starterLabWordJigsawModule(StarterLabWordJigsawModule starterLabWordJigsawModule) {
      // Null is rejected immediately with NullPointerException, so the field is only null when
      // this setter was never called.
      this.starterLabWordJigsawModule = Preconditions.checkNotNull(starterLabWordJigsawModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
