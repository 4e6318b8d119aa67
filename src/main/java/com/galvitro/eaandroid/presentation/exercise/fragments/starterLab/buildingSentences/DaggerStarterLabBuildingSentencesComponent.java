/*
 * Builds and holds the object graph for one StarterLabBuildingSentencesFragment. The Builder
 * collects the module and AppComponent, initialize turns them into providers, and inject fills the
 * fragment from those providers. Services from AppComponent are fetched on each get() with no
 * caching here. The view and presenter are cached per component by DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires StarterLabBuildingSentencesFragment's presenter and view from a StarterLabBuildingSentencesModule and the app-wide AppComponent.
 * Each instance of this class holds its own single presenter and view.
 */
public final class DaggerStarterLabBuildingSentencesComponent implements StarterLabBuildingSentencesComponent {
  /**
   * Wrapped by DoubleCheck, so the presenter factory and the fragment receive the same view
   * instance.
   */
  private Provider<StarterLabBuildingSentencesView> viewProvider;

  /**
   * These four adapt AppComponent methods to Provider so the presenter factory can take them.
   */
  private StudyApiProvider studyApiProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  /**
   * Cached presenter, built on its first get() rather than during initialize.
   */
  private Provider<StarterLabBuildingSentencesPresenter> presenterProvider;

  /**
   * Private: instances come only from Builder.build(), which has already checked both inputs for
   * null.
   */
  private DaggerStarterLabBuildingSentencesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider is assigned before presenterProvider, because the presenter factory keeps the
   * provider objects it is handed. DoubleCheck makes the view and the presenter single per
   * component.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(StarterLabBuildingSentencesModule_ViewFactory.create(builder.starterLabBuildingSentencesModule));
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider = new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            StarterLabBuildingSentencesModule_PresenterFactory.create(builder.starterLabBuildingSentencesModule, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, localStarterLabRepositoryProvider));
  }

  @Override
  public void inject(StarterLabBuildingSentencesFragment instance) {
    injectStarterLabBuildingSentencesFragment(instance);
  }

  /**
   * The presenter is injected before the view. Because both are cached, the view given to the
   * presenter factory and the one put into the fragment are the same object. Calling inject on
   * another fragment hands it the same presenter and view.
   */
  private StarterLabBuildingSentencesFragment injectStarterLabBuildingSentencesFragment(StarterLabBuildingSentencesFragment instance) {
    StarterLabBuildingSentencesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StarterLabBuildingSentencesFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Asks AppComponent for its StudyApi on every get(); a null answer throws NullPointerException
   * with the message below rather than reaching the presenter.
   */
  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for RxBus: nothing is cached here, so any sharing comes from AppComponent.
   */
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

  /**
   * Calls AppComponent.localStarterLabRepository() on each get(), under the same null rule.
   */
  private static class LocalStarterLabRepositoryProvider implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localStarterLabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. Setters reject null at once, and calling a setter again
   * replaces the earlier value.
   */
  public static final class Builder {
    private StarterLabBuildingSentencesModule starterLabBuildingSentencesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type. For example, calling build() with only
     * appComponent set fails on the module check, which comes first.
     */
    public StarterLabBuildingSentencesComponent build() {
      if (starterLabBuildingSentencesModule == null) {
        throw new IllegalStateException(StarterLabBuildingSentencesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStarterLabBuildingSentencesComponent(this);
    }

    public Builder starterLabBuildingSentencesModule(StarterLabBuildingSentencesModule starterLabBuildingSentencesModule) {
      this.starterLabBuildingSentencesModule = Preconditions.checkNotNull(starterLabBuildingSentencesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
