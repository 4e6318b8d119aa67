/*
 * Builds the object graph for StarterLabDialogueFragment: a Builder collects a
 * StarterLabDialogueModule and an AppComponent, initialize wires the providers, and inject gives
 * the fragment a presenter and a view. Five small provider classes fetch shared dependencies from
 * the AppComponent on every call. The view and presenter are wrapped in Dagger's DoubleCheck, so
 * one component instance yields one of each. The presenter is built from the same cached view
 * provider, so the fragment and its presenter hold the same view object.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarterLabDialogueComponent implements StarterLabDialogueComponent {
  private Provider<StarterLabDialogueView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<StarterLabDialoguePresenter> presenterProvider;

  private StudyRepoProvider studyRepoProvider;

  private RxBusProvider rxBusProvider;

  private DaggerStarterLabDialogueComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider must exist before presenterProvider is built, because the presenter factory
   * stores the references it is given; building it first would hand it null fields. Nothing here
   * calls get, so no dependency is fetched until injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached: each get asks the AppComponent again, so whether the same repository comes back
    // depends on the AppComponent.
    this.studyRepoProvider = new StudyRepoProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    // DoubleCheck keeps the first view the module returns, so the fragment and the presenter share
    // it for the life of this component.
    this.viewProvider =
        DoubleCheck.provider(StarterLabDialogueModule_ViewFactory.create(builder.starterLabDialogueModule));

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.localStarterLabRepositoryProvider =
        new LocalStarterLabRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    // The cached viewProvider is passed here rather than a fresh factory, which is what gives the
    // presenter the fragment's view; the presenter is cached too, so later inject calls reuse it.
    this.presenterProvider =
        DoubleCheck.provider(StarterLabDialogueModule_PresenterFactory.create(
            builder.starterLabDialogueModule,
            studyRepoProvider,
            rxBusProvider,
            viewProvider,
            rxSchedulersProvider,
            localStarterLabRepositoryProvider,
            welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(StarterLabDialogueFragment activity) {
    injectStarterLabDialogueFragment(activity);
  }

  /**
   * Fetching the presenter first runs viewProvider.get inside the presenter factory, so the view
   * is created there and the following injectView receives that cached instance. A null from
   * either module method surfaces here as a NullPointerException.
   */
  private StarterLabDialogueFragment injectStarterLabDialogueFragment(
      StarterLabDialogueFragment instance) {
    StarterLabDialogueFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StarterLabDialogueFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private StarterLabDialogueModule starterLabDialogueModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails at once with an IllegalStateException naming
     * the missing type, instead of a null failure later during injection.
     */
    public StarterLabDialogueComponent build() {
      if (starterLabDialogueModule == null) {
        throw new IllegalStateException(
            StarterLabDialogueModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStarterLabDialogueComponent(this);
    }

    /**
     * Passing null throws a NullPointerException at once; calling this again replaces the earlier
     * module.
     */
    public Builder starterLabDialogueModule(StarterLabDialogueModule starterLabDialogueModule) {
      this.starterLabDialogueModule = Preconditions.checkNotNull(starterLabDialogueModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to a Provider; the four sibling classes below do the same for
   * the rx bus, the schedulers and the two exercise repositories.
   */
  private static class StudyRepoProvider implements Provider<StudyRepository> {
    private final AppComponent appComponent;

    StudyRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyRepository get() {
      // A null from the AppComponent becomes a NullPointerException with this message instead of
      // being passed on to the presenter.
      return Preconditions.checkNotNull(
          appComponent.studyRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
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

  private static class LocalStarterLabRepositoryProvider
      implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localStarterLabRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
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
