/*
 * Builds the object graph for ListenSkillsTestFragment. The Builder collects a
 * ListenSkillsTestModule and an AppComponent, and build() refuses to continue until both are set.
 * initialize then links them into providers. The study API, schedulers, bus and the two
 * repositories are fetched from AppComponent on every get(). The view and presenter are cached per
 * component instance by DoubleCheck. inject() writes that presenter and view into the fragment, so
 * every fragment injected through one component shares the same pair.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListenSkillsTestComponent implements ListenSkillsTestComponent {
  /**
   * Cached by DoubleCheck, so the presenter factory and the fragment's view field receive the same
   * view object.
   */
  private Provider<ListenSkillsTestView> viewProvider;

  private RxBusProvider rxBusProvider;
  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private RxSchedulersProvider rxSchedulersProvider;
  private StudyApiProvider studyApiProvider;
  /**
   * Cached by DoubleCheck, so module.presenter runs at most once per component instance, and
   * repeated inject() calls reuse that presenter.
   */
  private Provider<ListenSkillsTestPresenter> presenterProvider;

  private DaggerListenSkillsTestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The factory below stores whatever provider references it is given at creation, so every
    // field passed to it must already be assigned here; an unassigned field would be captured as
    // null and fail only when get() is called.
    this.studyApiProvider =
        new StudyApiProvider(builder.appComponent);
    this.viewProvider =
        DoubleCheck.provider(
            ListenSkillsTestModule_ViewFactory.create(builder.listenSkillsTestModule));
    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider =
        new RxBusProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider =
        new SkillBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    // Resolving this provider calls viewProvider.get() inside the factory, which fills the view
    // cache first, so the later viewProvider.get() in injectListenSkillsTestFragment returns that
    // same cached view.
    this.presenterProvider =
        DoubleCheck.provider(
            ListenSkillsTestModule_PresenterFactory.create(
                builder.listenSkillsTestModule,
                studyApiProvider,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                skillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(ListenSkillsTestFragment activity) {
    injectListenSkillsTestFragment(activity);
  }

  /**
   * The presenter is injected first; the view injected next is the cached instance the presenter
   * was built with, not a new one.
   */
  private ListenSkillsTestFragment injectListenSkillsTestFragment(
      ListenSkillsTestFragment instance) {
    ListenSkillsTestFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ListenSkillsTestFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private ListenSkillsTestModule listenSkillsTestModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when a setter was never called, instead of letting a
     * null module or AppComponent surface later inside a provider.
     */
    public ListenSkillsTestComponent build() {
      if (listenSkillsTestModule == null) {
        throw new IllegalStateException(ListenSkillsTestModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListenSkillsTestComponent(this);
    }

    public Builder listenSkillsTestModule(
        ListenSkillsTestModule listenSkillsTestModule) {
      // checkNotNull rejects an explicit null here, so the check in build() only catches a setter
      // that was never called.
      this.listenSkillsTestModule = Preconditions.checkNotNull(listenSkillsTestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each AppComponent-backed provider delegates on every get() with no caching of its own, so
   * whether callers share one instance depends on AppComponent's binding.
   */
  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      // Throws NullPointerException with this message if AppComponent returns null, turning a
      // missing binding into an immediate error.
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class SkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    SkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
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
}
