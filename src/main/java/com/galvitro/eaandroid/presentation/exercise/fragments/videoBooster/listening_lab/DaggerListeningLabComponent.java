/*
 * Builds the dependencies for ListeningLabFragment with Dagger: a Builder collects a
 * ListeningLabModule and an AppComponent, initialize wires providers from them, and inject writes
 * a presenter and a view into the fragment. The view and presenter come from the module and are
 * cached per component instance by DoubleCheck. The rx schedulers, study API, rx bus and both
 * repositories are fetched from the AppComponent through small adapter providers. A component is
 * only reachable through builder().build(), which refuses to finish without both inputs.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListeningLabComponent implements ListeningLabComponent {

  private AppComponentRxBusProvider rxBusProvider;

  /**
   * Memoized by DoubleCheck, so every inject call on this component receives the same presenter.
   */
  private Provider<ListeningLabPresenter> presenterProvider;

  /**
   * Also memoized, so the view handed to the presenter and the view written into the fragment are
   * one object.
   */
  private Provider<ListeningLabView> viewProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentStudyApiProvider studyApiProvider;

  private AppComponentVideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private DaggerListeningLabComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created first because presenterProvider below is built from it; DoubleCheck makes
    // module.view() run at most once per component.
    this.viewProvider = DoubleCheck.provider(ListeningLabModule_ViewFactory.create(builder.listeningLabModule));
    // These AppComponent adapters are not wrapped, so each get() asks the AppComponent again;
    // whether those objects are shared is up to the AppComponent.
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);
    this.studyApiProvider = new AppComponentStudyApiProvider(builder.appComponent);
    this.rxBusProvider = new AppComponentRxBusProvider(builder.appComponent);
      this.videoBoosterRepositoryProvider = new AppComponentVideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    // The first get() resolves the view and all five AppComponent dependencies and calls
    // module.presenter once; later calls return that cached presenter.
    this.presenterProvider =
        DoubleCheck.provider(ListeningLabModule_PresenterFactory.create(builder.listeningLabModule, viewProvider, rxSchedulersProvider, studyApiProvider, rxBusProvider, videoBoosterRepositoryProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(ListeningLabFragment activity) {
    injectListeningLabFragment(activity);
  }

  /**
   * The presenter is fetched before the view, but building the presenter pulls from the same
   * cached viewProvider, so both fragment fields refer to one view.
   */
  private ListeningLabFragment injectListeningLabFragment(ListeningLabFragment instance) {
    ListeningLabFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ListeningLabFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private ListeningLabModule listeningLabModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing input fails here with IllegalStateException naming the unset type, rather than
     * later as a null dereference inside a provider.
     */
    public ListeningLabComponent build() {
      if (listeningLabModule == null) {
        throw new IllegalStateException(ListeningLabModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListeningLabComponent(this);
    }

    public Builder listeningLabModule(ListeningLabModule listeningLabModule) {
      // A null argument throws NullPointerException immediately, so build's null check only
      // catches a setter that was never called.
      this.listeningLabModule = Preconditions.checkNotNull(listeningLabModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.rxBus() to a Provider; the other four nested classes below follow the same
   * pattern for their own AppComponent method.
   */
  private static class AppComponentRxBusProvider implements Provider<RxBus> {

    private final AppComponent appComponent;

    AppComponentRxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      // A null from the AppComponent throws NullPointerException with this message at get() time,
      // not when the adapter is constructed.
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {

      private final AppComponent appComponent;

      AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }

      @Override
      public OfflineWelcomeDataRepository get() {
          return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
      }
  }

  private static class AppComponentVideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {

      private final AppComponent appComponent;

      AppComponentVideoBoosterRepositoryProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }

      @Override
      public LocalVideoBoosterRepository get() {
          return Preconditions.checkNotNull(appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
      }
  }

  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {

    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentStudyApiProvider implements Provider<StudyApi> {

    private final AppComponent appComponent;

    AppComponentStudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
