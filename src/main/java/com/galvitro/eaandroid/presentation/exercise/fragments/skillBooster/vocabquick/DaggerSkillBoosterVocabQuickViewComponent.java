/*
 * Builds the object graph for the vocab-quick skill booster fragment and fills that fragment's
 * presenter and view fields. The Builder must receive a view module and an AppComponent, and build
 * then runs initialize. initialize wraps the module's view and presenter factories in DoubleCheck,
 * so each component hands out one shared instance of each, and it wraps five AppComponent
 * accessors in small providers. inject pulls the presenter first, which in turn pulls the cached
 * view, then stores both into the fragment through the generated members injector, so the fragment
 * and its presenter see the same view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSkillBoosterVocabQuickViewComponent implements SkillBoosterVocabQuickViewComponent {
  private ContextProvider contextProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudentMissionRepositoryProvider studentMissionRepositoryProvider;

  /**
   * Memoized by DoubleCheck: the first get calls the module's view method, and every later get
   * returns that same object for the life of this component.
   */
  private Provider<SkillBoosterVocabQuickView> viewProvider;

  /**
   * Also memoized, so the presenter is created once, on the first get, from the view above and the
   * five app-level providers.
   */
  private Provider<SkillBoosterVocabQuickPresenter> presenterProvider;

  private DaggerSkillBoosterVocabQuickViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider is built first because the presenter factory below takes it as an
    // argument; if the order were swapped, the factory would receive this field while it is still
    // null.
    this.viewProvider =
        DoubleCheck.provider(
            SkillBoosterVocabQuickViewModule_ViewFactory.create(
                builder.skillBoosterVocabQuickViewModule));
    // These five providers keep no cache: each get calls the matching AppComponent method again,
    // so whether those objects are shared is decided by AppComponent.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.studentMissionRepositoryProvider =
        new StudentMissionRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            SkillBoosterVocabQuickViewModule_PresenterFactory.create(
                builder.skillBoosterVocabQuickViewModule,
                viewProvider,
                contextProvider,
                rxSchedulersProvider,
                skillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                studentMissionRepositoryProvider));
  }

  /**
   * Delegates to the private injection method and drops its return value.
   */
  @Override
  public void inject(SkillBoosterVocabQuickFragment activity) {
    injectSkillBoosterVocabQuickFragment(activity);
  }

  private SkillBoosterVocabQuickFragment injectSkillBoosterVocabQuickFragment(
      SkillBoosterVocabQuickFragment instance) {
    // Getting the presenter first forces the view to be created inside the presenter factory; the
    // later viewProvider.get() returns that cached instance, so both fields reference one view.
    SkillBoosterVocabQuickFragment_MembersInjector.injectPresenterSkillBooster(
        instance, presenterProvider.get());
    SkillBoosterVocabQuickFragment_MembersInjector.injectViewSkillBooster(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SkillBoosterVocabQuickViewModule skillBoosterVocabQuickViewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast: build throws IllegalStateException naming whichever dependency was never set,
     * checking the module before the AppComponent.
     */
    public SkillBoosterVocabQuickViewComponent build() {
      if (skillBoosterVocabQuickViewModule == null) {
        throw new IllegalStateException(
            SkillBoosterVocabQuickViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillBoosterVocabQuickViewComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull and returns the builder for
     * chaining; calling it twice keeps the last value.
     */
    public Builder skillBoosterVocabQuickViewModule(
        SkillBoosterVocabQuickViewModule skillBoosterVocabQuickViewModule) {
      this.skillBoosterVocabQuickViewModule =
          Preconditions.checkNotNull(skillBoosterVocabQuickViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's context accessor to a Provider, the same pattern the four providers
   * below follow for their own accessors.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // A null from the AppComponent is turned into a NullPointerException here, at injection
      // time, rather than reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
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

  private static class SkillBoosterRepositoryProvider
      implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    SkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.skillBoosterRepository(),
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

  private static class StudentMissionRepositoryProvider
      implements Provider<StudentMissionRepository> {
    private final AppComponent appComponent;

    StudentMissionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudentMissionRepository get() {
      return Preconditions.checkNotNull(
          appComponent.studentMissionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
