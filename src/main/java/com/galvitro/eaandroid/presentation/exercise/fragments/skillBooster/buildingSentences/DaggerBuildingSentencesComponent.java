/*
 * Wires a BuildingSentencesFragment to its presenter and view by combining a
 * BuildingSentencesModule with services taken from an AppComponent. The Builder must receive both
 * before build. initialize then creates adapters that pull StudyApi, RxBus, RxSchedulers and the
 * skill booster repository from the AppComponent, and wraps the view and presenter factories in
 * DoubleCheck so each component instance resolves them once. inject hands those cached instances
 * to the fragment, so the fragment and its presenter hold the same view object.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBuildingSentencesComponent implements BuildingSentencesComponent {
  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private Provider<BuildingSentencesPresenter> presenterProvider;

  private Provider<BuildingSentencesView> viewProvider;

  private DaggerBuildingSentencesComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // Must be assigned before presenterProvider, because the presenter factory captures this
    // field's current value. If it were still null there, the first presenter lookup would throw
    // NullPointerException.
    this.viewProvider = DoubleCheck.provider(BuildingSentencesModule_ViewFactory.create(builder.buildingSentencesModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
    // DoubleCheck makes the presenter a single instance per component. The first get() calls the
    // module once and pulls each AppComponent service once; every later call returns that same
    // object.
    this.presenterProvider = DoubleCheck.provider(BuildingSentencesModule_PresenterFactory.create(builder.buildingSentencesModule, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, skillBoosterRepositoryProvider));
  }

  @Override
  public void inject(BuildingSentencesFragment fragment) {
    injectBuildingSentencesFragment(fragment);
  }

  private BuildingSentencesFragment injectBuildingSentencesFragment(
      BuildingSentencesFragment instance) {
    // The presenter is fetched first, and resolving it already caches the view. The view injected
    // next is therefore the same object the presenter received.
    BuildingSentencesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BuildingSentencesFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private BuildingSentencesModule buildingSentencesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type when a dependency was never set. The
     * module is checked first, so if both are missing only the module is named.
     */
    public BuildingSentencesComponent build() {
      if (buildingSentencesModule == null) {
        throw new IllegalStateException(BuildingSentencesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBuildingSentencesComponent(this);
    }

    /**
     * Rejects null here with NullPointerException instead of waiting for build. Calling this
     * setter again replaces the module set earlier.
     */
    public Builder buildingSentencesModule(BuildingSentencesModule buildingSentencesModule) {
      this.buildingSentencesModule = Preconditions.checkNotNull(buildingSentencesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below keeps the AppComponent and calls it on every get(), with no caching of its
   * own. A null from the component throws NullPointerException with the message shown.
   */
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
}
