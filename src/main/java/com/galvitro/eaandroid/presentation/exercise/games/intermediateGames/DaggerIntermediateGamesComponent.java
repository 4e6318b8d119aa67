/*
 * Assembles the intermediate games screen. The Builder collects the screen's module and the
 * app-level component, and build() rejects a missing one. initialize() then sets up providers: the
 * view and the presenter are each created at most once per component, while the schedulers and
 * both repositories are read from the app component. inject() writes the cached presenter and view
 * into an activity. An instance exists only after build() succeeds, and one instance gives the
 * same presenter and view to every activity it injects.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIntermediateGamesComponent implements IntermediateGamesComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() creates the view and every later get() returns that
   * same object.
   */
  private Provider<IntermediateGamesView> viewProvider;
  /**
   * Unlike the view and presenter providers, this adapter and the two below do not cache: each
   * get() calls the app component's accessor again.
   */
  private AppComponentRxSchedulersProvider rxSchedulersProvider;
  private AppComponentLocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;
  private AppComponentVideoBoosterRepositoryProvider videoBoosterRepositoryProvider;
  private Provider<IntermediateGamesPresenter> presenterProvider;

  private DaggerIntermediateGamesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(IntermediateGamesModule_ViewFactory.create(builder.intermediateGamesModule));
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider = new AppComponentLocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new AppComponentVideoBoosterRepositoryProvider(builder.appComponent);
    // The presenter factory receives the cached viewProvider, so the presenter and the activity's
    // view field share one view object. Because the presenter itself is cached, the schedulers and
    // repositories are fetched only once per component.
    this.presenterProvider = DoubleCheck.provider(IntermediateGamesModule_PresenterFactory.create(builder.intermediateGamesModule, viewProvider, rxSchedulersProvider, localPhotoVocabRepositoryProvider, videoBoosterRepositoryProvider));
  }

  @Override
  public void inject(IntermediateGamesActivity activity) {
    injectIntermediateGamesActivity(activity);
  }

  private IntermediateGamesActivity injectIntermediateGamesActivity(IntermediateGamesActivity instance) {
    IntermediateGamesActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    IntermediateGamesActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private IntermediateGamesModule intermediateGamesModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so if neither value was set, the exception names the module.
     */
    public IntermediateGamesComponent build() {
      if (intermediateGamesModule == null) {
        throw new IllegalStateException(IntermediateGamesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntermediateGamesComponent(this);
    }

    public Builder intermediateGamesModule(IntermediateGamesModule intermediateGamesModule) {
      // A null argument throws a NullPointerException here, so build() only catches setters that
      // were never called. Calling a setter twice keeps the last value.
      this.intermediateGamesModule = Preconditions.checkNotNull(intermediateGamesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      // A null from the app component becomes a NullPointerException with this message, instead of
      // a null being passed to the presenter.
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLocalPhotoVocabRepositoryProvider implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    AppComponentLocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");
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
}
